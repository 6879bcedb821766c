package com.ll.yhc.imagepick;

import com.ll.yhc.imagepick.util.GlideImageLoader;

/**
 * 选图设置（单例），ImageGridActivity 打开时读取：多选/单选、最多几张、是否显示拍照格、图片加载器。
 */
public class ImagePicker {

    private static ImagePicker instance;

    private GlideImageLoader imageLoader = new GlideImageLoader();
    private boolean multiMode = true;
    private boolean crop = false;
    private boolean showCamera = true;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
