package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.WithDrawNextPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithDrawData;
import com.ll.yhc.view.WithDrawNextView;

/**
 * 提现 to an account used before: the "withDrawData" row from UserWithDrawActivity. Like the
 * Alipay and bank-card screens, it sends the whole cached commission; a bank name of "支付宝"
 * marks an Alipay account (type 2), any other a bank card (type 1).
 */
public class UserWithDrawNextActivity extends BaseRequestActivity implements WithDrawNextView {
    private WithDrawNextPresenterImpl withDrawNextPresenter;
    private WithDrawData withDrawData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("提现");
        withDrawData = (WithDrawData) getIntent().getSerializableExtra("withDrawData");
        withDrawNextPresenter = new WithDrawNextPresenterImpl(this);
        ((TextView) findViewById(R.id.tv_name)).setText(withDrawData.getAccount_name());
        ((TextView) findViewById(R.id.tv_no)).setText(withDrawData.getBank_name() + "(" + withDrawData.getAccount_no() + ")");
        ((TextView) findViewById(R.id.tv_total_money)).setText(util.getCommission());
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bankName = withDrawData.getBank_name();
                withDrawNextPresenter.postWithDrawNewAlipay(bankName, "", withDrawData.getAccount_name(),
                        withDrawData.getAccount_no(), "", util.getCommission(), "提现到" + bankName,
                        "支付宝".equals(bankName) ? 2 : 1);
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_with_draw_next;
    }

    @Override
    public void postUserWithDrawNextSuccess() {
        ToastUtils.ToastShortMessage(this, "提现成功");
        finish();
    }

    @Override
    public void postUserWithDrawNextFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(this, statusValues.getError_message());
    }
}
