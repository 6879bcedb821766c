package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.PreferenceUtil;

/**
 * 邀请好友: shows the signed-in user's invite code, which a friend enters when registering. The
 * code is the one stored from the user details at login and on the 我的 page.
 */
public class InviteFriendActivity extends BaseRequestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("邀请好友");
        // As in MyTeamActivity, isShow=true (from 我的) adds a title button, here one to the team
        // page; the team and gold pages open this screen without it.
        if (getIntent().getBooleanExtra("isShow", false)) {
            setRightText("我的团队");
            setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
                @Override
                public void onBtnRightClick() {
                    startActivity(new Intent(mContext, MyTeamActivity.class));
                }
            });
        }
        TextView inviteCodeTv = (TextView) findViewById(R.id.tv_invite_code);
        inviteCodeTv.setText(PreferenceUtil.getInstance().getString("invite_code", ""));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_invite_friend;
    }
}
