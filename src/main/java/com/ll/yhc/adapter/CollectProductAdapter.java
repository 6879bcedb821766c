/*
 * Lists collected products in an AdapterView. Each item_collect_product row shows the product's
 * main picture, title and formatted price, all read from the CollectProductValues nested in each
 * CollectProduct. Rows are recycled by storing a ViewHolder of looked-up child views in the row's
 * tag, and getCount and getView read the constructor's list directly.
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
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CollectProduct;

import java.util.List;

public class CollectProductAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<CollectProduct> dataList;

    public CollectProductAdapter(Context context,List<CollectProduct> data){
        mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.dataList=data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CollectProduct getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not product identifiers.
        return i;
    }

    //做一个ViewHolder，用于存放ListView每一项的对象
    class ViewHolder {
        public ImageView imgProduct;// //商品图片
        public TextView productName;    //商品描述
        public TextView productPrice;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        //为每一项返回一个对象convertView
        ViewHolder holder;
        View view = convertView;
        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are looked up once here. Later binds reach them through the tag.
        if (view == null) {
            //第一次被调用，没有历史对象，创建新的对象
            holder = new ViewHolder();
            //调用inflate把一个 xml文件 转换成一个 View对象
            view = mLayoutInflater.inflate(R.layout.item_collect_product, null);
            //把文件中的每个Component都找出来
            holder.imgProduct = (ImageView) view.findViewById(R.id.img_product);
            holder.productName = (TextView) view.findViewById(R.id.tv_product_name);
            holder.productPrice= (TextView) view.findViewById(R.id.tv_product_price);
            //把此对象保存到view中
            view.setTag(holder);
        } else {
            //从view中取出保存好了的对象
            holder = (ViewHolder) view.getTag();
        }
        final CollectProduct product = dataList.get(i);

        // The default shape drawable is shown while the picture loads and is kept if loading
        // fails.
        Glide.with(context).load(product.getCollectProductValues().getMain_pic())
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgProduct);
        holder.productName.setText(product.getCollectProductValues().getTitle());
        // The raw show price goes through util.getAmountStr before display rather than being shown
        // as stored.
        holder.productPrice.setText(util.getAmountStr(product.getCollectProductValues().getShowPrice()));

        return view;
    }

}
