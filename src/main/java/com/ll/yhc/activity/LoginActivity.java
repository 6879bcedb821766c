package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.LoginPresenterImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserValues;
import com.ll.yhc.view.LoginView;

/**
 * 登录页：手机号和密码登录，成功后保存用户信息。从退出登录打开时（isNew）登录后回到首页，
 * 否则回到打开它的页面。
 */
public class LoginActivity extends BaseRequestActivity implements LoginView, View.OnClickListener {

    private EditText userNameEditText;
    private EditText passwordEditText;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForgetPwd;
    private LoginPresenterImpl loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录");
        userNameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String username = userNameEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.ToastShortMessage(this, getString(R.string.User_name_cannot_be_empty));
                    userNameEditText.requestFocus();
                    return;
                } else if (!util.isMobile(username)) {
                    ToastUtils.ToastShortMessage(this, "手机号码格式不正确");
                    userNameEditText.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.ToastShortMessage(this, getString(R.string.Password_cannot_be_empty));
                    passwordEditText.requestFocus();
                    return;
                }
                if (!util.isNetWorkConnected(getApplicationContext())) {
                    ToastUtils.ToastShortMessage(this, getString(R.string.network_isnot_available));
                    return;
                }
                showFullScreenDialog();
                // 密码与注册时一样加密后发送
                loginPresenter.onLogin(username, "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(password), "");
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, GetPwdActivity.class));
                break;
        }
    }

    @Override
    public void v_onLoginFail(StatusValues statusValues) {
        dialogDismiss();
        ToastUtils.toastError(this, statusValues.getError_message());
    }

    @Override
    public void v_onLoginSuccess() {
        loginPresenter.getMineDetails();
    }

    @Override
    public void v_onMineDetailsSuccess(UserValues authUser) {
        dialogDismiss();
        util.setId(authUser.getId());
        util.setNickName(authUser.getNickname());
        util.setGender(authUser.getGender());
        util.setAvatar(authUser.getAvatar());
        util.setUserLevel(authUser.getUser_level());
        util.setHave_password(authUser.getHave_password());
        util.setHave_payment_password(authUser.getHave_payment_password());
        util.setInvite_code(authUser.getInvite_code());
        util.setAfterLogInTime(System.currentTimeMillis() + 86400000L);// 24小时后再次登录，如 MainActivity
        if (getIntent().getBooleanExtra("isNew", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void v_onMineDetailsFail(StatusValues statusValues) {
        dialogDismiss();
        ToastUtils.toastError(this, statusValues.getError_message());
    }
}
