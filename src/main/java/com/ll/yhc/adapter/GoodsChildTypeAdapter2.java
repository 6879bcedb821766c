/*
 * Binds GoodsTypeValue entries to rc_item_goods_type rows as names whose color marks the selected
 * entry.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ll.yhc.R;
import com.ll.yhc.values.GoodsTypeValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsChildTypeAdapter2 extends CommonAdapter<GoodsTypeValue> {

    public GoodsChildTypeAdapter2(Context context, List<GoodsTypeValue> datas) {
        super(context, R.layout.rc_item_goods_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsTypeValue value, int position) {
        // Both branches set a color, so a recycled row drops an earlier highlight when it is bound
        // to an unselected entry.
        if (value.isSelect()) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#E62B59"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
        holder.setText(R.id.tv_name, value.getName());
    }
}
