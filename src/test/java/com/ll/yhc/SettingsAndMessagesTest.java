/*
 * Covers the message centre, settings, cache, update check, about page, agreement pages and
 * feedback by driving the real screens under Robolectric. Steps between screens use helpers from
 * MoneyTest: follow clicks a view and builds the screen it starts, next builds the screen an
 * activity last started, tapRow clicks a list row and returnTo hands a finished child back to its
 * caller. fromMine joins logIn, a fresh MainActivity and the 我的 fragment to reach one entry. Tests
 * that publish a release through SERVER clear it in finally, so later tests never see a newer
 * version.
 */
package com.ll.yhc;

import static com.ll.yhc.MoneyTest.follow;
import static com.ll.yhc.MoneyTest.next;
import static com.ll.yhc.MoneyTest.returnTo;
import static com.ll.yhc.MoneyTest.started;
import static com.ll.yhc.MoneyTest.tapRow;
import static com.ll.yhc.MoneyTest.text;
import static com.ll.yhc.MoneyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.activity.AboutAppActivity;
import com.ll.yhc.activity.FeedbackActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.SettingActivity;
import com.ll.yhc.activity.SystemMessageActivity;
import com.ll.yhc.activity.UserMsgCenterActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** Message, settings, update, agreement, about and feedback jobs, driven through their screens. */
public class SettingsAndMessagesTest extends AppTestBase {

    /** 我的 → the view with this id, as a signed-in user opens one of its entries. */
    static <T extends Activity> T fromMine(String mobile, int id, Class<T> screen) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mine(main) gives the 我的 fragment whose view holds the entry; follow clicks it and
        // returns the started screen as the requested type.
        return follow(main, mine(main).getView().findViewById(id), screen);
    }

    /** Places an order for one item, as the order screens do; the stand-in tells the buyer in an order message. */
    static void orderPlaced() {
        BaseRequestModelImpl model = BaseRequestModelImpl.getInstance();
        // An address is saved first and its id read back, because the order call needs an address
        // id; index 0 is used since this user has just saved the one address.
        call(cb -> model.post_EditAddress("371324", "幸福路 1 号", "王小二", "13500030021", cb));
        JSONArray addresses = call(cb -> model.get_AddressList(cb)).json.optJSONArray("address_list");
        String addressId = addresses.optJSONObject(0).optString("id");
        // Only a non-null reply is checked here; the order message it produces is what the
        // message-centre test looks for.
        assertTrue(call(cb -> model.get_CreateOrder("goods", "", 0, 0, "", "", "1", "", "1", "", addressId, "", 0, cb)).json != null);
    }

    @Test
    public void theMessageCentreShowsTheNewestOfEachKind() {
        // Login comes before orderPlaced so the order belongs to this user; fromMine then logs in
        // again with the same number.
        logIn("13500030021");
        orderPlaced();
        UserMsgCenterActivity centre = fromMine("13500030021", R.id.img_notice, UserMsgCenterActivity.class);
        ListView system = centre.findViewById(R.id.list_system), order = centre.findViewById(R.id.list_order);
        // Both lists load asynchronously; each must end with one row, the newest message of its
        // kind.
        waitUntil(() -> system.getAdapter().getCount() == 1 && order.getAdapter().getCount() == 1);
        assertTrue(texts(system.getAdapter().getView(0, null, system)).contains("完善收货地址后即可下单购物。"));
        // Only the end of the order row is fixed, since the start depends on the order placed.
        assertTrue(texts(order.getAdapter().getView(0, null, order)).stream().anyMatch(t -> t.endsWith("已提交，请尽快支付")));
        centre.recreate(); // turning the phone keeps the screen up

        tapRow(order, 0);
        SystemMessageActivity messages = next(centre, SystemMessageActivity.class);
        assertTrue(texts(messages.findViewById(R.id.commonTitle)).contains("订单消息"));
    }

    @Test
    public void readingNoticesMarksThemRead() {
        logIn("13500030022");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine(main).getView().findViewById(R.id.img_notice).performClick();
        // The centre is kept as a controller so it can later be paused, stopped and restarted to
        // make it reload.
        ActivityController<UserMsgCenterActivity> centreScreen = Robolectric.buildActivity(UserMsgCenterActivity.class,
                started(main, UserMsgCenterActivity.class)).setup();
        UserMsgCenterActivity centre = centreScreen.get();
        ListView system = centre.findViewById(R.id.list_system);
        waitUntil(() -> system.getAdapter().getCount() == 1);
        // Before reading, the system row shows the unread count 1.
        assertTrue(texts(system.getAdapter().getView(0, null, system)).contains("1"));

        tapRow(system, 0);
        // Pausing and stopping the centre reproduces it being covered by the notices screen, so
        // the restart below goes through the return path.
        centreScreen.pause().stop();
        SystemMessageActivity notices = next(centre, SystemMessageActivity.class);
        assertTrue(texts(notices.findViewById(R.id.commonTitle)).contains("通知"));
        ListView list = notices.findViewById(R.id.list_msg);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("欢迎来到示例商城"));
        waitUntil(() -> !ShadowLog.getLogsForTag("tenda").isEmpty()); // the screen's note that the server took the read mark

        // Back on the centre, the notice no longer counts as unread.
        centreScreen.restart().start().resume();
        // Runs callbacks posted while the centre resumed before the list is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> system.getAdapter().getCount() == 1);
        assertFalse(texts(system.getAdapter().getView(0, null, system)).contains("1"));
    }

    @Test
    public void settingsShowTheCacheAndClearIt() throws IOException {
        logIn("13500030023");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File cached = new File(main.getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 * 1024 / 2 is 1,572,864 bytes, exactly 1.5 MiB, which settings must show as
            // 1.50M.
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        SettingActivity settings = follow(main, mine(main).getView().findViewById(R.id.img_setting), SettingActivity.class);
        assertEquals("1.50M", text(settings, R.id.tv_cach_size));
        assertEquals("1.0", text(settings, R.id.tv_version));

        settings.findViewById(R.id.layout_clear_cach).performClick();
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads 0M and the file is gone from the cache dir.
        assertEquals("0M", text(settings, R.id.tv_cach_size));
        assertFalse(cached.exists());
    }

    @Test
    public void checkForUpdatesByHand() throws InterruptedException, IOException {
        SettingActivity settings = fromMine("13500030024", R.id.img_setting, SettingActivity.class);
        // The first tap's time is kept so the third tap can be timed to land outside the window in
        // which repeat taps are ignored.
        long firstTap = System.currentTimeMillis();
        settings.findViewById(R.id.layout_version).performClick();
        awaitToast("当前是最新版本");
        ShadowToast.reset();
        // An immediate second tap must produce nothing: a second of looper time passes with no
        // toast.
        settings.findViewById(R.id.layout_version).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());

        try {
            // Publishing 1.1 with notes and a payload makes the next check find a version newer
            // than 1.0.
            SERVER.releaseVersion("1.1", "修复了若干问题", "new build".getBytes());
            // The 3 s between taps is read from the wall clock.
            Thread.sleep(Math.max(0, firstTap + 3100 - System.currentTimeMillis()));
            settings.findViewById(R.id.layout_version).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(texts(update.getWindow().getDecorView()).contains("修复了若干问题"));
            update.findViewById(R.id.btn_update).performClick();
            awaitToast("文件下载完成");

            // a download that broke off left part of the file: the next tap downloads it again
            ShadowToast.reset();
            // Writing 3 bytes where the 9-byte build belongs leaves a short file at the download
            // path, which the next tap must replace by downloading again.
            try (FileOutputStream part = new FileOutputStream(Constant.ALBUM_PATH + "app-release.apk")) {
                part.write("new".getBytes());
            }
            update.findViewById(R.id.btn_update).performClick();
            awaitToast("文件下载完成");
        } finally {
            // Null values clear the release so later tests see 1.0 as current.
            SERVER.releaseVersion(null, null, null);
        }
    }

    @Test
    public void theAboutPageOffersANewerVersion() {
        SettingActivity settings = fromMine("13500030025", R.id.img_setting, SettingActivity.class);
        try {
            // The release exists before the about page opens, so the page's own check finds it and
            // shows the dialog without a tap.
            SERVER.releaseVersion("1.2", "新版本", "new build".getBytes());
            AboutAppActivity about = follow(settings, settings.findViewById(R.id.layout_about), AboutAppActivity.class);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            TextView button = update.findViewById(R.id.btn_update);
            assertEquals("立即升级", button.getText().toString());
            button.performClick();
            // Once the download completes the button reads 立即安装, and a further dialog asks to
            // allow installs from unknown sources.
            waitUntil(() -> "立即安装".equals(button.getText().toString()));
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("安装应用需要打开未知来源权限，请去设置中开启权限"));

            // Back on the update dialog must finish the about page behind it.
            update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(about.isFinishing());
        } finally {
            SERVER.releaseVersion(null, null, null);
        }
    }

    @Test
    public void aboutTheApp() {
        // Reuses the previous test's number; with no release published, no dialog may appear.
        SettingActivity settings = fromMine("13500030025", R.id.img_setting, SettingActivity.class);
        AboutAppActivity about = follow(settings, settings.findViewById(R.id.layout_about), AboutAppActivity.class);
        assertEquals("当前版本  1.0", text(about, R.id.tv_version_code));
        waitUntil(() -> text(about, R.id.tv_version_desp).startsWith("示例商城是一个连接本地商家"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void readTheUserAgreementAndThePrivacyPolicy() throws IOException {
        SettingActivity settings = fromMine("13500030026", R.id.img_setting, SettingActivity.class);
        WebViewActivity agreement = follow(settings, settings.findViewById(R.id.layout_xieyi), WebViewActivity.class);
        assertTrue(texts(agreement.findViewById(R.id.commonTitle)).contains("用户协议"));
        // assertServed is given the path the page should load, including its type parameter, and
        // the text it should show; the privacy page below differs only in type=10.
        assertServed("/h5/join/agreement?type=1", agreement, "用户协议");

        WebViewActivity privacy = follow(settings, settings.findViewById(R.id.layout_yinsi), WebViewActivity.class);
        assertTrue(texts(privacy.findViewById(R.id.commonTitle)).contains("隐私协议"));
        assertServed("/h5/join/agreement?type=10", privacy, "隐私协议");
    }

    @Test
    public void sendFeedbackWithFiveImages() throws IOException {
        SettingActivity settings = fromMine("13500030027", R.id.img_setting, SettingActivity.class);
        FeedbackActivity feedback = follow(settings, settings.findViewById(R.id.layout_feedback), FeedbackActivity.class);
        // Empty content is refused before anything is sent.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        GridView grid = feedback.findViewById(R.id.gridview);
        for (int i = 0; i < 5; i++) {
            File picture = new File(feedback.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(("picture " + i).getBytes());
            }
            // The grid's last cell is the add button, so each round clicks it, answers the picker
            // with one new file and returns to feedback.
            int last = grid.getAdapter().getCount() - 1;
            grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
            ISListActivity picker = next(feedback, ISListActivity.class);
            ArrayList<String> picked = new ArrayList<>();
            picked.add(picture.getPath());
            // The reply carries the path list under result, the key the selector uses.
            picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
            picker.finish();
            // returnTo delivers the finished picker's result to feedback, adding the picture to
            // the grid.
            returnTo(feedback, picker);
        }
        // A count of 5 after five pictures means no add cell remains once the limit is reached.
        assertEquals(5, grid.getAdapter().getCount());
        // Cell 4 is now a picture, so tapping it must not open the picker: any intent it starts
        // has no component.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        for (Intent started; (started = shadowOf(feedback).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The server accepts text and pictures, and the screen closes.
        awaitToast("感谢您的宝贵意见");
        assertTrue(feedback.isFinishing());
    }
}
