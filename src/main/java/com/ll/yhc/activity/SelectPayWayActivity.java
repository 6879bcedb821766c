/*
 * Lets the user pick one of two payment options, shows the amount to pay and returns the chosen
 * option to the caller. onCreate reads the "payType" and "money" extras before initViews, because
 * initViews ticks the checkbox that matches payType and prints the amount through
 * util.getAmountStr. setListener must run after initViews, since it uses the row layouts found
 * there. Tapping a row updates payType and both checkboxes together, and the pay button sends
 * payType back as the activity result.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.utils.util;

/**
 * 选择支付方式
 */
public class SelectPayWayActivity extends BaseRequestActivity implements View.OnClickListener {

    private CheckBox cbAlipay, cbWx;
    private LinearLayout layoutAlipay, layoutWx;
    private TextView moneyTv;
    private String payType;//支付方式
    private float money;
    /**
     * Index 0 goes with the alipay row and index 1 with the wx row; initViews and onClick both
     * read these entries, so the order must not change.
     */
    private String []payList = new String[]{"32","22"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = getIntent().getStringExtra("payType");
        money = getIntent().getFloatExtra("money",0);
        // With no extra, payType becomes the same value as payList[1], so the wx box starts
        // ticked.
        if (payType == null)
            payType = "22";
        initViews();
        setListener();

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_select_pay_way;
    }

    private void initViews() {
        setTitleText("支付");
        layoutAlipay = (LinearLayout) findViewById(R.id.layout_alipay);
        layoutWx = (LinearLayout) findViewById(R.id.layout_wx);
        cbAlipay = (CheckBox) findViewById(R.id.cb_alipay);
        cbWx = (CheckBox) findViewById(R.id.cb_wx);
        // A payType that matches neither entry leaves both boxes as the layout sets them, and that
        // unknown value is still returned if the user taps pay without choosing a row.
        if (!TextUtils.isEmpty(payType)&&payType.equals(payList[0])){
            cbAlipay.setChecked(true);
            cbWx.setChecked(false);
        }else if (!TextUtils.isEmpty(payType)&&payType.equals(payList[1])){
            cbAlipay.setChecked(false);
            cbWx.setChecked(true);
        }
        moneyTv = (TextView) findViewById(R.id.tv_money);
        moneyTv.setText(util.getAmountStr(money));
    }

    private void setListener() {
        layoutAlipay.setOnClickListener(this);
        layoutWx.setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_alipay:
                cbAlipay.setChecked(true);
                cbWx.setChecked(false);
                payType = payList[0];
                break;
            case R.id.layout_wx:
                payType = payList[1];
                cbAlipay.setChecked(false);
                cbWx.setChecked(true);
                break;
            case R.id.tv_pay:
                Intent intent = new Intent();
                intent.putExtra("payType", payType);
                // The caller reads the choice from the "payType" extra with RESULT_OK; leaving the
                // screen any other way sets no result here.
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

}
