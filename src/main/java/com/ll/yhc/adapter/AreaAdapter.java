/*
 * Binds each AreaValue to an rc_item_area row through the CommonAdapter base, which inflates the
 * layout and calls convert for every position shown.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ll.yhc.R;
import com.ll.yhc.values.AreaValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AreaAdapter extends CommonAdapter<AreaValue> {

    public AreaAdapter(Context context, List<AreaValue> data) {
        super(context, R.layout.rc_item_area, data);
    }

    @Override
    protected void convert(ViewHolder holder, AreaValue value, int position) {
        holder.setText(R.id.tv_name, value.getName());
        // Both branches set a color, so a recycled row never keeps the #FF582C of an area that was
        // selected before.
        if (value.isSelect()) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF582C"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }
}
