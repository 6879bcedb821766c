/*
 * Replacement for ImageSelector (not served by any registry reachable here): draws one picture of the
 * picker's grid; the app gives one that uses Glide.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
