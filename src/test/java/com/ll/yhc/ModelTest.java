/*
 * Tests of BaseRequestModelImpl with no screens: one shared callback stores either the success
 * JSON or the error status, and await polls until one of them is set. login posts the encrypted
 * password and returns the token, or null on an error. The tests cover a signed request after
 * login, an error answer and a non-JSON answer, and a session made stale by a newer login, which
 * must be cleared and sent back to the login screen.
 */
package com.ll.yhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.MD5Utils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** BaseRequestModelImpl against the stand-in: signed requests, answers, errors, forced logout. */
public class ModelTest extends AppTestBase {

    static final String MOBILE = "13800000000";

    /**
     * Atomic references let a callback on another thread publish its result to the polling lambda.
     */
    final AtomicReference<JSONObject> success = new AtomicReference<>();
    final AtomicReference<StatusValues> error = new AtomicReference<>();
    /**
     * Each test class instance has one callback, so every request in a test reports into the same
     * two references.
     */
    final HttpRequestCallBack callBack = new HttpRequestCallBack() {
        @Override
        public void onSuccess(JSONObject response) {
            success.set(response);
        }

        @Override
        public void onError(StatusValues status) {
            error.set(status);
        }
    };

    void await() {
        waitUntil(() -> success.get() != null || error.get() != null);
    }

    String login(String password) {
        // Both are cleared so await cannot return on the previous request's answer.
        success.set(null);
        error.set(null);
        // The password goes out AES-encrypted behind a "$base64aes$" marker; the third argument is
        // left empty.
        BaseRequestModelImpl.getInstance().post_Login(MOBILE, "$base64aes$" + MD5Utils.get_AES_cbc_encrypt(password), "", callBack);
        await();
        // Null marks a failed login; otherwise the session token from the answer.
        return success.get() == null ? null : success.get().optString("token");
    }

    @Test
    public void signedRequestsAreAnswered() {
        // Installing the token first makes getMineDetails go out as the logged-in user.
        util.setToken(login("123456"));
        success.set(null);
        BaseRequestModelImpl.getInstance().getMineDetails(callBack);
        await();
        assertEquals(MOBILE, success.get().optJSONObject("user").optString("mobile"));
    }

    @Test
    public void errorsAndUnreadableAnswersGoToOnError() {
        // A wrong password goes to onError, so login yields null.
        assertEquals(null, login("wrong-password"));
        assertFalse(error.get().getError().isEmpty());

        error.set(null);
        // An image path does not answer with JSON, so the model reports DATA_ERROR instead of
        // calling onSuccess.
        BaseRequestModelImpl.getInstance().getRequest("/img/1.png", callBack);
        await();
        assertEquals("DATA_ERROR", error.get().getError());
    }

    @Test
    public void aNewerLoginElsewhereClearsTheSession() {
        // A built screen provides the application whose started activities are checked at the end.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String first = login("123456");
        // Each login issues a new token, so the first one is now out of date.
        assertNotEquals(first, login("123456"));
        // Restoring the older token and the logged-in flag mimics a phone whose session was taken
        // over elsewhere.
        util.setToken(first);
        util.setIsLogin(true);
        success.set(null);
        BaseRequestModelImpl.getInstance().getMineDetails(callBack);
        await();
        // The server answers the stale token with code 11001.
        assertEquals(11001, error.get().getError_code());
        assertFalse(util.isLogin());
        assertEquals("", util.getToken());
        // The login screen is started from the application, not from an activity.
        Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isNew tells the login screen it was opened by a forced logout.
        assertTrue(next.getBooleanExtra("isNew", false));
    }
}
