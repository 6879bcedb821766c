/*
 * Shows the result of a payment: the title and text extras fill the two text views, under a fixed
 * screen title. A missing extra gives a null string to setText.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;

public class PayResultActivity extends BaseRequestActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView payResultTv = findViewById(R.id.pay_result_tv);
        payResultTv.setText(getIntent().getStringExtra("title"));
        TextView payHintTv = findViewById(R.id.pay_hint_tv);
        payHintTv.setText(getIntent().getStringExtra("text"));
        setTitleText("支付结果");
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_pay_result;
    }
}
