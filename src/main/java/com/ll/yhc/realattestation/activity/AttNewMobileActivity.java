/*
 * Binds a new phone number after checking the login password and an SMS code. The "tag" extra
 * chooses the presenter: "myshop" uses the shop presenter, any other value the general one, for
 * both the code request and the submit. A code request checks the number, detaches the button's
 * listener and asks for a code. Success starts a 60-second MyCount whose end re-attaches the
 * listener; failure re-attaches it at once. A submit checks each field and the network, then sends
 * the encrypted password. On success with "myshop" the new number is returned as a result before
 * finishing.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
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
import com.ll.yhc.realattestation.presenter.ShopEditBindNewMobilePresentImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditBindNewMobileView;

public class AttNewMobileActivity extends BaseRequestActivity implements EditBindNewMobileView, View.OnClickListener{

    private EditText edPsw,edNewMobile,edCode;
    private Button btnCode,btnSubmit;

    /**
     * Refilled from the inputs on every click, so the mobile returned on success is the one typed
     * at the last click.
     */
    private String loginPsw,newMobile,code;
    private EditBindNewMobilePresentImpl editBindNewMobilePresent;
    private ShopEditBindNewMobilePresentImpl shopEditBindNewMobilePresent;
    private MyCount myCount;
    /**
     * Must be present, because tag.equals is called on clicks and on success; a missing extra
     * throws NullPointerException there.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag=getIntent().getStringExtra("tag");
        findViews();
        setListener();
        intdate();

    }

    /**
     * Both presenters are built with this activity as view; each click uses only the one that tag
     * selects.
     */
    private void intdate() {
        editBindNewMobilePresent = new EditBindNewMobilePresentImpl(this);
        shopEditBindNewMobilePresent= new ShopEditBindNewMobilePresentImpl(this);
    }

    private void findViews(){
        setTitleText("绑定手机号");

        edPsw = (EditText) findViewById(R.id.ed_login_psw);
        edNewMobile = (EditText)findViewById(R.id.ed_new_mobile);
        edCode = (EditText) findViewById(R.id.ed_code);

        btnCode = (Button)findViewById(R.id.btn_get_code);
        btnSubmit = (Button)findViewById(R.id.btn_submit);
    }

    private void setListener() {
        btnCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        loginPsw = edPsw.getText().toString().trim();
        newMobile = edNewMobile.getText().toString().trim();
        code = edCode.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btn_get_code:
                // The number is checked before the button is locked, so a bad number leaves the
                // button clickable.
                if (!util.isMobile(newMobile)) {
                    ToastUtils.ToastShortMessage(getApplicationContext(),           // 短时间显示Toast
                            "手机号码格式不正确");
                    return;
                }
                // Removing the listener is the only lock against repeat requests. It comes back
                // when the code request fails, when a submit fails with no countdown running, or
                // when MyCount finishes.
                btnCode.setOnClickListener(null);// 点击获取验证码后按钮不可点击
                if (tag.equals("myshop")){
                    shopEditBindNewMobilePresent.onGetBindNewMobileSmsCode(newMobile);
                } else {
                    editBindNewMobilePresent.onGetBindNewMobileSmsCode(newMobile);// 请求验证码接口

                }
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(loginPsw)) {
                    Toast.makeText(getApplicationContext(), "登录密码不能为空", Toast.LENGTH_SHORT)
                            .show();
                    edPsw.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(newMobile)) {
                    Toast.makeText(getApplicationContext(), "您的新手机号码不能为空!", Toast.LENGTH_SHORT)
                            .show();
                    edNewMobile.requestFocus();
                    return;
                }
                // util.isCode with 4 decides validity, though the toast speaks only of an empty
                // code.
                if (!util.isCode(code, 4)) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT)
                            .show();
                    edCode.requestFocus();
                    return;
                }
                // The network is checked only after every local field check passes, so input
                // errors are reported first.
                if (!util.isNetWorkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(),R.string.network_isnot_available,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tag.equals("myshop")){
                    // The password goes out as "$base64aes$" followed by the output of
                    // MD5Utils.get_AES_cbc_encrypt, the same for both presenters.
                    shopEditBindNewMobilePresent.onEditBindNewMobile("$base64aes$" + MD5Utils.get_AES_cbc_encrypt(loginPsw), newMobile, code);
                }else {
                    editBindNewMobilePresent.onEditBindNewMobile("$base64aes$" + MD5Utils.get_AES_cbc_encrypt(loginPsw),
                            newMobile, code);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }


    // 重写回调函数v_onEditBindNewMobileCodeSuccess()
    @SuppressWarnings("deprecation")
    @Override
    public void v_onEditBindNewMobileCodeSuccess() {
        // 此处设置开始计时
        if (myCount != null) {
            // Any running countdown is cancelled first so that two timers never write to the
            // button at once.
            myCount.cancel();
        }
        // 60000 ms total with 1000 ms ticks drives the button text once per second.
        myCount = new MyCount(60000, 1000);
        myCount.start();
        ToastUtils.ToastShortMessage(this, "验证码已发送");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void v_onEditBindNewMobileCodeFail(StatusValues statu) {
        // Re-attaching lets the user ask for a code again right after a failed request.
        btnCode.setOnClickListener(this);
        ToastUtils.toastError(getMContext(), statu.getError_message());
    }
    // 重写回调函数v_onEditBindNewMobileSuccess()
    @Override
    public void v_onEditBindNewMobileSuccess() {
        ToastUtils.toastError(getMContext(), "修改成功!");
        // Only the "myshop" caller gets the new mobile back; other callers receive no result data.
        if (tag.equals("myshop")){
            Intent intent = new Intent();
            intent.putExtra("mobile",newMobile);
            setResult(RESULT_OK,intent);
        }

        finish();
    }

    @Override
    public void v_onEditBindNewMobileFail(StatusValues status) {
        // A failed submit re-enables the code button unless a countdown is still running.
        if (myCount == null) {
            btnCode.setOnClickListener(this);
        }
        try{
            ToastUtils.ToastShortMessage(this, status.getError_message());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_att_new_mobile;
    }


    @SuppressWarnings("deprecation")
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Resetting text and listener ends the lock, and clearing myCount lets a later failed
            // submit re-enable the button.
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(AttNewMobileActivity.this);
            myCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 42500 ms left shows "42秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
