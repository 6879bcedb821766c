/*
 * Single no-argument callback for a right-image click on the title bar's right side.
 */
package com.ll.yhc.presenter;

/**
 * 点击事件
 */
public interface OnCommonTitleRightImgRightClick {
    void onRightImgRightClick();
}
