/*
 * Replacement for ImageSelector (not served by any registry reachable here): keeps the image loader
 * and opens the picker screen (ui.ISListActivity) for a result. On a pick the screen answers
 * RESULT_OK with the absolute paths of the pictures in the "result" extra (ArrayList<String>).
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** source: the Activity that gets the result. */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Activity activity = (Activity) source;
        activity.startActivityForResult(new Intent(activity, ISListActivity.class).putExtra("config", config), requestCode);
    }
}
