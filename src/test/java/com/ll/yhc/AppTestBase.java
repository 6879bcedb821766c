package com.ll.yhc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ll.yhc.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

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
