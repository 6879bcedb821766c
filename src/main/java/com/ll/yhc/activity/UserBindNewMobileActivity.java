/*
 * Changes the account's bound mobile number in two steps: request an SMS code for the new number,
 * then submit the login password, the new number and the code. EditBindNewMobilePresentImpl sends
 * both requests and answers through the v_ callbacks. The code button's click listener is detached
 * while a code request is pending and while the 60-second MyCount countdown runs. It is
 * re-attached on failure or when the countdown ends, which keeps repeat code requests from the
 * button to one at a time.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.EditBindNewMobilePresentImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditBindNewMobileView;

public class UserBindNewMobileActivity extends BaseRequestActivity implements EditBindNewMobileView,View.OnClickListener{

    private EditText edPsw;
    private EditText edNewMobile;
    private EditText edCode;
    private Button btnCode;
    private Button btnSubmit;
    private String newMobile;
    private String loginPsw;
    private String code;
    private EditBindNewMobilePresentImpl editBindNewMobilePresent;
    private MyCount myCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        setListener();
        intdate();
    }

    private void intdate() {
        editBindNewMobilePresent=new EditBindNewMobilePresentImpl(this);
    }

    private void findViews() {
        setTitleText("修改手机号");
        edPsw=(EditText)findViewById(R.id.ed_login_psw);
        edNewMobile=(EditText)findViewById(R.id.ed_new_mobile);
        edCode=(EditText)findViewById(R.id.ed_code);
        btnCode=(Button)findViewById(R.id.btn_get_code);
        btnSubmit=(Button)findViewById(R.id.btn_submit);
    }

    private void setListener() {
        btnCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_bind_new_mobile;
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, so each branch sees the current trimmed text.
        loginPsw=edPsw.getText().toString().trim();
        newMobile=edNewMobile.getText().toString().trim();
        code=edCode.getText().toString().trim();
        switch (v.getId()){
            case R.id.btn_get_code:
                if (!util.isMobile(newMobile)){
                    ToastUtils.ToastShortMessage(getApplicationContext(),"手机号码格式不正确");
                    return;
                }
                // Detaching the listener blocks repeat taps until the presenter replies.
                // v_onEditBindNewMobileCodeFail or MyCount.onFinish attach it again.
                btnCode.setOnClickListener(null);

                editBindNewMobilePresent.onGetBindNewMobileSmsCode(newMobile);
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(loginPsw)){
                    Toast.makeText(getApplicationContext(),"登录密码不能为空",Toast.LENGTH_SHORT).show();
                    edPsw.requestFocus();
                    return;
                }
                // On submit the number is only checked for being non-empty. The util.isMobile
                // format check applies only when requesting a code.
                if (TextUtils.isEmpty(newMobile)) {
                    Toast.makeText(getApplicationContext(), "您的新手机号码不能为空!", Toast.LENGTH_SHORT).show();
                    edNewMobile.requestFocus();
                    return;
                }
                // util.isCode is called with a length of 4.
                if (!util.isCode(code,4)) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    edCode.requestFocus();
                    return;
                }
                if (!util.isNetWorkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is not sent as typed. It goes through MD5Utils.get_AES_cbc_encrypt
                // and gets the "$base64aes$" prefix before being passed with the number and code.
                editBindNewMobilePresent.onEditBindNewMobile("$base64aes$"+MD5Utils.get_AES_cbc_encrypt(loginPsw),newMobile,code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching btnCode after the activity
        // is destroyed.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
        super.onDestroy();
    }


    @Override
    public void v_onEditBindNewMobileCodeSuccess() {
        // A 60000 ms countdown ticking every 1000 ms. The code button's listener stays detached
        // until onFinish.
        myCount = new MyCount(60000, 1000);
        myCount.start();
        ToastUtils.ToastShortMessage(this,"验证码已发送");
    }

    @Override
    public void v_onEditBindNewMobileCodeFail(StatusValues statusValues) {
        btnCode.setOnClickListener(this);
        ToastUtils.toastError(getMContext(), statusValues.getError_message());

    }

    @Override
    public void v_onEditBindNewMobileSuccess() {
        ToastUtils.toastError(getMContext(), "修改成功!");
        finish();
    }


    @Override
    public void v_onEditBindNewMobileFail(StatusValues statusValues) {
        // A failed submit re-enables the code button unless a countdown is still running.
        if (myCount == null) {
            btnCode.setOnClickListener(this);
        }
        try {
            ToastUtils.ToastShortMessage(this, statusValues.getError_message());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Drives the resend countdown shown on btnCode.
     */
    class MyCount extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 倒计时时间间隔
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(UserBindNewMobileActivity.this);
            // Nulling the field marks that no countdown is running, which is the state
            // v_onEditBindNewMobileFail checks.
            myCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 42999 ms remaining shows
            // "42秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
