/*
 * Shows TeamUserValue entries as RecyclerView rows through CommonAdapter, which inflates
 * rc_item_team_user and calls convert for each row. convert sets the avatar, nickname, phone,
 * level and a formatted creation time.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.TeamUserValue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TeamUserAdapter extends CommonAdapter<TeamUserValue> {

    public TeamUserAdapter(Context context, List<TeamUserValue> datas) {
        super(context, R.layout.rc_item_team_user, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TeamUserValue item, int position) {
        // An empty logo URL skips Glide and sets the default avatar directly. Otherwise Glide
        // shows the same default while loading and if the load fails.
        if (TextUtils.isEmpty(item.getUser_logo())) {
            viewHolder.setImageResource(R.id.img_avatar, R.mipmap.icon_default_avatar);
        } else {
            Glide.with(mContext)
                    .load(item.getUser_logo())
                    .asBitmap()
                    .error(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .into((ImageView) viewHolder.getView(R.id.img_avatar));
        }
        viewHolder.setText(R.id.tv_user_name, item.getUser_nick_name());
        viewHolder.setText(R.id.tv_user_phone, item.getUser_phone());
        viewHolder.setText(R.id.tv_user_level, item.getUser_level());
        // create_time is scaled from seconds to milliseconds for util.getDateTime, so 86400
        // becomes 86400000. Because 1000L is a long, the product is computed as a long and can't
        // overflow int.
        viewHolder.setText(R.id.tv_time, util.getDateTime(item.getCreate_time() * 1000L));
    }
}
