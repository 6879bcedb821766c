/*
 * Binds each FuncValue to an rc_item_func row through CommonAdapter, showing its name and its
 * drawable resource as the icon.
 */
package com.ll.yhc.adapter;

import android.content.Context;

import com.ll.yhc.R;
import com.ll.yhc.values.FuncValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FunctionAdapter extends CommonAdapter<FuncValue> {

    public FunctionAdapter(Context context, List<FuncValue> datas) {
        super(context, R.layout.rc_item_func, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FuncValue value, int position) {
        holder.setText(R.id.tv_name, value.getName());
        holder.setImageResource(R.id.img, value.getResId());
    }
}
