/*
 * Registration screen that collects a phone number, SMS code, password, nickname and optional
 * invite code. It hands requests to a RegistPresenterImpl built with this activity as its
 * RegistView, so results come back through the v_ callbacks below. Tapping the code button removes
 * its own listener before asking for a code. Success sets send_sms_code and starts a 60-second
 * MyCount countdown, while failure or the end of the countdown puts the listener back. The
 * register button validates the fields, requires send_sms_code, shows the shared progress dialog
 * and sends the parameters, and v_regist_success or v_regist_fail dismisses the dialog.
 */
package com.ll.yhc.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.RegistPresenterImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.RegistView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseRequestActivity implements View.OnClickListener, RegistView {

    private EditText userNameEditText;
    private EditText passwordEditText;
    private EditText nickNameEditText;
    /**
     * Shared progress dialog, created once in findViews, shown only by the register branch of
     * onClick and dismissed in v_regist_success and v_regist_fail.
     */
    private ProgressDialog pd = null;
    private Button btnRegister;
    private boolean progressShow;
    private TextView mCountryNumber;

    /**
     * Code request button. Its click listener is detached while a request or countdown is running,
     * which blocks repeat requests without disabling the view.
     */
    private Button smsCodeImg;
    private EditText smsCodeEditText;
    private boolean isHidden;
    /**
     * Account id from the "open_id" extra, possibly null. When it is non-empty it is sent with
     * type 1 in the registration parameters.
     */
    private String openId;
    private RegistPresenterImpl registPresenter;
    private Bitmap bitmapHead = null;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESIZE_REQUEST_CODE = 2;
    private static final String IMAGE_FILE_NAME = "header.jpg";
    TextView agreementTv;
    private static String APPKEY = "YOUR_APP_KEY";
    private static String APPSECRET = "YOUR_APP_SECRET";
    private EditText codeEt;
    /**
     * Set only in v_sms_code_success and never cleared, so after one successful code request the
     * register button no longer demands another.
     */
    private boolean send_sms_code = false;
    /**
     * Non-null from v_sms_code_success until MyCount.onFinish clears it. v_regist_fail reads it to
     * tell whether the countdown is still running.
     */
    private MyCount myCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run first, because setListener attaches to the views it looks up and it
        // also reads openId from the intent.
        findViews();
        setListener();
        intdate();

    }

    private void intdate() {
        // The presenter is given this activity as its view, so its results arrive through the
        // v_sms_code_ and v_regist_ methods.
        registPresenter = new RegistPresenterImpl(this);
    }


    private void findViews() {
        mCountryNumber = (TextView) findViewById(R.id.country_number);
        setTitleText("注册");
        userNameEditText = (EditText) findViewById(R.id.username);
        passwordEditText = (EditText) findViewById(R.id.password);
        btnRegister = (Button) findViewById(R.id.btn_register);
        smsCodeImg = (Button) findViewById(R.id.em_activity_register_code);
        smsCodeEditText = (EditText) findViewById(R.id.em_activity_register_edt_code);
        nickNameEditText = (EditText) findViewById(R.id.nickname);
        agreementTv = (TextView) findViewById(R.id.tv_agreement);
        progressShow = true;
        pd = new ProgressDialog(this);

        // 国内号码限制 11 位，其他地区最多 20 位
        userNameEditText.addTextChangedListener(new TextWatcher() {

            // The length limit is picked again on every edit from the current country code: "+86"
            // gives 11 characters and any other code gives 20. Because this only runs on a text
            // change, a new country code takes effect with the next edit.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEt = (EditText) findViewById(R.id.et_invite_code);
        openId = getIntent().getStringExtra("open_id");
        initAgreement();
    }


    private void setListener() {
        mCountryNumber.setOnClickListener(this);
        smsCodeImg.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    private void initAgreement() {
        // Character offsets in this text: 6 is 《 and 11 is 》. The clickable span [7, 11) covers
        // the four characters 用户协议, and the colour span [6, 12) also takes in both brackets.
        SpannableString ss = new SpannableString("注册代表同意《用户协议》内容");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each tap asks the server for the agreement URL with type 1 and opens it in
                // WebViewActivity. A failed request only shows a toast.
                Map<String, Object> params = new HashMap<>();
                params.put("type", 1);

                BaseRequestModelImpl.getInstance().postRequest("/api/user/agreement-url", params, new HttpRequestCallBack() {

                    @Override
                    public void onError(StatusValues error) {
                        ToastUtils.toastError(mContext, error.getError_message());
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        String url = object.optString("url");
                        startActivity(new Intent(mContext, WebViewActivity.class)
                                .putExtra("url", url)
                                .putExtra("title", "用户协议"));
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super drops the default link styling, so the colour comes only from
                // the ForegroundColorSpan and there is no underline.
                ds.setUnderlineText(false);
            }
        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置可点击文字，不显示下划线
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#BE1B1B")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设置文字的前景色
        agreementTv.setText(ss);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        mCountryNumber.getText().toString().trim();
        switch (v.getId()) {
            // An empty number is rejected for every country code, but the util.isMobile format
            // check runs only for "+86".
            case R.id.em_activity_register_code:
                if (TextUtils.isEmpty(userNameEditText.getText().toString().trim())) {
                    ToastUtils.ToastShortMessage(getApplicationContext(), "手机号码不能为空");
                    return;
                } else if (mCountryNumber.getText().toString().trim().equals("+86") && !util.isMobile(userNameEditText.getText().toString().trim())) {
                    ToastUtils.ToastShortMessage(getApplicationContext(), "手机号码格式不正确");
                    return;
                }

                // Detaching the listener before the request stops double taps from sending a
                // second one. v_sms_code_fail or MyCount.onFinish re-attaches it.
                smsCodeImg.setOnClickListener(null);
                registPresenter.get_register_sms_code(userNameEditText.getText().toString().trim());

                break;
            // Checks run in this order and stop at the first failure with a toast and focus on
            // that field: nickname, phone number, a 4-character code via util.isCode, password,
            // then send_sms_code. The code is checked untrimmed but sent trimmed.
            case R.id.btn_register:
                String userName = userNameEditText.getText().toString().trim();
                String pwd = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(nickNameEditText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "用户昵称不能为空", Toast.LENGTH_SHORT).show();
                    nickNameEditText.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    userNameEditText.requestFocus();
                    return;
                } else if (!util.isCode(smsCodeEditText.getText().toString(), 4)) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    smsCodeEditText.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    passwordEditText.requestFocus();
                    return;
                } else if (!send_sms_code) {
                    ToastUtils.ToastShortMessage(this, "请先获取验证码");
                    return;
                }

                // The network check comes after validation and before the dialog, so an offline
                // tap leaves no dialog to dismiss.
                if (!util.isNetWorkConnected(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog cannot be closed by touching outside it. A back-press cancel only
                // sets progressShow to false and does not stop the request.
                pd.setCanceledOnTouchOutside(false);
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        progressShow = false;
                    }
                });
                pd.setMessage(getString(R.string.Is_the_registered));
                pd.show();
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The same number is sent under both mobile and user_phone.
                params.put("mobile", userName);
                params.put("user_phone", userName);

                if (!TextUtils.isEmpty(codeEt.getText())) {
                    params.put("invite_code", codeEt.getText().toString().trim());
                }
                // The password goes through MD5Utils.get_AES_cbc_encrypt and carries the
                // "$base64aes$" prefix. The other fields are sent as typed, trimmed.
                params.put("password", "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(pwd));
                params.put("nickname", nickNameEditText.getText().toString().trim());
                params.put("code", smsCodeEditText.getText().toString().trim());

                // When the screen was opened with an open_id, registration also sends that id and
                // type 1.
                if (!TextUtils.isEmpty(openId)) {
                    params.put("open_id", openId);
                    params.put("type", 1);
                }
                registPresenter.regist(params);
                break;
            case R.id.tv_login:
                finish();
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the button after the
        // activity is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void v_sms_code_success() {
        send_sms_code = true;
        // 60000 ms counted in 1000 ms steps. The button text runs down from about 59秒 and then
        // goes back to the request label.
        myCount = new MyCount(60000, 1000);
        myCount.start();
        ToastUtils.ToastShortMessage(this, "验证码已发送");
    }

    /**
     * Countdown that writes the remaining seconds onto smsCodeImg. When it ends, it clears the
     * outer myCount and re-attaches the activity as the button's listener.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            myCount = null;
            smsCodeImg.setText("获取验证码");
            smsCodeImg.setOnClickListener(RegisterActivity.this);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms left shows 42秒.
            smsCodeImg.setText(millisUntilFinished / 1000 + "秒");
        }

    }

    @Override
    public void v_sms_code_fail(StatusValues error) {
        // Re-attach so the user can ask for a code again; no countdown was started on this path.
        smsCodeImg.setOnClickListener(this);
        // Any exception while reading or showing the error message is only printed, so the screen
        // stays open.
        try {
            ToastUtils.ToastShortMessage(this, error.getError_message());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public void v_regist_success() {

        // On success the keyboard is hidden, the dialog dismissed and the screen closed.
        util.hideKeyBord(RegisterActivity.this);
        pd.dismiss();
        ToastUtils.toastError(getMContext(), "注册成功!");
        finish();

    }

    @Override
    public void v_regist_fail(StatusValues error) {
        pd.dismiss();
        // A failed registration also re-attaches the code button listener unless the countdown is running.
        if (myCount == null) {
            smsCodeImg.setOnClickListener(this);
        }
        try {
            ToastUtils.ToastShortMessage(this, error.getError_message());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }




    @Override
    public int getContentViewResId() {
        // Layout that the base activity inflates as this screen's content.
        return R.layout.activity_register;
    }

}
