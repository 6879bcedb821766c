/*
 * Robolectric tests of the app's start. They cover the terms popup on the splash screen, with its
 * two links, its accept button and its refuse button on a short screen. They also cover the main
 * screen's silent login from the stored phone number and password, its tab switching and the back
 * key toast. A last test renews a session whose time is already past. visibleFragment() finds the
 * fragment that is shown, so the tab test can tell which page a tap opened.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.SplashActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.fragment.GoodsTypeFragment;
import com.ll.yhc.fragment.MineFragment;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void acceptingTheTermsLeadsToTheHomeScreen() throws IOException {
        // The application object must be the app's own MyApplication class, taken from its
        // manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The storage permission is granted before the splash screen starts, so accepting the
        // terms goes on with no permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView terms = pop.getContentView().findViewById(R.id.wb_content);
        // The spans are taken in text order: the first must open the user agreement (type=1), the
        // second the privacy terms (type=10).
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        assertServed("/h5/join/agreement?type=1", GoodsTest.follow(splash, WebViewActivity.class), "用户协议");
        links[1].onClick(terms);
        assertServed("/h5/join/agreement?type=10", GoodsTest.follow(splash, WebViewActivity.class), "隐私协议");
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Three seconds of looper time let the splash screen's delayed step run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash screen must have started the main screen after the terms were accepted.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** On a small screen the terms scroll and the two buttons still show. */
    @Test
    @Config(qualifiers = "h300dp")
    public void refusingTheTermsClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Views have a height of 0 until layout, so the looper is idled first. Both buttons must
        // then have a real height on the 300dp-high screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.findViewById(R.id.tv_cancle).getHeight() > 0 && pop.findViewById(R.id.tv_confirm).getHeight() > 0);
        pop.findViewById(R.id.tv_cancle).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theHomeScreenLogsInSilentlyAndSwitchesTabs() {
        util.setMobile("13800000000");
        // The stored password is "$base64aes$" followed by the AES form of "123456". The main
        // screen must log in with it alone.
        util.setPsw("$base64aes$" + MD5Utils.get_AES_cbc_encrypt("123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> util.getToken().length() > 0);
        assertTrue(util.isLogin());
        // After the login, the stored after-login time must lie in the future.
        assertTrue(util.getAfterLogInTime() > System.currentTimeMillis());

        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = visibleFragment(main);
        assertTrue(mine instanceof MineFragment);
        main.findViewById(R.id.layout_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(main) instanceof GoodsTypeFragment);
        // Switching tabs must hide the page that was shown before, not only show the new one.
        assertFalse(mine.isVisible());

        // A first press of the back key must show the press-again toast rather than leave.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出示例商城", ShadowToast.getTextOfLatestToast());
    }

    /** A day after a login the start logs in again with the phone's session and keeps it. */
    @Test
    public void aDayOldSessionIsRenewedAtTheStart() {
        signUpAndLogIn("13500050001");
        String token = util.getToken();
        // Setting the stored time one second in the past makes the session due for renewal when
        // the main screen starts.
        util.setAfterLogInTime(System.currentTimeMillis() - 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        quiet();
        assertTrue(util.isLogin());
        // The renewed session must keep the same token, not replace it.
        assertEquals(token, util.getToken());
        assertTrue(util.getAfterLogInTime() > System.currentTimeMillis());
        // Reads every recorded started activity until none are left, and none may be the login
        // screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class), i.getComponent());
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible. A
     * null result fails the instanceof checks in the tab test.
     */
    static Fragment visibleFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
