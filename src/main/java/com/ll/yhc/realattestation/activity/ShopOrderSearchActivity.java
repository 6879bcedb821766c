/*
 * Lets the user type keywords and open the goods search results screen, either with the keyboard's
 * search action or with the search button. A back icon hides the keyboard and closes the screen.
 * Both search paths run the same checks in the same order: network connectivity first, then a
 * non-blank trimmed keyword. Either check fails with a short toast and no navigation. A keyword
 * that passes is handed to SearchGoodsListActivity under the "keywords" extra.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;

/**
 * @description 商店订单搜索
 */

public class ShopOrderSearchActivity extends BaseRequestActivity implements View.OnClickListener {

    private EditText edContent;
    private TextView btnSearch;
    private ImageView btnLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base class's title bar. This screen's back control is the img_back view bound
        // in initViews.
        setTitleBarVisible(View.GONE);
        // Views must be bound before setListener, which attaches click handlers to them.
        initViews();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        btnLeft = (ImageView) findViewById(R.id.img_back);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSearch = (TextView) findViewById(R.id.btn_search);
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Every other action goes to the final
                // return false, so the event is left unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input of only spaces counts as empty and triggers the
                    // empty-keyword toast.
                    String keywords = edContent.getText().toString().trim();
                    if (!util.isNetWorkConnected(mContext)) {
                        ToastUtils.ToastShortMessage(mContext, "无法连接网络，请检查网络设置");
                        return false;
                    } else if (StringUtil.isEmpty(keywords)) {
                        ToastUtils.ToastShortMessage(ShopOrderSearchActivity.this, "关键词不能为空");
                        return false;
                    }
                    Intent intent = new Intent(mContext, SearchGoodsListActivity.class);
                    intent.putExtra("keywords", keywords);
                    startActivity(intent);
                }
                return false;
            }

        });
    }

    private void setListener() {
        btnLeft.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back, but only the search branch uses it.
        String keywords = edContent.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_back:
                util.hideKeyBord(this);
                finish();
                break;
            case R.id.btn_search:
                // Same checks as the keyboard path, so both ways of searching reject the same
                // input.
                if (!util.isNetWorkConnected(ShopOrderSearchActivity.this)) {
                    ToastUtils.ToastShortMessage(ShopOrderSearchActivity.this,
                            "无法连接网络，请检查网络设置");
                    return;
                } else if (StringUtil.isEmpty(keywords)) {
                    ToastUtils.ToastShortMessage(ShopOrderSearchActivity.this, "关键词不能为空");
                    return;
                }
                Intent intent = new Intent(this, SearchGoodsListActivity.class);
                intent.putExtra("keywords", keywords);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.order_search;
    }

}
