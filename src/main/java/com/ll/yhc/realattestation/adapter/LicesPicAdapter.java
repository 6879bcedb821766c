/*
 * Shows a grid of licence pictures followed by one extra tile with a fixed image, built on the
 * CommonAdapter RecyclerView base. getItemCount reserves the extra slot. getItemViewType and
 * onBindViewHolder send any position past the data to the delegate lookup and to convert with a
 * null item. convert then picks the image for each case.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.LicesValues;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LicesPicAdapter extends CommonAdapter<LicesValues> {
    private Context mContext;

    public LicesPicAdapter(Context context, List<LicesValues> datas) {
        super(context, R.layout.item_att_addother, datas);
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // One more than the data size: with 3 licences the count is 4 and position 3 is the extra
        // tile, while an empty list shows only that tile.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past mDatas.size() have no entry, so the base lookup that indexes mDatas
        // is bypassed and null is passed as the item.
        if (position >= mDatas.size()) {
            return mItemViewDelegateManager.getItemViewType(null, position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The extra slot is bound here by calling convert with a null item, because the base bind
        // would index past the end of mDatas.
        if (position >= mDatas.size()) {
            convert(holder, null, position);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(ViewHolder holder, LicesValues item, int position) {
        ImageView imageView = holder.getView(R.id.item_grid_image);
        if (item == null) {
            imageView.setImageResource(R.drawable.licesother);
        } else if (item.getId().equals("business")) { // 营业执照
            // A "business" entry with a stored path shows the picture, with the default shape as
            // placeholder and on error; without a path it shows the buslices drawable.
            if (!TextUtils.isEmpty(item.getPath())) {
                Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.buslices);
            }
        } else {
            if (!TextUtils.isEmpty(item.getPath())) {
                Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(imageView);
            }
        }

    }
}
