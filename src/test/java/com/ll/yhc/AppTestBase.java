package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.fragment.MineFragment;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once on a free port; the
 * app's BaseApi reads its address from the setting yhc.base_ip.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StubServer SERVER = StubServer.start(freePort());

    /** Picks a free port and points the app at it before the server (which reads BaseApi) starts. */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("yhc.base_ip", "http://127.0.0.1:" + socket.getLocalPort());
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app keeps its preferences in a singleton that outlives each test's application. */
    @Before
    public void clearStoredSession() {
        PreferenceUtil.getInstance().edit().clear().commit();
    }

    /** Answer of one model call: the JSON on success, else the error. */
    protected static final class Answer implements HttpRequestCallBack {
        public JSONObject json;
        public StatusValues error;

        @Override
        public void onSuccess(JSONObject response) {
            json = response;
        }

        @Override
        public void onError(StatusValues status) {
            error = status;
        }
    }

    /** Makes one model call and waits for its answer. */
    protected static Answer call(Consumer<HttpRequestCallBack> request) {
        Answer answer = new Answer();
        request.accept(answer);
        waitUntil(() -> answer.json != null || answer.error != null);
        return answer;
    }

    /**
     * Registers the mobile (password 123456) unless it already is, and logs in with it the way
     * the login screen does, so each test class can have an account of its own on the shared
     * stand-in.
     */
    protected static void signUpAndLogIn(String mobile) {
        BaseRequestModelImpl model = BaseRequestModelImpl.getInstance();
        String password = "$base64aes$" + MD5Utils.get_AES_cbc_encrypt("123456");
        if (call(cb -> model.get_Register_Sms_Code(mobile, cb)).json != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("user_phone", mobile);
            map.put("password", password);
            map.put("nickname", "用户" + mobile.substring(7));
            map.put("code", SERVER.lastSmsCode(mobile));
            call(cb -> model.post_Register(map, cb));
        }
        JSONObject login = call(cb -> model.post_Login(mobile, password, "", cb)).json;
        util.setToken(login.optString("token"));
        util.setIsLogin(true);
        util.setMobile(mobile);
        util.setPsw(password);
    }

    /** Logs in as the login screen does, fresh for a day, so the main screen does not log in again. */
    protected static void logIn(String mobile) {
        signUpAndLogIn(mobile);
        util.setAfterLogInTime(System.currentTimeMillis() + 86400000L);
    }

    /**
     * Waits until no request is under way and every answer has reached the screens (after a frame,
     * so pages a layout pass creates have sent theirs).
     */
    protected static void quiet() {
        Dispatcher dispatcher = OkHttpUtils.client().dispatcher();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            waitUntil(() -> dispatcher.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() > 0);
    }

    protected static void awaitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The first text view under v showing this text. */
    protected static TextView withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Hands the result of a finished screen back to the screen that opened it for a result. */
    protected static void giveBack(Activity opener, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web screen loaded this page of the stand-in, and the stand-in answers it with its title. */
    protected static void assertServed(String path, WebViewActivity page, String title) throws IOException {
        String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(SERVER.baseUrl() + path, loaded);
        HttpURLConnection c = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
    }

    /** The 我的 tab of the main screen, with the profile loaded. */
    protected static MineFragment mine(MainActivity main) {
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
