/*
 * Category list for a RecyclerView in which each row is a single tv_name label. convert styles the
 * label from the item's select flag: dark text on white when selected, lighter text on light grey
 * otherwise. It then sets the name.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.ll.yhc.R;
import com.ll.yhc.values.GoodsTypeValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsTypeAdapter extends CommonAdapter<GoodsTypeValue> {


    public GoodsTypeAdapter(Context context, List<GoodsTypeValue> datas) {
        super(context, R.layout.rc_item_goods_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsTypeValue item, int position) {

        // Both branches set the text and background colours, so a reused row never keeps the
        // previous item's style.
        if (item.isSelect()){
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            holder.setBackgroundColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
        }else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
            holder.setBackgroundColor(R.id.tv_name, Color.parseColor("#F6F6F6"));
        }

        holder.setText(R.id.tv_name, item.getName());
    }
}
