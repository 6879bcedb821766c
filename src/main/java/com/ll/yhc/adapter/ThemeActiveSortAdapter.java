/*
 * Shows SuperMarketSort entries as cells with an icon and a name. The name is red when the entry's
 * isSelected flag is set and black otherwise. Selection is stored on the data objects, not in the
 * adapter, so the host changes the flags and then refreshes the list. Cells are reused through a
 * ViewHolder kept in the view tag.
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
import com.ll.yhc.values.SuperMarketSort;

import java.util.List;

public class ThemeActiveSortAdapter extends BaseAdapter {
    List<SuperMarketSort> dataList;
    Context context;
    LayoutInflater mLayoutInflater;

    public ThemeActiveSortAdapter(Context context, List<SuperMarketSort> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SuperMarketSort getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mLayoutInflater.inflate(R.layout.item_active_sort, null);


            holder.imgLogo = (ImageView) rowView.findViewById(R.id.img);
            holder.tvName = (TextView) rowView.findViewById(R.id.tv_name);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        SuperMarketSort superMarketSort = dataList.get(position);
        // Glide replaces any earlier request on this recycled ImageView, and icon_compre_recommend
        // is shown while loading and when a load fails.
        Glide.with(context).load(superMarketSort.getUrl()).asBitmap()
                .placeholder(R.drawable.icon_compre_recommend)
                .error(R.drawable.icon_compre_recommend)
                .into(holder.imgLogo);


        holder.tvName.setText(superMarketSort.getName());
        // Both branches set a colour, so a reused cell never keeps the red from an entry that was
        // selected earlier.
        if (superMarketSort.isSelected()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.bgColor_red));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.bgColor_black));
        }

        return rowView;
    }

    class ViewHolder {
        public ImageView imgLogo;
        public TextView tvName;

    }
}
