/*
 * Binds GoldValue records to rc_item_gold rows, showing the remark, the signed amount and the
 * record time.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoldValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoldAdapter extends CommonAdapter<GoldValue> {

    public GoldAdapter(Context context, List<GoldValue> datas) {
        super(context, R.layout.rc_item_gold, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoldValue value, int position) {
        holder.setText(R.id.tv_gold_des, value.getRemark());
        // Positive amounts get a "+", e.g. 5 → "+5", -3 → "-3", 0 → "0"; the color follows the
        // same positive test.
        holder.setText(R.id.tv_gold, value.getGold() > 0 ? "+" + value.getGold() : String.valueOf(value.getGold()));
        // The stored time is in seconds and is converted to milliseconds before formatting.
        holder.setText(R.id.tv_time, util.getDateTime(value.getTime() * 1000L));
        holder.setTextColor(R.id.tv_gold, Color.parseColor(value.getGold() > 0 ? "#E62B59" : "#FFA200"));
    }
}
