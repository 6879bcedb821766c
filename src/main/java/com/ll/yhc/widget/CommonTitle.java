/*
 * Builds a title bar in code: a vertical layout with a hidden 24dp status spacer above a 48dp
 * white row. The row's children appear left to right in creation order: back icon, stretched
 * title, right-left text, right-left image, right image, right-image-right text, and right text.
 * Apart from the back icon and the title, all of them start hidden. Taps go to listener fields
 * that setters fill in later, and the text and image setters also make their view visible.
 */
package com.ll.yhc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.presenter.OnCommonTitleBtnLeftClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImageRightLeftClick;
import com.ll.yhc.presenter.OnCommonTitleImgRightClick;
import com.ll.yhc.presenter.OnCommonTitleRightImgRightClick;

/**
 * 通用标题栏：状态栏占位、返回、标题、右侧文字和图片。返回键默认关闭所在页面。
 * 右侧文字的 id 是 btn_next，页面可以直接找到它。
 */
public class CommonTitle extends LinearLayout {

    /**
     * The views are created once in the constructor and are changed afterwards only through the
     * setters below.
     */
    private View statusView;
    private LinearLayout mainBg;
    private ImageView imgLeft, imgRightLeft, imgRight;
    private TextView tvTitle, tvRightLeft, tvRightImgRight, tvRight;

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusView = new View(context);
        // Hidden until setStatusVisible is called, so the bar is 48dp tall by default.
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(24)));
        // mainBg must exist before any image() or text() call, because those helpers add their
        // view to it.
        mainBg = new LinearLayout(context);
        mainBg.setGravity(Gravity.CENTER_VERTICAL);
        mainBg.setBackgroundColor(Color.WHITE);
        addView(mainBg, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        // The back icon is the only child created with an image; the others pass 0 and start
        // empty.
        imgLeft = image(android.R.drawable.ic_media_previous);
        // Listener fields are read at click time, so setting them after construction still takes
        // effect.
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set left listener replaces the default. The page is finished only when no
                // listener is set and the context is itself an Activity; otherwise the tap does
                // nothing.
                if (leftClick != null) {
                    leftClick.onBtnLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // The zero width and weight 1 set below let the title take all the space left over, which
        // pushes the right-hand views to the right edge.
        tvTitle = text(18);
        tvTitle.setGravity(Gravity.CENTER);
        ((LayoutParams) tvTitle.getLayoutParams()).weight = 1;
        ((LayoutParams) tvTitle.getLayoutParams()).width = 0;
        tvRightLeft = text(14);
        tvRightLeft.setVisibility(GONE);
        tvRightLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightLeftClick != null) {
                    rightLeftClick.onBtnRightLeftClick();
                }
            }
        });
        imgRightLeft = image(0);
        imgRightLeft.setVisibility(GONE);
        imgRightLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgRightLeftClick != null) {
                    imgRightLeftClick.onImgRightLeftClick();
                }
            }
        });
        imgRight = image(0);
        imgRight.setVisibility(GONE);
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgRightClick != null) {
                    imgRightClick.onImgRightClick();
                }
            }
        });
        tvRightImgRight = text(14);
        tvRightImgRight.setVisibility(GONE);
        tvRightImgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightImgRightClick != null) {
                    rightImgRightClick.onRightImgRightClick();
                }
            }
        });
        tvRight = text(14);
        tvRight.setId(R.id.btn_next);
        tvRight.setVisibility(GONE);
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClick != null) {
                    rightClick.onBtnRightClick();
                }
            }
        });
    }

    /**
     * Converts dp to pixels and truncates the result: at density 1.5, dp(12) is 18 and dp(24) is
     * 36; at 2.75, dp(12) is 33.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Creates a 48dp square icon with 12dp padding on every side, which leaves a 24dp image area,
     * and appends it to the row; a res of 0 leaves it empty.
     */
    private ImageView image(int res) {
        ImageView view = new ImageView(getContext());
        if (res != 0) {
            view.setImageResource(res);
        }
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        mainBg.addView(view, new LayoutParams(dp(48), dp(48)));
        return view;
    }

    /**
     * Creates single-line dark grey text sized in sp, centred vertically with 12dp side padding,
     * as tall as the row and as wide as its text, and appends it to the row.
     */
    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setSingleLine();
        mainBg.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Each listener stays null until its setter is called; a null listener makes its tap do
     * nothing, except on the back icon.
     */
    private OnCommonTitleBtnLeftClick leftClick;
    private OnCommonTitleBtnRightLeftClick rightLeftClick;
    private OnCommonTitleBtnRightClick rightClick;
    private OnCommonTitleImgRightClick imgRightClick;
    private OnCommonTitleRightImgRightClick rightImgRightClick;
    private OnCommonTitleImageRightLeftClick imgRightLeftClick;

    /**
     * Replaces the white row colour set in the constructor.
     */
    public void setMainBgBackground(Drawable drawable) {
        mainBg.setBackground(drawable);
    }

    public void setLeftDrawable(Drawable drawable) {
        imgLeft.setImageDrawable(drawable);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as sp, the same unit that text() uses.
     */
    public void setTitleSize(int textSize) {
        tvTitle.setTextSize(textSize);
    }

    /**
     * Setting the text also shows the view; setRightLeftTextViewInVisible hides it again with
     * GONE, so it stops taking space.
     */
    public void setRightLeftText(String text) {
        tvRightLeft.setText(text);
        tvRightLeft.setVisibility(VISIBLE);
    }

    public void setRightLeftTextColor(int color) {
        tvRightLeft.setTextColor(color);
    }

    public void setRightLeftTextSize(int textSize) {
        tvRightLeft.setTextSize(textSize);
    }

    /**
     * Shows the text even if it was hidden earlier; an empty string still leaves an empty, padded
     * view in the row.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightTextSize(int textSize) {
        tvRight.setTextSize(textSize);
    }

    public void setRightImgRightText(String text) {
        tvRightImgRight.setText(text);
        tvRightImgRight.setVisibility(VISIBLE);
    }

    public void setRightImgRightTextColor(int color) {
        tvRightImgRight.setTextColor(color);
    }

    public void setRightImgRightTextSize(int textSize) {
        tvRightImgRight.setTextSize(textSize);
    }

    /**
     * Shows the image; passing null clears it but keeps the 48dp slot visible.
     */
    public void setRightDrawable(Drawable drawable) {
        imgRight.setImageDrawable(drawable);
        imgRight.setVisibility(VISIBLE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the title's weight takes up the freed width.
     */
    public void setRightTextViewInVisible() {
        tvRight.setVisibility(GONE);
    }

    public void setRightTextViewVisible() {
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightLeftTextViewInVisible() {
        tvRightLeft.setVisibility(GONE);
    }

    public void setRightLeftTextViewVisible() {
        tvRightLeft.setVisibility(VISIBLE);
    }

    public void setOnCommonTitleLeftClick(OnCommonTitleBtnLeftClick click) {
        leftClick = click;
    }

    public void setOnCommonTitleRightLeftClick(OnCommonTitleBtnRightLeftClick click) {
        rightLeftClick = click;
    }

    public void setOnCommonTitleRightClick(OnCommonTitleBtnRightClick click) {
        rightClick = click;
    }

    public void setOnCommonTitleImgRightClick(OnCommonTitleImgRightClick click) {
        imgRightClick = click;
    }

    public void setOnCommonTitleRightImgRightClick(OnCommonTitleRightImgRightClick click) {
        rightImgRightClick = click;
    }

    public void setOnCommonTitleImgRightLeftClick(OnCommonTitleImageRightLeftClick click) {
        imgRightLeftClick = click;
    }

    public void setStatusColor(int color) {
        statusView.setBackgroundColor(color);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE; showing the spacer adds 24dp
     * above the row in the colour given to setStatusColor.
     */
    public void setStatusVisible(int vis) {
        statusView.setVisibility(vis);
    }
}
