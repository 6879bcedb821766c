/*
 * Drives the profile screens end to end under Robolectric. Each test calls profile, which logs a
 * number in, builds MainActivity, opens the 我的 tab, waits for the stored flag and follows
 * layout_personal into UserCenterActivity. Editors are opened from the intents their rows start,
 * filled with type and submitted. Their results are then handed back to the centre with
 * receiveResult so it shows the new values. What the server kept is read back through
 * serverProfile, and the field main lets the logout test check that the main screen finishes too.
 */
package com.ll.yhc;

import static com.ll.yhc.HomeTabsTest.assertOpens;
import static com.ll.yhc.HomeTabsTest.open;
import static com.ll.yhc.HomeTabsTest.started;
import static com.ll.yhc.HomeTabsTest.text;
import static com.ll.yhc.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.SettingActivity;
import com.ll.yhc.activity.UserBindNewMobileActivity;
import com.ll.yhc.activity.UserCenterActivity;
import com.ll.yhc.activity.UserEditInformationActivity;
import com.ll.yhc.activity.UserEditLoginPswActivity;
import com.ll.yhc.activity.UserEditSexActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.util;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

/** The profile jobs: 我的 → layout_personal → UserCenterActivity and the editors it opens. */
public class ProfileTest extends AppTestBase {

    /**
     * Set by every profile call, so after a second call it holds the newest MainActivity rather
     * than the first one.
     */
    MainActivity main;

    /** Logs the user in, shows the 我的 tab (which stores the profile) and taps the profile row. */
    UserCenterActivity profile(String mobile) {
        logIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_mine).performClick();
        // Waits until util.getHave_password() returns 1, the sign this test uses that the tab's
        // profile request has been stored, so the centre opened next reads filled values instead
        // of blanks.
        waitUntil(() -> util.getHave_password() == 1);
        // started clicks the row and returns the intent it launched; assertOpens checks the target
        // before open builds the screen from that same intent.
        Intent intent = started(main.findViewById(R.id.layout_personal));
        assertOpens(UserCenterActivity.class, intent);
        return open(UserCenterActivity.class, intent);
    }

    static JSONObject serverProfile() {
        // Fetches the signed-in user's details through the app's own request model and returns the
        // user object, or null when the reply has none, so assertions compare against what the
        // server kept rather than what a screen shows.
        return call(cb -> BaseRequestModelImpl.getInstance().getMineDetails(cb)).json.optJSONObject("user");
    }

    @Test
    public void viewTheProfile() {
        UserCenterActivity center = profile("13500000020");
        assertEquals("用户0020", text(center, R.id.tv_user_nick_name));
        assertEquals("13500000020", text(center, R.id.tv_user_mobile));
        assertEquals("保密", text(center, R.id.tv_user_sex));
        assertEquals(View.GONE, center.findViewById(R.id.tv_login_psw_des).getVisibility());
        center.recreate(); // turning the phone keeps the screen up

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the nickname row must start nothing, so started returns
        // null and only the offline toast appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(null, started(center.findViewById(R.id.layout_user_nick_name)));
        assertEquals("无法连接网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeTheAvatar() throws Exception {
        UserCenterActivity center = profile("13500000021");
        Intent picker = started(center.findViewById(R.id.layout_user_avatar));
        assertOpens(ISListActivity.class, picker);

        // the picked picture vanished before the upload
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, picked("/sdcard/none.png"));
        awaitToast("上传图片失败:文件不存在");

        // A real PNG is needed for the upload, so the default avatar resource is copied into a
        // temp file; REPLACE_EXISTING is required because createTempFile has already created that
        // file and a plain copy would fail.
        File picture = File.createTempFile("avatar", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/icon_default_avatar.png"), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, picked(picture.getPath()));
        awaitToast("上传成功！");
        String avatar = serverProfile().optString("avatar");
        // The uploaded avatar must be served from the server's upload/user_avatar path, and the
        // app must keep the same URL in util.
        assertTrue(avatar.startsWith(SERVER.baseUrl() + "/upload/user_avatar/"));
        assertEquals(avatar, util.getAvatar());
    }

    static Intent picked(String path) {
        // Builds the picker's reply in the image selector's shape: a string list under the key
        // result holding the one path.
        return new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(path)));
    }

    @Test
    public void editTheNickname() {
        UserCenterActivity center = profile("13500000022");
        Intent intent = started(center.findViewById(R.id.layout_user_nick_name));
        assertEquals("用户0022", intent.getStringExtra("nick_name"));
        UserEditInformationActivity edit = open(UserEditInformationActivity.class, intent);
        // @ is rejected by the device-side check, so this submit gets the illegal-character toast
        // without any request and the editor stays open.
        type(edit, R.id.ed_user_nick_name, "新@名");
        edit.findViewById(R.id.btn_next).performClick();
        assertEquals("非法字符!", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.ed_user_nick_name, "新昵称");
        edit.findViewById(R.id.btn_next).performClick();
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        // Robolectric does not route the finished editor's result back by itself, so it is
        // delivered by hand to make the centre refresh.
        shadowOf(center).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("新昵称", text(center, R.id.tv_user_nick_name));
        assertEquals("新昵称", serverProfile().optString("nickname"));
    }

    /** Lengths count UTF-8 bytes: 4 to 20, so 2 to 6 Chinese characters. */
    @Test
    public void nicknameRules() {
        // Opened directly with an empty nick_name and no login, since every case here is rejected
        // before any request is made.
        UserEditInformationActivity edit = open(UserEditInformationActivity.class, new Intent().putExtra("nick_name", ""));
        // Each pair is input and expected toast: 张 is 3 UTF-8 bytes, under 4; 一二三四五六七 is 21 bytes,
        // over 20; ab cd is 5 bytes and fits, but the space is refused as illegal.
        String[][] cases = {{"", "昵称不能为空!"}, {"张", "昵称过短!"}, {"一二三四五六七", "昵称过长!"}, {"ab cd", "非法字符!"}};
        for (String[] c : cases) {
            type(edit, R.id.ed_user_nick_name, c[0]);
            edit.findViewById(R.id.btn_next).performClick();
            // The input doubles as the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs may close the editor.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void changeGender() {
        UserCenterActivity center = profile("13500000023");
        Intent intent = started(center.findViewById(R.id.layout_user_sex));
        UserEditSexActivity sex = open(UserEditSexActivity.class, intent);
        assertEquals(View.VISIBLE, sex.findViewById(R.id.img_select3).getVisibility());
        // This single tap saves with no confirm step; the asserts below expect 女 on the centre and
        // gender 2 on the server.
        sex.findViewById(R.id.layout_male).performClick();
        awaitToast("修改成功");
        assertTrue(sex.isFinishing());
        shadowOf(center).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("女", text(center, R.id.tv_user_sex));
        assertEquals("2", serverProfile().optString("gender"));
    }

    @Test
    public void changeTheLoginPassword() {
        UserCenterActivity center = profile("13500000024");
        UserEditLoginPswActivity psw = open(UserEditLoginPswActivity.class, started(center.findViewById(R.id.layout_user_login_psw)));
        assertTrue(texts(psw).contains("修改登录密码"));
        type(psw, R.id.ed_old_psw, "123456");
        type(psw, R.id.ed_new_psw, "abc123");
        // The new passwords differ only in the last digit, so the mismatch is caught on the device
        // before the old password is checked.
        type(psw, R.id.ed_new_psw2, "abc124");
        psw.findViewById(R.id.btn_submit).performClick();
        assertEquals("您输入的两次密码不一致!", ShadowToast.getTextOfLatestToast());

        // ed_new_psw still holds abc123 from the first attempt; only the old password and the
        // repeat are retyped.
        type(psw, R.id.ed_old_psw, "654321");
        type(psw, R.id.ed_new_psw2, "abc123");
        psw.findViewById(R.id.btn_submit).performClick();
        // A wrong old password is refused by the server, so the toast comes later and needs
        // awaitToast rather than an immediate read.
        awaitToast("旧密码不正确");

        type(psw, R.id.ed_old_psw, "123456");
        psw.findViewById(R.id.btn_submit).performClick();
        awaitToast("密码修改成功!");
        // A successful change signs the user out: the login screen starts and both the editor and
        // the centre finish.
        assertOpens(LoginActivity.class, shadowOf(psw).getNextStartedActivity());
        assertTrue(psw.isFinishing());
        assertTrue(center.isFinishing());
        assertFalse(util.isLogin());
        // Logging in the way the login screen sends the password, AES-encrypted behind the
        // $base64aes$ prefix, proves the server now holds abc123.
        String sent = "$base64aes$" + MD5Utils.get_AES_cbc_encrypt("abc123");
        assertTrue(call(cb -> BaseRequestModelImpl.getInstance().post_Login("13500000024", sent, "", cb)).json.has("token"));
    }

    @Test
    public void changeTheBoundMobileWithAnSmsCode() {
        UserCenterActivity center = profile("13500000025");
        Intent intent = started(center.findViewById(R.id.layout_user_mobile));
        UserBindNewMobileActivity bind = open(UserBindNewMobileActivity.class, intent);
        // Ten digits, one short, fail the format check before any code is requested.
        type(bind, R.id.ed_new_mobile, "1350000002");
        bind.findViewById(R.id.btn_get_code).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.ed_new_mobile, "13500000026");
        bind.findViewById(R.id.btn_get_code).performClick();
        awaitToast("验证码已发送");
        type(bind, R.id.ed_login_psw, "123456");
        // SERVER.lastSmsCode returns the code issued to the new number, so no real SMS is needed;
        // the current login password is sent with it.
        type(bind, R.id.ed_code, SERVER.lastSmsCode("13500000026"));
        bind.findViewById(R.id.btn_submit).performClick();
        awaitToast("修改成功!");
        assertTrue(bind.isFinishing());
        shadowOf(center).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("13500000026", text(center, R.id.tv_user_mobile));
        assertEquals("13500000026", serverProfile().optString("mobile"));
    }

    @Test
    public void logOutFromTheProfileAndFromSettings() {
        UserCenterActivity center = profile("13500000027");
        // Logout must start LoginActivity in a new task with isNew set, clear the login and token,
        // and finish both the centre and main.
        Intent login = started(center.findViewById(R.id.btn_logout));
        assertOpens(LoginActivity.class, login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(login.getBooleanExtra("isNew", false));
        assertFalse(util.isLogin());
        assertEquals("", util.getToken());
        assertTrue(center.isFinishing());
        assertTrue(main.isFinishing());

        // profile logs in again and replaces main, so the settings entry below is reached from a
        // fresh MainActivity, and again must also finish when settings logs out.
        UserCenterActivity again = profile("13500000027");
        Intent settings = started(main.findViewById(R.id.img_setting));
        assertOpens(SettingActivity.class, settings);
        SettingActivity setting = open(SettingActivity.class, settings);
        Intent fromSettings = started(setting.findViewById(R.id.btn_logout));
        assertOpens(LoginActivity.class, fromSettings);
        assertTrue(fromSettings.getBooleanExtra("isNew", false));
        assertFalse(util.isLogin());
        assertTrue(setting.isFinishing());
        assertTrue(again.isFinishing());
    }
}
