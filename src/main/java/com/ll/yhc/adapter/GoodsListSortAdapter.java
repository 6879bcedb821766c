/*
 * ListView adapter over a list of Good items that uses the holder pattern. getView inflates
 * item_good_list only when no row view is handed in, caches its four child views in a ViewHolder
 * stored as the view's tag, and on reuse reads them back before filling in picture, title and
 * price. getCount and getItem read the constructor's list directly, so that list must not be null.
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
import com.ll.yhc.values.Good;

import java.util.List;

public class GoodsListSortAdapter extends BaseAdapter {

    LayoutInflater mLayoutInflater;
    Context context;
    List<Good> dataList;

    /**
     * Keeps the caller's list reference, so later changes to that list are what the ListView shows
     * once it is told to refresh.
     */
    public GoodsListSortAdapter(Context context, List<Good> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        dataList = datas;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Good getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no recycled row, so the layout is inflated and its children
        // are looked up once; a recycled row brings its holder back through the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_good_list, null);
            viewHolder.imgProduct = (ImageView) view.findViewById(R.id.img_product);
            viewHolder.tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            viewHolder.tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
            viewHolder.tvProductBuyNum = (TextView) view.findViewById(R.id.tv_product_buy_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        final Good data = getItem(i);

        String imgUrl = data.getMain_pic();
        // The same default shape serves as placeholder and error image, so a missing or failing
        // URL still leaves a filled cell.
        Glide.with(context).load(imgUrl).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(viewHolder.imgProduct);

        viewHolder.tvProductName.setText(data.getTitle());

        viewHolder.tvProductPrice.setText("¥" + data.getShowPrice());

        data.getSale_amount();
        // The buyer count text is filled, but the next line hides the view with GONE, so it takes
        // no space in the row.
        viewHolder.tvProductBuyNum.setText(data.getSale_amount() + "人付款");
        viewHolder.tvProductBuyNum.setVisibility(View.GONE);

        return view;
    }


    /**
     * Holds the looked-up child views of one row, so a reused row does not repeat findViewById.
     */
    class ViewHolder {
        public ImageView imgProduct;
        public TextView tvProductName;
        public TextView tvProductPrice;
        public TextView tvProductBuyNum;
    }

}
