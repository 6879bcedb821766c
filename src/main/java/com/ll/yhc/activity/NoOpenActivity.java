/*
 * Placeholder screen whose title is taken from the caller's title extra; otherwise it only shows
 * its fixed layout.
 */
package com.ll.yhc.activity;

import android.os.Bundle;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;

public class NoOpenActivity extends BaseRequestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_no_open;
    }
}
