package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.widget.TextView;

import com.ll.yhc.activity.GetPwdActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.RegisterActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.utils.util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, driven through their screens as a user would, against the stand-in. */
public class AccountTest extends AppTestBase {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Logs in on the screen that 退出登录 opens; the main screen that follows keeps the session. */
    @Test
    public void logIn() {
        Intent fromLogout = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isNew", true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, fromLogout).setup().get();
        type(a, R.id.username, "1380000000");
        type(a, R.id.password, "123456");
        click(a, R.id.btn_login);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(a, R.id.username, "13800000000");
        click(a, R.id.btn_login);
        waitUntil(a::isFinishing);
        assertTrue(util.isLogin());
        assertTrue(util.getToken().length() > 0);
        assertEquals("测试用户", util.getNickName());

        String token = util.getToken();
        GoodsTest.follow(a, MainActivity.class);
        quiet();
        assertTrue(util.isLogin());
        assertEquals(token, util.getToken());
    }

    @Test
    public void registerWithAnSmsCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.btn_register);
        assertEquals("用户昵称不能为空", ShadowToast.getTextOfLatestToast());

        type(a, R.id.username, "13700000001");
        click(a, R.id.em_activity_register_code);
        awaitToast("验证码已发送");
        type(a, R.id.nickname, "新用户");
        type(a, R.id.em_activity_register_edt_code, SERVER.lastSmsCode("13700000001"));
        type(a, R.id.password, "abc123");
        click(a, R.id.btn_register);
        awaitToast("注册成功!");
        assertTrue(a.isFinishing());
    }

    @Test
    public void theAgreementLinkOpensTheWebPage() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView agreement = a.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(SERVER.baseUrl()));
    }

    @Test
    public void resetAForgottenPassword() {
        GetPwdActivity a = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
        type(a, R.id.username, "13900000002");
        click(a, R.id.em_activity_register_code);
        awaitToast("验证码已发送");
        type(a, R.id.em_activity_register_edt_code, SERVER.lastSmsCode("13900000002"));
        type(a, R.id.password, "123456");
        type(a, R.id.password2, "1234567");
        click(a, R.id.btn_submit);
        assertEquals("两次输入的密码不一致!", ShadowToast.getTextOfLatestToast());

        type(a, R.id.password2, "123456");
        click(a, R.id.btn_submit);
        awaitToast("修改成功!");
        assertTrue(a.isFinishing());
    }
}
