/*
 * Collects an Alipay account, a real name and an amount, then submits a withdrawal through the
 * presenter. onCreate binds the views, attaches the click listener and creates the presenter,
 * which reports back through postUserWithDrawNextSuccess or postUserWithDrawNextFail. While the
 * user types, the amount field is rewritten so it holds at most two decimals and never begins with
 * a bare point.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.WithDrawNextPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.WithDrawNextView;

import java.text.DecimalFormat;

/**
 *         提现到支付宝
 */
public class UserWithDrawNewAlipayActivity extends BaseRequestActivity implements View.OnClickListener, WithDrawNextView {

    private WithDrawNextPresenterImpl withDrawNextPresenter;
    private TextView btnSubmit;
    private EditText edAlipayNo;
    private EditText edAlipayName;
    private EditText edMoney;
    private TextView tvTotalMoney;
    private Double money;
    /**
     * Declared with the same two-decimal pattern as the details screen.
     */
    private DecimalFormat df=new DecimalFormat("######0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setListener();
        intdate();
    }

    private void intdate(){
        // The presenter is created only after the views and listener are set up. Clicks are
        // delivered after onCreate returns, so the presenter already exists by the time onClick
        // runs.
        withDrawNextPresenter=new WithDrawNextPresenterImpl(this);
    }

    private void initViews(){
        setTitleText("提现到支付宝");
        btnSubmit=(TextView)findViewById(R.id.btn_submit);
        edAlipayNo=(EditText)findViewById(R.id.ed_alipay_no);
        edAlipayName=(EditText)findViewById(R.id.ed_true_name);
        edMoney=(EditText)findViewById(R.id.ed_money);
        tvTotalMoney=(TextView)findViewById(R.id.tv_total_money);
        tvTotalMoney.setText(util.getCommission());

        // The watcher edits the field from inside onTextChanged. Each setText fires the watcher
        // again, but the rewritten text then passes both checks, so the recursion ends after one
        // extra pass.
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text two digits after the point. "12.345" has its point at index 2 and
                // 3 digits after it, so it becomes "12.34". The cursor is then moved to the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }

                // trim().substring(0) is the whole trimmed text, so only an input that is exactly
                // "." is matched. It becomes "0.", with the cursor at the end.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }

                if(s.toString().startsWith("0") && s.toString().trim().length()>1 && !s.toString().substring(1, 2).equals(".")){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setListener(){
        // Only the submit button is clickable here. The amount field is handled by its watcher
        // instead.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_submit:
                // The account is checked before the name, so only the first empty field is
                // reported. After trimming, spaces alone count as empty.
                if(StringUtil.isEmpty(edAlipayNo.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"支付宝账号不能为空!");
                    return;
                }
                if(StringUtil.isEmpty(edAlipayName.getText().toString().trim())){
                    ToastUtils.ToastShortMessage(this,"真实姓名不能为空!");
                    return;
                }
                // The amount sent is the one typed in edMoney. The final 2 marks an Alipay
                // withdrawal, where the bank-card screen passes 1.
                withDrawNextPresenter.postWithDrawNewAlipay("支付宝","",
                        edAlipayName.getText().toString().trim(),edAlipayNo.getText().toString().trim(),
                        "",edMoney.getText().toString().trim(),"提现到支付宝",2);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_with_draw_new_alipay;
    }

    @Override
    public void postUserWithDrawNextSuccess() {
        ToastUtils.ToastShortMessage(this,"提现成功");
        // Closes this screen after a successful submission, so the user returns to the screen that
        // opened it.
        finish();
    }

    @Override
    public void postUserWithDrawNextFail(StatusValues statusValues) {
        // Shows the error message from the presenter's status and keeps the form open, so the user
        // can retry.
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }
}
