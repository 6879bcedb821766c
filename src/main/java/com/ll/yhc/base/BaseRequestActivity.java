/*
 * Base for screens that load data and switch between content, empty and network-error views.
 * onCreate locks the screen to portrait, installs the activity_base_request wrapper, applies the
 * immersive status bar in textcolor_red, and then builds the view references. Building them
 * includes inflating the subclass layout from getContentViewResId into the content frame.
 * Subclasses call getSuccess, getSuccessNoData or getFailNetError to show one of the three areas,
 * and a tap on the error area calls the listener given to setOnLayoutNetErrorClick. The title
 * helpers forward to a CommonTitle that is looked up once, in initView.
 */
package com.ll.yhc.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.presenter.OnCommonTitleBtnLeftClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImageRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImgRightClick;
import com.ll.yhc.presenter.OnCommonTitleRightImgRightClick;
import com.ll.yhc.presenter.OnLayoutNetErrorClick;
import com.ll.yhc.utils.StatusBarUtil;
import com.ll.yhc.widget.CommonTitle;

public abstract  class BaseRequestActivity extends BaseActivity {
    private FrameLayout layoutContent;
    private View layoutError,layoutNodata;
    private TextView tvErrorMsg,tvEmptyMsg;
    private ImageView imgEmpty,imgError;
    /**
     * Set to this activity in onCreate, before the views are built.
     */
    public Context mContext;
    /**
     * Cached once in initView, unlike BaseFragmentActivity, which looks it up on every call. It
     * stays null if the wrapper layout lacks the id.
     */
    private CommonTitle commonTitle;
    /**
     * Null until setOnLayoutNetErrorClick is called, and taps on the error area are ignored while
     * it is null.
     */
    private OnLayoutNetErrorClick netErrorClick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before initView, which finds every view by id inside this wrapper layout.
        setContentView(R.layout.activity_base_request);
        StatusBarUtil.immersive(getWindow(), getResources().getColor(R.color.textcolor_red));
        // Runs inside this onCreate, so a subclass's getContentViewResId is called before any code
        // the subclass places after super.onCreate. It must not depend on fields set there.
        initView();
    }

    /**
     * Layout resource for the subclass's own content, which is placed inside the wrapper's content
     * frame.
     */
    abstract public @LayoutRes
    int getContentViewResId();

    private void initView(){
        commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        layoutError = findViewById(R.id.layout_error);
        layoutNodata = findViewById(R.id.layout_empty);
        imgEmpty = (ImageView) findViewById(R.id.img_empty);
        tvEmptyMsg = (TextView) findViewById(R.id.tv_empty_message);
        imgError = (ImageView) findViewById(R.id.img_error);
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_message);
        layoutContent = (FrameLayout) findViewById(R.id.layout_content);
        // Inflated without a parent, so the root's own layout_ attributes are not applied. addView
        // then gives it the FrameLayout default params, which fill both directions.
        View view = LayoutInflater.from(BaseRequestActivity.this).inflate(getContentViewResId(), null);
        layoutContent.addView(view);
        // Installed once, but netErrorClick is read at tap time, so a listener set later still
        // takes effect.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(netErrorClick!=null){
                    netErrorClick.onNetErrorClick();
                }
            }
        });
    }

    public void setOnLayoutNetErrorClick(OnLayoutNetErrorClick netErrorClick){
        this.netErrorClick = netErrorClick;
    }

    /**
     * Each of the three state methods makes one area visible and sets the other two to GONE, so
     * the last call wins. For example, getFailNetError after getSuccess hides the content and
     * shows the error area. All three need initView to have run, because the fields are null
     * before onCreate.
     */
    public void getSuccess() {
        layoutContent.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
    }

    public void getSuccessNoData() {
        layoutNodata.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
    }

    public void getFailNetError() {
        layoutError.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        layoutNodata.setVisibility(View.GONE);
    }

    /**
     * These four setters touch the wrapper's empty and error views directly with no null check, so
     * call them only after onCreate.
     */
    public void setEmptyDrawable(Drawable drawable){
        imgEmpty.setImageDrawable(drawable);
    }

    public void setEmptyText(String txt){
        tvEmptyMsg.setText(txt);
    }
    public void setErrorDrawable(Drawable drawable){
        imgError.setImageDrawable(drawable);
    }

    public void setErrotText(String txt){
        tvErrorMsg.setText(txt);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param drawable 颜色
     */
    public void setMainBgBackground(Drawable drawable) {
        // The field is assigned in initView, so this check only guards a wrapper layout without a
        // commonTitle view.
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
        if (null != commonTitle) {
            commonTitle.setLeftDrawable(drawable);
        }
    }

    /**
     * 标题文字
     */
    public void setTitleText(String text) {
        if (null != commonTitle) {
            commonTitle.setTitleText(text);
        }

    }

    /**
     * 标题文字颜色
     */
    public void setTitleTextColor(int resourceId) {
        // resourceId is passed straight to CommonTitle.setTitleColor; it is not resolved here.
        if (null != commonTitle) {
            commonTitle.setTitleColor(resourceId);
        }
    }

    /**
     * 标题文字大小
     */
    public void setTitleTextSize(int textSize) {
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
        if (null != commonTitle) {
            commonTitle.setRightLeftText(text);
        }
    }

    /**
     * 标题左侧文字颜色
     */
    public void setRightLeftTextColor(int resourceId) {
        if (null != commonTitle) {
            commonTitle.setRightLeftTextColor(resourceId);
        }
    }

    /**
     * 标题左侧文字大小
     */
    public void setRightLeftTextSize(int textSize) {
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
        if (null != commonTitle) {
            commonTitle.setRightText(text);
        }
    }

    /**
     * 标题最右侧文字颜色
     */
    public void setRightTextColor(int resourceId) {
        if (null != commonTitle) {
            commonTitle.setRightTextColor(resourceId);
        }
    }

    /**
     * 标题最右侧文字大小
     */
    public void setRightTextSize(int textSize) {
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
        if (null != commonTitle) {
            commonTitle.setRightImgRightText(text);
        }
    }

    /**
     * 标题右侧文字颜色
     */
    public void setRightImgRightTextColor(int resourceId) {
        if (null != commonTitle) {
            commonTitle.setRightImgRightTextColor(resourceId);
        }
    }

    /**
     * 标题右侧文字大小
     */
    public void setRightImgRightTextSize(int textSize) {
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
        if (null != commonTitle) {
            commonTitle.setRightDrawable(drawable);
        }
    }
    /**
     * 控制最右文字隐藏
     */
    public void setRightTextViewInVisible() {
        // The far-right text toggles exist here but not in BaseFragmentActivity.
        if (null != commonTitle) {
            commonTitle.setRightTextViewInVisible();
        }
    }

    /**
     * 控制最右文字显示
     */
    public void setRightTextViewVisible() {
        if (null != commonTitle) {
            commonTitle.setRightTextViewVisible();
        }
    }
    /**
     * 控制左侧文字隐藏
     */
    public void setRightLeftTextViewInVisible() {
        if (null != commonTitle) {
            commonTitle.setRightLeftTextViewInVisible();
        }
    }

    /**
     * 控制左侧文字显示
     */
    public void setRightLeftTextViewVisible() {
        if (null != commonTitle) {
            commonTitle.setRightLeftTextViewVisible();
        }
    }

    /**
     * 标题左侧点击事件
     *
     * @param onCommonTitleBtnLeftClick
     */
    public void setOnCommonTitleLeftClick(OnCommonTitleBtnLeftClick onCommonTitleBtnLeftClick) {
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
        if (null != commonTitle) {
            commonTitle.setOnCommonTitleRightClick(onCommonTitleBtnRightClick);
        }
    }

    /**
     * 标题右侧图片点击事件
     *
     * @param onCommonTitleImgRightClick
     */
    public void setOnCommonTitleImgRightClick(OnCommonTitleImgRightClick onCommonTitleImgRightClick) {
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
        // Takes a color value, per the javadoc, not a resource id.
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
        if (null != commonTitle) {
            commonTitle.setStatusVisible(vis);
        }
    }

    /**
     * Hides or shows the whole title bar rather than a single slot. Pass View.VISIBLE,
     * View.INVISIBLE or View.GONE, as setVisibility expects.
     */
    public void setTitleBarVisible(int visible){
        if(null!=commonTitle){
            commonTitle.setVisibility(visible);
        }
    }
}
