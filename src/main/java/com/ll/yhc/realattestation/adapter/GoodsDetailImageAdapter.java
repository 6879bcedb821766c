/*
 * Shows a list of picked images, loading each URL with Glide, and removes an image when its delete
 * icon is tapped.
 */
package com.ll.yhc.realattestation.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.values.FileUri;

import java.util.List;

public class GoodsDetailImageAdapter extends BaseQuickAdapter<FileUri,BaseViewHolder> {

    public GoodsDetailImageAdapter( List<FileUri> data) {
        super(R.layout.rc_item_goods_detail_image,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FileUri item) {
        helper.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bound item from the adapter's data list by equality, then redraws
                // every row instead of animating a single removal.
                getData().remove(item);
                notifyDataSetChanged();
            }
        });
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
    }
}
