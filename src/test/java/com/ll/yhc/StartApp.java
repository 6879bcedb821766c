/*
 * A JUnit test with no assertions of its own, run for its printed output. It takes the app from
 * the splash screen to the main screen the way the user would. It then lists every visible
 * non-empty text of that screen, depth first, through print(). When the graphics mode is NATIVE it
 * also saves the drawn screen as a PNG.
 */
package com.ll.yhc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.activity.MainActivity;
import com.ll.yhc.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches the
 * manifest's launcher activity under Robolectric, accepts the terms and grants the storage
 * permission as a phone's user would, and prints the texts of the screen that shows. Run with
 * -Drobolectric.graphicsMode=NATIVE it also writes target/screenshots/start.png (x86 only).
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The confirm button inside the latest popup accepts the terms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission alone gives the activity no result, so its callback is called by
        // hand with request code 1 and a granted result.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Moves the paused main looper's clock on by three seconds, so work the splash screen
        // posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the intent the splash screen started, so the main screen is
        // built here from that intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // A hundred rounds of idling with 20 ms sleeps, about two seconds of real time, let
        // results from other threads reach the main thread before the screen is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = main.get().getWindow().getDecorView();
        System.out.println("== " + main.get().getClass().getSimpleName());
        print(root);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
            // below throws.
            new File("target/screenshots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screenshots/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Skips a view that is not VISIBLE along with all of its children. A TextView with empty text
     * prints nothing, but its children, if it is a group, are still visited.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
