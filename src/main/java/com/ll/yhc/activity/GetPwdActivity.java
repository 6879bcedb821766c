/*
 * Runs the forgot-password screen: it checks the form, asks GetPwdPresenterImpl for an SMS code
 * and then for the password change, and reacts through the GetPswView callbacks. onCreate must run
 * findViews before setListener, because the listeners attach to the views that findViews looks up,
 * and the presenter is created last. The shared flag send_sms_code gates submission until a code
 * has been requested. The code button unregisters its own click listener while a request or
 * countdown is pending. It gets the listener back from a failure callback or from the MyCount
 * timer finishing.
 */
package com.ll.yhc.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.GetPwdPresenterImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GetPswView;

public class GetPwdActivity extends BaseRequestActivity implements GetPswView, View.OnClickListener {

    /**
     * Becomes true in either SMS callback and is never reset, so submission is only blocked until
     * the first code request has answered.
     */
    private boolean send_sms_code = false;
    private ProgressDialog pd = null;
    private EditText userNameEditText;
    private EditText passwordEditText;
    private EditText passwordEditText2;
    private Button btnSubmit;
    private TextView tvLogin;
    private EditText smsCodeEditText;
    private boolean progressShow;
    private Button smsCodeImg;
    private GetPwdPresenterImpl getPwdPresenter;
    private boolean isHidden;
    private ImageView img_show_psw;
    private TextView mCountryNumber;
    /**
     * Only one countdown runs at a time: a new success cancels the previous timer before starting
     * another, and onDestroy cancels it.
     */
    private MyCount myCount;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        setListener();
        intdate();
    }

    private void intdate() {
        getPwdPresenter = new GetPwdPresenterImpl(this);
    }

    private void findViews() {
        mCountryNumber = (TextView) findViewById(R.id.country_number);
        setTitleText("忘记密码");
        userNameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
        passwordEditText2 = (EditText) findViewById(R.id.password2);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        smsCodeImg = (Button) findViewById(R.id.em_activity_register_code);
        smsCodeEditText = (EditText) findViewById(R.id.em_activity_register_edt_code);
        img_show_psw = (ImageView) findViewById(R.id.img_show_psw);
        progressShow = true;
        pd = new ProgressDialog(this);
        // The length limit is recomputed on every edit from the country-code label: 11 characters
        // when it reads "+86", otherwise 20.
        userNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCountryNumber.getText().toString().trim().equals("+86")) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                    userNameEditText.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};
                    userNameEditText.setFilters(filters);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setListener() {
        mCountryNumber.setOnClickListener(this);
        smsCodeImg.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        img_show_psw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles every registered view through one switch on the view id; the username and
        // passwords are read only in the submit branch.
        String username = null;
        String password = null;
        String password2 = null;
        String mcode = mCountryNumber.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_submit:
                username = userNameEditText.getText().toString().trim();
                password = passwordEditText.getText().toString().trim();
                password2 = passwordEditText2.getText().toString().trim();
                // The checks run in a fixed order, and the first one that fails shows a toast,
                // usually focuses the offending field and returns: username, 4-character code via
                // util.isCode, password, password length of at least 6, confirmation, its length,
                // equality, and finally whether a code was ever requested.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    userNameEditText.requestFocus();
                    return;
                } else if (!util.isCode(smsCodeEditText.getText().toString(), 4)) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    smsCodeEditText.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    passwordEditText.requestFocus();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(getApplicationContext(), "密码最少6位", Toast.LENGTH_SHORT).show();
                    passwordEditText.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(password2)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    passwordEditText2.requestFocus();
                    return;
                } else if (password2.length() < 6) {
                    Toast.makeText(getApplicationContext(), "确认密码最少6位", Toast.LENGTH_SHORT).show();
                    passwordEditText2.requestFocus();
                    return;
                } else if (!TextUtils.equals(password, password2)) {
                    ToastUtils.ToastShortMessage(getApplicationContext(), "两次输入的密码不一致!");
                    return;
                } else if (!send_sms_code) {
                    ToastUtils.ToastShortMessage(this, "请先获取验证码");
                    return;
                }
                // Connectivity is checked only after validation, so a user offline with a bad form
                // sees the validation message first.
                if (!util.isNetWorkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog cannot be dismissed by tapping outside it; back-cancel only clears
                // progressShow, and both presenter callbacks dismiss it.
                pd.setCanceledOnTouchOutside(false);
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressShow = false;
                    }
                });
                pd.setMessage(getString(R.string.Is_the_changing));
                pd.show();
                // Both passwords are sent to the presenter after passing through
                // MD5Utils.get_AES_cbc_encrypt and being prefixed with the literal "$base64aes$";
                // the SMS code goes as trimmed text.
                getPwdPresenter.getPwd(username, "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(password), "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(password2), smsCodeEditText.getText().toString().trim());
                break;
            case R.id.em_activity_register_code:// 获取验证码按钮
                String uname = userNameEditText.getText().toString().trim();
                if (TextUtils.isEmpty(uname)) {
                    ToastUtils.ToastShortMessage(getApplicationContext(), "手机号码不能为空");
                    return;
                } else if (mCountryNumber.getText().toString().trim().equals("+86")) {
                    if (!util.isMobile(userNameEditText.getText().toString().trim())) {
                        ToastUtils.ToastShortMessage(getApplicationContext(), "手机号码格式不正确");
                        return;
                    }
                }
                // Detaching the listener makes further taps do nothing until v_sms_code_fail,
                // v_get_pwd_fail or MyCount.onFinish reattaches it, preventing duplicate code
                // requests.
                smsCodeImg.setOnClickListener(null);
                getPwdPresenter.get_forget_sms_code(userNameEditText.getText().toString().trim());
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.img_show_psw:
                // Each tap flips isHidden and swaps both the transformation method and the eye
                // icon, so the two always change together; only the first password field is
                // affected.
                if (!isHidden) {
                    //设置EditText文本为可见的
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_show_psw.setImageDrawable(getResources().getDrawable(R.drawable.password_see));
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_show_psw.setImageDrawable(getResources().getDrawable(R.drawable.password_no_see));
                }
                isHidden = !isHidden;
                passwordEditText.postInvalidate();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from calling onTick/onFinish on this activity's views
        // after it is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void v_sms_code_success() {
        send_sms_code = true;
        if (myCount != null) {
            myCount.cancel();
        }
        // Starts a 60-second countdown ticking every second; the button stays without a listener
        // until onFinish.
        myCount = new MyCount(60 * 1000, 1000);
        myCount.start();
        ToastUtils.ToastShortMessage(this, "验证码已发送");
    }

    @Override
    public void v_sms_code_fail(StatusValues sValue) {
        // The code button is re-enabled so the user can retry immediately, and the server's error
        // message is shown.
        send_sms_code = true;
        smsCodeImg.setOnClickListener(this);
        try {
            ToastUtils.ToastShortMessage(this, sValue.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void v_get_pwd_success() {
        pd.dismiss();
        util.hideKeyBord(this);
        // Clears the stored session in PreferenceUtil: strings are emptied, ids and flags zeroed,
        // isLogin set false and the two time values set to -1. The screen then closes.
        PreferenceUtil pu = PreferenceUtil.getInstance();
        pu.putString("token", "");
        pu.putInt("id", 0);
        pu.putString("invite_code", "");
        pu.putString("mobile", "");
        pu.putString("type", "");
        pu.putString("nickname", "");
        pu.putInt("gender", 0);
        pu.putInt("have_password", 0);
        pu.putInt("have_payment_password", 0);
        pu.putString("avatar", "");
        pu.putString("yun_yue_no", "");
        pu.putBool("isLogin", false);
        pu.putLong("afterCurentsTimes", -1);
        pu.putLong("afterLogInTime", -1);
        ToastUtils.toastError(getMContext(), "修改成功!");
        finish();
    }

    @Override
    public void v_get_pwd_fail(StatusValues sValue) {
        pd.dismiss();
        // Re-enables the code button so a fresh code can be requested after a failed change.
        smsCodeImg.setOnClickListener(this);
        try {
            ToastUtils.ToastShortMessage(this, sValue.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_get_pwd;
    }

    /**
     * 验证码倒计时
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the button label and reattaches the activity as its click listener, ending the
         * lock set in onClick.
         */
        @Override
        public void onFinish() {
            smsCodeImg.setText("获取验证码");
            smsCodeImg.setOnClickListener(GetPwdActivity.this);
        }

        /**
         * Shows whole seconds remaining by integer division, e.g. 45500 ms left is shown as "45秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            smsCodeImg.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
