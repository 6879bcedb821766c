/*
 * Binds each ProvinceValue into an rc_item_province row through the CommonAdapter base, which
 * inflates the layout and calls convert once for each position.
 */
package com.ll.yhc.adapter;

import android.content.Context;

import com.ll.yhc.R;
import com.ll.yhc.values.ProvinceValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProvinceAdapter extends CommonAdapter<ProvinceValue> {

    public ProvinceAdapter(Context context, List<ProvinceValue> list) {
        super(context, R.layout.rc_item_province, list);
    }


    @Override
    protected void convert(ViewHolder holder, ProvinceValue provinceValue, int position) {

        holder.setText(R.id.tv_name, provinceValue.getName());
        // Unselected rows get the f6 background and the selected row gets white; both branches set
        // a colour because a recycled holder keeps whatever background it last had.
        if(!provinceValue.isSelect()){
            holder.setBackgroundRes(R.id.tv_name, R.color.bg_color_f6);
        }else{
            holder.setBackgroundRes(R.id.tv_name, R.color.bgColor_white);
        }
    }
}
