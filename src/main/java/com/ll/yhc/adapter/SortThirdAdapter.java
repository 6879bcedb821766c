/*
 * Shows a list of SortProduct entries as rows, each with the product name and an image that Glide
 * loads. getView reuses a recycled row when one is passed in and reads its cached ViewHolder from
 * the view tag. When no row is passed in, it inflates item_sort_product and stores a new holder in
 * the tag. Rows read straight from the list given to the constructor, so changes to that list only
 * appear once the host asks the list widget to redraw.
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
import com.ll.yhc.values.SortProduct;

import java.util.List;

public class SortThirdAdapter extends BaseAdapter {
    List<SortProduct> dataList;
    Context context;
    LayoutInflater mLayoutInflater;
    private int selectedPosition = -1;
    public SortThirdAdapter(Context context, List<SortProduct> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SortProduct getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids move when items are inserted or removed.
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mLayoutInflater.inflate(R.layout.item_sort_product, null);

            holder.tvProductName = (TextView) rowView.findViewById(R.id.tv_product_name);
            holder.imgProductLogo = (ImageView) rowView.findViewById(R.id.img_product);
            // The else branch reads this tag back on reuse, so findViewById runs once per inflated
            // row, not once per bind.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        SortProduct sortProduct = dataList.get(position);
        holder.tvProductName.setText(sortProduct.getName());
        // Glide replaces any earlier request on this ImageView, so a recycled row doesn't end up
        // with another item's image. The same drawable covers both the wait and a failed load.
        Glide.with(context).load(sortProduct.getImage()).asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgProductLogo);
        return rowView;
    }


    class ViewHolder {
        public ImageView imgProductLogo;
        public TextView tvProductName;
    }
}
