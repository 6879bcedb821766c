/*
 * Binds each commission goods entry into the adapter_goods_list_2 row. Glide loads the main
 * picture, with a default shape shown while loading and on failure. The title, display price and
 * commission are then written as text, the last two with a "¥" prefix.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.GoodsCommissionValues;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter2 extends CommonAdapter<GoodsCommissionValues.GoodsListBean> {

    /**
     * Hands the row layout to CommonAdapter, which uses it for every row and calls convert for
     * each bound position with the matching list entry.
     */
    public GoodsListAdapter2(Context context, List<GoodsCommissionValues.GoodsListBean> datas) {
        super(context, R.layout.adapter_goods_list_2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsCommissionValues.GoodsListBean itemData, int position) {
        String imageUrl = itemData.getMain_pic();
        ImageView imageView = holder.getView(R.id.imageview);
        Glide.with(mContext).load(imageUrl).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imageView);

        holder.setText(R.id.title_tv, itemData.getTitle());
        // The two leading spaces in the price and commission strings are part of the shown text,
        // not padding from the layout.
        holder.setText(R.id.price_tv, "  ¥" + itemData.getShowPrice());
        holder.setText(R.id.yj_tv, "  ¥" + itemData.getCommission());

        ImageView img_share = holder.getView(R.id.img_share);
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


}
