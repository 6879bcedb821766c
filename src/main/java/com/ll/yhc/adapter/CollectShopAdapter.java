/*
 * Lists collected shops in an AdapterView and lets the host react to a row's cancel button. Each
 * item_collect_shop row shows the logo, name, star score and follower count from the entry's
 * ShopCollectValues. Tapping tv_cancel_fav passes that row's CollectShop to the Delegate given
 * through setDelegate. Rows are recycled through a ViewHolder in the view's tag, and the
 * constructor's list is read directly.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.CollectShop;
import com.ll.yhc.view.RatingBar;

import java.util.List;

public class CollectShopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<CollectShop> dataList;

    /**
     * Optional receiver for cancel taps; while none is set, taps do nothing.
     */
    private Delegate delegate;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Implemented by the host. cancelFav gets the entry whose cancel button was tapped; the
     * adapter itself neither removes that entry nor refreshes.
     */
    public interface      Delegate{
        void cancelFav(CollectShop order);
    }

    public CollectShopAdapter(Context context,List<CollectShop> data){
        mLayoutInflater =LayoutInflater.from(context);
        this.context=context;
        this.dataList=data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CollectShop getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //做一个ViewHolder，用于存放ListView每一项的对象
    class ViewHolder {
        public ImageView imgShop;// //商家图片
        public TextView shopName;    //商家名称
        public TextView favTv;
        public RatingBar ratingBar;
        public TextView cancelTv;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //为每一项返回一个对象convertView
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            //第一次被调用，没有历史对象，创建新的对象
            holder = new ViewHolder();
            //调用inflate把一个 xml文件 转换成一个 View对象
            view = mLayoutInflater.inflate(R.layout.item_collect_shop, null);
            //把文件中的每个Component都找出来
            holder.imgShop = (ImageView) view.findViewById(R.id.img_shop);
            holder.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
            holder.favTv = (TextView) view.findViewById(R.id.tv_fav);
            holder.ratingBar= (RatingBar) view.findViewById(R.id.rating_bar);
            holder.cancelTv = (TextView) view.findViewById(R.id.tv_cancel_fav);
            //把此对象保存到view中
            view.setTag(holder);
        } else {
            //从view中取出保存好了的对象
            holder = (ViewHolder) view.getTag();
        }
        final CollectShop shopCollect = dataList.get(i);

        Glide.with(context).load(shopCollect.getShopCollectValues().getLogo())
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgShop);
        holder.shopName.setText(shopCollect.getShopCollectValues().getName());
        holder.ratingBar.setEnabled(false);
        holder.ratingBar.setStar(shopCollect.getShopCollectValues().getScore());
        // The follower count is followed by the 粉丝 suffix with no space, e.g. a count of 12 shows
        // as "12粉丝".
        holder.favTv.setText(shopCollect.getShopCollectValues().getFav_count()+"粉丝");
        // A new listener is attached on every bind, so on a recycled row it captures this
        // position's shopCollect rather than the item the row showed before.
        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(delegate != null){
                    delegate.cancelFav(shopCollect);
                }
            }
        });
        return view;
    }

}
