/*
 * Binds Good items to rc_item_goods_linear rows, showing title, formatted display price and the
 * main picture loaded as a bitmap through Glide with a default placeholder.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Good;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsLinearAdapter extends CommonAdapter<Good> {

    public GoodsLinearAdapter(Context context, List<Good> datas) {
        super(context, R.layout.rc_item_goods_linear, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Good good, int position) {
        holder.setText(R.id.tv_goods_name, good.getTitle());
        holder.setText(R.id.tv_price, util.getAmountStr(good.getShowPrice()));
        // Appends a size suffix to the picture URL before loading.
        String imgStr = good.getMain_pic() + "_400x400";
        ImageView img = (ImageView) holder.getView(R.id.img_goods);
        if(!TextUtils.isEmpty(imgStr)){
            Glide.with(mContext).load(imgStr).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
        }
    }
}
