/*
 * Backs a ListView with a list of Good items, inflating item_good_list rows and caching their
 * views in a holder stored in the row tag. Each row shows the main picture, an optional label
 * image, the title, the display price and the sales count. Positions map directly to indices of
 * the list passed in, which is held by reference, so the host changes the data through that list.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.Good;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    List<Good> dataList;
    Context context;

    public GoodsListAdapter(Context context, List<Good> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Good getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated and its views are looked up once; a recycled row gets its holder back
     * from the tag, and every field is then rebound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_good_list, null);
            viewHolder.imgProduct = (ImageView) view.findViewById(R.id.img_product);
            viewHolder.imgLabel = (ImageView) view.findViewById(R.id.img_label);
            viewHolder.tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            viewHolder.tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
            viewHolder.tvProductBuyNum = (TextView) view.findViewById(R.id.tv_product_buy_num);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        Good good = dataList.get(position);
        // Always loads the main picture, showing the default drawable while loading and on
        // failure.
        Glide.with(context).load(good.getMain_pic()).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(viewHolder.imgProduct);
        // Visibility is set in both branches so a recycled row hides a label left over from an
        // item that had one.
        if (TextUtils.isEmpty(good.getTag_url())) {
            viewHolder.imgLabel.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(good.getTag_url()).asBitmap().into(viewHolder.imgLabel);
            viewHolder.imgLabel.setVisibility(View.VISIBLE);
        }
        viewHolder.tvProductName.setText(good.getTitle());
        // The display price is prefixed with ¥ as it is, without the amount formatting the other
        // goods adapters apply.
        viewHolder.tvProductPrice.setText("¥" + good.getShowPrice());
        good.getSale_amount();
        viewHolder.tvProductBuyNum.setText(good.getSale_amount() + "人付款");
        return view;
    }

    /**
     * Holds one row's views so getView skips repeated findViewById calls.
     */
    class ViewHolder {
        public ImageView imgProduct;
        public ImageView imgLabel;
        public TextView tvProductName;
        public TextView tvProductPrice;
        public TextView tvProductBuyNum;

    }
}
