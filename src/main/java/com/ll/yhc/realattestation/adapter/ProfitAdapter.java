/*
 * Binds a RecyclerView list of shops with their commission, number of goods on sale and sales
 * figure, using CommonAdapter so that only convert has to be written. Each row's logo is loaded
 * with Glide and, when present, can be tapped to open a picture preview through
 * util.previewPicture.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.ShopValues;
import com.ll.yhc.utils.util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfitAdapter extends CommonAdapter<ShopValues> {
    private Context mContext;
    private List<ShopValues> merChantList;

    public ProfitAdapter(Context context, List<ShopValues> datas) {
        super(context, R.layout.item_commis_listview, datas);
        this.mContext = context;
        this.merChantList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopValues merchantValues, int position) {
        // Every text comes from getShop(), so each entry needs a non-null shop.
        holder.setText(R.id.item_listtexttitle, merchantValues.getShop().getName());
        holder.setText(R.id.item_comm_price, "¥" + merchantValues.getCommission());
        holder.setText(R.id.item_comm_num, merchantValues.getShop().getSale_goods_count() + "款在售");
        holder.setText(R.id.item_comm_sale, "销量" + merchantValues.getShop().getSale_amount());
        String imageuri = merchantValues.getShop().getLogo();
        // With an empty logo the recycled view is reset to the default image and has no click
        // listener.
        if (!TextUtils.isEmpty(imageuri)) {
            ImageView imageView = holder.getView(R.id.item_list_image);
            // Placeholder and error both use the default shape, and DiskCacheStrategy.SOURCE
            // caches the downloaded original rather than resized copies.
            Glide.with(mContext).load(imageuri).error(R.drawable.shape_img_default).placeholder(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            holder.getView(R.id.item_list_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets a one-element list opened at index 0, and the logo is read
                    // again from the bound entry at tap time.
                    ArrayList<String> mlist = new ArrayList<String>();
                    mlist.add(merchantValues.getShop().getLogo());
                    util.previewPicture(0, mlist);
                }
            });
        } else {
            ImageView imageView = holder.getView(R.id.item_list_image);
            // Clearing the Glide request stops a load started for this view's previous row from
            // replacing the default image later.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.shape_img_default);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }
    }

}
