package com.ll.yhc.realattestation.activity;

import android.os.Bundle;
import android.view.View;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;

/**
 * Result page for join status 3 from 我的 → 我的店铺: the application has passed review. The
 * rejected case (status 9, from "comm") is shown by AttCenterActivity instead.
 */
public class CommSuccessActivity extends BaseRequestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("审核通过");
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_comm_success;
    }
}
