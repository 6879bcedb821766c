/*
 * Loads one carousel image into an ImageView through Glide, using a single placeholder resource.
 */
package com.ll.yhc.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的图片加载：Glide 加载，加载中和失败时显示占位图。
 */
public class GlideImageLoader {

    private int placeholderResId;

    public GlideImageLoader(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same resource shows while loading and when loading fails; path is anything Glide's
        // load accepts, such as a URL string.
        Glide.with(context).load(path).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
