package com.ll.yhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.values.ShopValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Shop rows of ShopListActivity: logo, name, fans and score. A tap opens the shop page.
 */
public class ShopListAdapter extends CommonAdapter<ShopValue> {

    public ShopListAdapter(Context context, List<ShopValue> datas) {
        super(context, R.layout.rc_item_shop_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopValue item, int position) {
        Glide.with(mContext).load(item.getLogo()).asBitmap()
                .placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default)
                .into((ImageView) holder.getView(R.id.img_logo));
        holder.setText(R.id.tv_shop_name, item.getName());
        holder.setText(R.id.tv_fav, item.getFav_count() + "粉丝");
        holder.setText(R.id.tv_score, "评分 " + item.getShop_score());
        // ShopActivity reads "sid" as a String and parses it as a number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShopActivity.class).putExtra("sid", String.valueOf(item.getId())));
            }
        });
    }
}
