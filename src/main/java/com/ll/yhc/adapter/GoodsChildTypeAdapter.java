/*
 * Binds GoodsTypeValue entries to rc_item_goods_child_type rows, showing the name and loading the
 * picture URL with Glide, with a default drawable as placeholder and error image.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.GoodsTypeValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsChildTypeAdapter extends CommonAdapter<GoodsTypeValue> {

    public GoodsChildTypeAdapter(Context context, List<GoodsTypeValue> datas) {
        super(context, R.layout.rc_item_goods_child_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsTypeValue value, int position) {
        holder.setText(R.id.tv_name, value.getName());
        // An empty URL sets the default image directly, so a recycled row never keeps the previous
        // entry's picture.
        if (!TextUtils.isEmpty(value.getPic())) {
            Glide.with(mContext).load(value.getPic()).error(R.drawable.shape_img_default).placeholder(R.drawable.shape_img_default).into((ImageView) holder.getView(R.id.img_type));
        } else {
            holder.setImageResource(R.id.img_type, R.drawable.shape_img_default);
        }
    }
}
