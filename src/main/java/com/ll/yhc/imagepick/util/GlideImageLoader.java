/*
 * Loads a local image path into the ImageView through Glide, resized to the given width and height
 * and center-cropped to fill it.
 */
package com.ll.yhc.imagepick.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 选图网格的缩略图加载：Glide 按格子大小加载本地图片并居中裁剪。
 */
public class GlideImageLoader {

    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
