/*
 * Base for screens that host fragments. onCreate registers the activity with the application and
 * keeps itself as mContext, and onDestroy removes that record and unregisters it from the default
 * EventBus. relogin clears the login flag through util, calls close on the application and starts
 * the login screen. The two showFullScreenDialog variants and dialogDismiss share one
 * MBProgressHUD field. Each title helper forwards one setting or listener to the CommonTitle view
 * with id commonTitle, if the current layout has one.
 */
package com.ll.yhc.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ll.yhc.MyApplication;
import com.ll.yhc.R;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnLeftClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImageRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImgRightClick;
import com.ll.yhc.presenter.OnCommonTitleRightImgRightClick;
import com.ll.yhc.utils.ACache;
import com.ll.yhc.utils.util;
import com.ll.yhc.widget.CommonTitle;
import com.ll.yhc.widget.MBProgressHUD;

import org.greenrobot.eventbus.EventBus;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Assigned in onCreate from getApplication, so it is null until then.
     */
    protected MyApplication myApplication;
    /**
     * This activity itself, stored so the dialog helpers and subclasses have a Context to pass.
     */
    protected Context mContext;
    /**
     * Holds only the most recent HUD, and each showFullScreenDialog call replaces it, so
     * dialogDismiss can only reach the last one created.
     */
    private MBProgressHUD mdialog = null;
    protected ACache aCache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = (MyApplication) this.getApplication();
        // Paired with removeActivity in onDestroy, so the application records this activity only
        // while it is alive.
        myApplication.addActivity(this);
        mContext = BaseFragmentActivity.this;
    }

    protected void relogin() {
        // The login state is cleared first, before the application is closed and the login screen
        // is started.
        util.setIsLogin(false);
        myApplication.close();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Subclasses call this when they want events delivered; the registration lasts until onDestroy
     * unregisters it.
     */
    public void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends any registration made by registerEventBus, and the next line then drops this
        // activity from the application's record.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * Builds a new HUD bound to this activity and shows msg in it. Any earlier HUD reference is
     * overwritten, not dismissed.
     */
    public void showFullScreenDialog(String msg) {
        mdialog = new MBProgressHUD(mContext);
        mdialog.showString(msg);
    }

    /**
     * Works the same as the string variant but shows the HUD without a message.
     */
    public void showFullScreenDialog() {
        mdialog = new MBProgressHUD(mContext);
        mdialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown, since mdialog starts null. After a dismiss the
     * reference is kept, so a second call dismisses the same HUD again.
     */
    public void dialogDismiss() {
        if (mdialog != null) {
            mdialog.dismiss();
        }
    }
    /**
     * 设置标题栏背景颜色
     *
     * @param drawable 颜色
     */
    public void setMainBgBackground(Drawable drawable) {
        // Like every title helper below, this looks up the view by id on each call. The helpers
        // therefore work only after setContentView, and they do nothing when the layout has no
        // commonTitle view.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setMainBgBackground(drawable);
        }
    }

    /**
     * 设置返回键图标
     *
     * @param drawable drawable对象
     */
    public void setLeftDrawable(Drawable drawable) {
        // Only the drawable is changed here; the left button's click handling is set separately
        // through setOnCommonTitleLeftClick.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setLeftDrawable(drawable);
        }
    }

    /**
     * 标题文字
     */
    public void setTitleText(String text) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setTitleText(text);
        }

    }

    /**
     * 标题文字颜色
     */
    public void setTitleTextColor(int resourceId) {
        // resourceId is forwarded as-is. The name marks it as a resource id, unlike the plain
        // color value that setStatusColor takes.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setTitleColor(resourceId);
        }
    }

    /**
     * 标题文字大小
     */
    public void setTitleTextSize(int textSize) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setTitleSize(textSize);
        }
    }
    /**
     * 控制标题左侧文字
     *
     * @param text
     */
    public void setRightLeftText(String text) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightLeftText(text);
        }
    }

    /**
     * 标题左侧文字颜色
     */
    public void setRightLeftTextColor(int resourceId) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightLeftTextColor(resourceId);
        }
    }

    /**
     * 标题左侧文字大小
     */
    public void setRightLeftTextSize(int textSize) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightLeftTextSize(textSize);
        }
    }
    /**
     * 控制标题最右侧文字
     *
     * @param text
     */
    public void setRightText(String text) {
        // setRightText and setRightImgRightText pass their text to different CommonTitle setters,
        // so each changes its own slot.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightText(text);
        }
    }

    /**
     * 标题最右侧文字颜色
     */
    public void setRightTextColor(int resourceId) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightTextColor(resourceId);
        }
    }

    /**
     * 标题最右侧文字大小
     */
    public void setRightTextSize(int textSize) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightTextSize(textSize);
        }
    }
    /**
     * 控制标题右侧文字
     *
     * @param text
     */
    public void setRightImgRightText(String text) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightImgRightText(text);
        }
    }

    /**
     * 标题右侧文字颜色
     */
    public void setRightImgRightTextColor(int resourceId) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightImgRightTextColor(resourceId);
        }
    }

    /**
     * 标题右侧文字大小
     */
    public void setRightImgRightTextSize(int textSize) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightImgRightTextSize(textSize);
        }
    }
    /**
     * 控制标题右侧图片
     *
     * @param drawable
     */
    public void setRightDrawable(Drawable drawable) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightDrawable(drawable);
        }
    }
    /**
     * 控制左侧文字隐藏
     */
    public void setRightLeftTextViewInVisible() {
        // The visibility toggles take no argument; call setRightLeftTextViewVisible to undo this
        // one.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightLeftTextViewInVisible();
        }
    }

    /**
     * 控制左侧文字显示
     */
    public void setRightLeftTextViewVisible() {

        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setRightLeftTextViewVisible();
        }
    }
    /**
     *
     * 标题左侧点击事件
     *
     * @param onCommonTitleBtnLeftClick
     */
    public void setOnCommonTitleLeftClick(OnCommonTitleBtnLeftClick onCommonTitleBtnLeftClick) {
        // Listener setters, like the other helpers, are dropped silently when the title view is
        // missing, so register them after setContentView.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleLeftClick(onCommonTitleBtnLeftClick);
        }
    }

    /**
     * 标题左侧文字点击事件
     *
     * @param onCommonTitleBtnRightLeftClick
     */
    public void setOnCommonTitleRightLeftClick(
            OnCommonTitleBtnRightLeftClick onCommonTitleBtnRightLeftClick) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleRightLeftClick(onCommonTitleBtnRightLeftClick);
        }
    }
    /**
     * 标题右侧文字点击事件
     *
     * @param onCommonTitleBtnRightClick
     */
    public void setOnCommonTitleRightClick(
            OnCommonTitleBtnRightClick onCommonTitleBtnRightClick) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleRightClick(onCommonTitleBtnRightClick);
        }
    }
    /**
     *
     * 标题右侧图片点击事件
     *
     * @param onCommonTitleImgRightClick
     */
    public void setOnCommonTitleImgRightClick(OnCommonTitleImgRightClick onCommonTitleImgRightClick) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleImgRightClick(onCommonTitleImgRightClick);
        }
    }

    /**
     * 标题右侧文字点击事件
     *
     * @param onCommonTitleRightImgRightClick
     */
    public void setOnCommonTitleRightImgRightClick(OnCommonTitleRightImgRightClick onCommonTitleRightImgRightClick) {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleRightImgRightClick(onCommonTitleRightImgRightClick);
        }
    }

    /**
     * 左侧图片点击事件
     *
     * @param onCommonTitleRightLeftImgClick
     */
    public void setOnCommonTitleImgRightLeftClick(OnCommonTitleImageRightLeftClick onCommonTitleRightLeftImgClick) {
        // The parameter type is OnCommonTitleImageRightLeftClick even though the parameter is
        // named for a left image click.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleImgRightLeftClick(onCommonTitleRightLeftImgClick);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color color值
     */
    public void setStatusColor(int color) {
        // color is a color value here, per the javadoc, not a resource id as in the text-color
        // helpers.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setStatusColor(color);
        }
    }

    /**
     * 设置状态栏是否可见
     *
     * @param vis 可取值：View.VISIBLE; View.INVISIBLE; View.GONE;
     */
    public void setStatusVisible(int vis) {
        // The value goes to CommonTitle unchecked, so it should be one of the three View
        // visibility constants listed above.
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        if (null != commonTitle) {
            commonTitle.setStatusVisible(vis);
        }
    }
}
