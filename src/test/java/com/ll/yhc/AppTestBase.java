package com.ll.yhc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.PreferenceUtil;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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
