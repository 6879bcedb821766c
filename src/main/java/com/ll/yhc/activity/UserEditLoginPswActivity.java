/*
 * Sets or changes the login password, depending on the "have_password" flag in PreferenceUtil.
 * When the flag is 0, the old-password row is hidden and the title says set; otherwise the row is
 * shown and the title says change. On submit, the three fields are checked, the button is
 * disabled, and each password is sent to EditLoginPswPresenterImpl through
 * MD5Utils.get_AES_cbc_encrypt with a "$base64aes$" prefix. Success clears the session, closes the
 * user center and opens login; failure re-enables the button.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.EditLoginPswPresenterImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.EditLoginPswView;

public class UserEditLoginPswActivity extends BaseRequestActivity implements View.OnClickListener,
        EditLoginPswView{
    private EditText edOldPsw,edNewPsw,edNewPsw2;
    private RelativeLayout layoutOldPsw;
    private String oldPsw,newPsw,newPsw2,TAG = "UserEditLoginPsw";
    private TextView btnSubmit;
    private EditLoginPswPresenterImpl editLoginPswPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
        intdate();
    }

    private void intdate() {
        editLoginPswPresenter = new EditLoginPswPresenterImpl(this);
    }

    private void initViews(){
        edOldPsw = (EditText) findViewById(R.id.ed_old_psw);
        edNewPsw = (EditText) findViewById(R.id.ed_new_psw);
        edNewPsw2 = (EditText) findViewById(R.id.ed_new_psw2);
        layoutOldPsw = (RelativeLayout) findViewById(R.id.layout_old_psw);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);

        // The flag read here also decides, in onClick, whether the old password is required.
        if (PreferenceUtil.getInstance().getInt("have_password",0) == 0){
            layoutOldPsw.setVisibility(View.GONE);
            setTitleText("设置登录密码");
        }else{
            layoutOldPsw.setVisibility(View.VISIBLE);
            setTitleText("修改登录密码");
        }
    }

    private void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fields are read before the id check; only btn_submit ever has this listener.
        oldPsw = edOldPsw.getText().toString().trim();
        newPsw = edNewPsw.getText().toString().trim();
        newPsw2 = edNewPsw2.getText().toString().trim();
        if (v.getId() == R.id.btn_submit){
            // The old password is required only when the flag is exactly 1; otherwise its hidden
            // field is not checked but its text is still encrypted and sent.
            if (PreferenceUtil.getInstance().getInt("have_password",0) == 1){
                if(TextUtils.isEmpty(oldPsw)){
                    ToastUtils.toastError(this,"旧密码不能为空!");
                    return;
                }
            }
            if(TextUtils.isEmpty(newPsw)){
                ToastUtils.toastError(this,"新密码不能为空!");
                return;
            }
            if(TextUtils.isEmpty(newPsw2)){
                ToastUtils.toastError(this,"确认密码不能为空!");
                return;
            }
            // Both new entries must be non-empty and equal after trimming; for example, "abc" and
            // "abc " pass once trimmed.
            if(!TextUtils.equals(newPsw2, newPsw)){
                ToastUtils.toastError(this,"您输入的两次密码不一致!");
                return;
            }
            // Removing the listener stops a second submit while the request is running;
            // v_onEditLoginPswFail puts it back.
            btnSubmit.setOnClickListener(null);
            // The three values go in the order old, new, confirmation, each encrypted separately
            // and given the same prefix.
            editLoginPswPresenter.onEditLoginPsw("$base64aes$" + MD5Utils.get_AES_cbc_encrypt(oldPsw),
                    "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(newPsw),
                    "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(newPsw2));

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * After a successful change the session is cleared, so the user has to sign in again with the
     * new password.
     */
    @Override
    public void v_onEditLoginPswSuccess() {
        ToastUtils.ToastShortMessage(getMContext(),"密码修改成功!");
        logout();
    }

    @Override
    public void v_onEditLoginPswFail(StatusValues values) {
        // Re-enabling comes before the toast, so a failure to show the message cannot leave the
        // button dead.
        btnSubmit.setOnClickListener(this);
        try {
            ToastUtils.ToastShortMessage(this,values.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the same session fields as UserCenterActivity.logout, but writes the PreferenceUtil
     * keys directly instead of going through util.
     */
    private void logout(){
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        preferenceUtil.putString("token","");
        preferenceUtil.putInt("id",0);
        preferenceUtil.putString("invite_code","");
        preferenceUtil.putString("mobile","");
        preferenceUtil.putString("nickname","");
        preferenceUtil.putString("type","");
        preferenceUtil.putInt("gender",0);
        preferenceUtil.putInt("have_password",0);
        preferenceUtil.putInt("have_payment_password",0);
        preferenceUtil.putString("avatar","");
        preferenceUtil.putString("yun_yue_no","");
        preferenceUtil.putBool("isLogin",false);
        preferenceUtil.putLong("afterCurentsTimes",-1l);
        preferenceUtil.putLong("afterLogInTime",-1l);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        // Finishing the user center through its static instance, before finishing this screen,
        // leaves the login screen on top, with no stale profile screen under it showing the old
        // session.
        if(UserCenterActivity.instance != null){
            UserCenterActivity.instance.finish();
        }
        finish();
    }
    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_set_login_psw;
    }
}
