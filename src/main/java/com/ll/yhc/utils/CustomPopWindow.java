/*
 * Wraps a PopupWindow configured through the nested builder, whose defaults are wrap-content size,
 * focusable, outside-touchable and no dimming. The constructor copies the builder's settings once,
 * so later builder changes don't affect a created window. With dimming on, showAtLocation lowers
 * the host Activity window's alpha before showing. The dismiss listener sets it back to 1 on every
 * dismissal, whether from dissmiss or an outside touch.
 */
package com.ll.yhc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，由 PopupWindowBuilder 链式配置后 create()。
 * 开启背景变暗时，弹出期间把所在 Activity 窗口的透明度设为 bgDarkAlpha，关闭时恢复。
 */
public class CustomPopWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean enableBackgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        enableBackgroundDark = builder.enableBackgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A transparent background is set because, without a background drawable, older platform
        // versions do not dismiss the popup on outside touch.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Writes alpha 1 even when dimming is off, which leaves the window fully opaque in
                // either case.
                setWindowAlpha(1f);
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (enableBackgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * The isShowing guard makes a call on a popup that is not showing do nothing.
     */
    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to fade; with any other context, both dimming and
        // restoring are skipped.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {

        private final Context context;
        /**
         * create passes this straight to the PopupWindow, so it must be set with setView before
         * create.
         */
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean enableBackgroundDark = false;
        /**
         * Used when dimming is enabled without setBgDarkAlpha. At 1 there is no visible dimming,
         * and at 0 the window is fully transparent.
         */
        private float bgDarkAlpha = 0.7f;
        private boolean outsideTouchable = true;
        private boolean focusable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean enable) {
            this.enableBackgroundDark = enable;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
