/*
 * Goods grid binder for a RecyclerView. Each cell shows the title and the price formatted by
 * util.getAmountStr. The main picture is loaded through Glide with source disk caching, and a
 * default shape is shown while loading and on failure.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsValues;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexGoodsAdapter extends CommonAdapter<GoodsValues> {

    public IndexGoodsAdapter(Context context, List<GoodsValues> datas) {
        super(context, R.layout.item_interest_gridview, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsValues itemData, int position) {
        holder.setText(R.id.item_textcontent, itemData.getTitle());
        holder.setText(R.id.item_textprice, util.getAmountStr(itemData.getPrice()));

        // The "_400x400" suffix is appended to the main picture URL exactly as that URL was given.
        String imageUrl = itemData.getMain_pic() + "_400x400";

        ImageView imageView = holder.getView(R.id.item_grid_image);
        if (!TextUtils.isEmpty(imageUrl)) {
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so scrolling back to
            // a cell loads from cache rather than the network.
            Glide.with(mContext).load(imageUrl).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }


}
