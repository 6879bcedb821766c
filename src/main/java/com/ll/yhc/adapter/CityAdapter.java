/*
 * Binds each CityValue into an rc_item_province row, showing its name and marking selection by the
 * name's background.
 */
package com.ll.yhc.adapter;

import android.content.Context;

import com.ll.yhc.R;
import com.ll.yhc.values.CityValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityValue> {

    public CityAdapter(Context context, List<CityValue> data) {
        super(context, R.layout.rc_item_province, data);
    }

    @Override
    protected void convert(ViewHolder holder, CityValue value, int position) {
        holder.setText(R.id.tv_name, value.getName());
        // Unselected cities get bg_color_f6 and selected ones bgColor_white; setting it in both
        // branches keeps recycled rows from carrying an old state.
        if (!value.isSelect()) {
            holder.setBackgroundRes(R.id.tv_name, R.color.bg_color_f6);
        } else {
            holder.setBackgroundRes(R.id.tv_name, R.color.bgColor_white);
        }
    }
}
