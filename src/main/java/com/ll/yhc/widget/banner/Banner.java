/*
 * Runs a looping image carousel. start() installs a fresh pager adapter that creates one ImageView
 * per image and hands it to the GlideImageLoader, and it rebuilds the dot row. A self-reposting
 * Runnable advances the pager while isPlaying is set. Only startAutoPlay and stopAutoPlay change
 * that flag, driven by start(), touches and window attach and detach. Each selected page updates
 * both the dots and the "n/total" text, and layoutIndicators picks which of the two shows from the
 * style and the image count. start() has to follow setImages, because the dots are created only
 * there.
 */
package com.ll.yhc.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 逐张显示图片，每 delayTime 毫秒自动翻到下一张（末张后回到首张），手指按住时暂停。
 * 用法：setImages(list).setImageLoader(loader).start()。
 * setScaleType 取 ImageView 的缩放码（与 android:scaleType 同序：0 matrix、1 fitXY、2 fitStart、3 fitCenter、
 * 4 fitEnd、5 center、6 centerCrop、7 centerInside）；setBannerStyle：0 无指示器、1 圆点（默认）、2 数字“1/3”；
 * setIndicatorGravity 取 Gravity 水平值（默认居中）。
 */
public class Banner extends FrameLayout {

    /**
     * Values accepted by setBannerStyle: no indicator, a dot row, or position/total text.
     */
    private static final int STYLE_NONE = 0;
    private static final int STYLE_CIRCLE = 1;
    private static final int STYLE_NUM = 2;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final TextView numIndicator;
    private final float density;

    /**
     * The caller's items are copied in here, so later changes to the passed list don't reach the
     * pager.
     */
    private final List<Object> images = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int bannerStyle = STYLE_CIRCLE;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    /**
     * Milliseconds between automatic page turns. It is read on each repost, so a new value applies
     * from the next turn.
     */
    private int delayTime = 2000;
    /**
     * Prevents posting playTask twice; without it, each ACTION_UP or reattach would start another
     * chain of page turns.
     */
    private boolean isPlaying = false;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and reposts itself. With 3 images and item 2 showing, (2 + 1) % 3
            // = 0 wraps back to the first. With one image or none, nothing moves and the chain
            // ends.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both indicators are added after the pager so they draw above it; layoutIndicators later
        // sets their gravity and margins.
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setTextSize(12);
        GradientDrawable numBackground = new GradientDrawable();
        numBackground.setColor(0x80000000);
        numBackground.setCornerRadius(10 * density);
        numIndicator.setBackground(numBackground);
        int padding = (int) (6 * density);
        // Vertical padding is a third of the horizontal: at density 3, that is 18px at the sides
        // and 6px at the top and bottom.
        numIndicator.setPadding(padding, padding / 3, padding, padding / 3);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Keeps the dots and the number text in step with the selected page, whether it changed by
        // swipe or by playTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * The list is cleared first, so passing null empties the carousel; returns this for chaining.
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // Re-applies visibility at once, since layoutIndicators chooses which indicator shows from
        // the style.
        layoutIndicators();
    }

    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        layoutIndicators();
    }

    public void setScaleType(int type) {
        // The indices match the list in the class comment. An out-of-range type is ignored and the
        // previous scale type is kept. Pages that already exist are updated in place, and new
        // pages read the field.
        ImageView.ScaleType[] types = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
        if (type >= 0 && type < types.length) {
            scaleType = types[type];
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                ((ImageView) viewPager.getChildAt(i)).setScaleType(scaleType);
            }
        }
    }

    /** 按当前图片重建页面和指示器，从第一张开始自动轮播 */
    public void start() {
        // Stopping first means repeated start() calls never leave two playTask chains running.
        stopAutoPlay();
        // A new adapter makes the pager drop its old pages and return to item 0, which is why the
        // indicator is reset to 0 below.
        viewPager.setAdapter(new BannerPagerAdapter());
        indicatorLayout.removeAllViews();
        // At density 2 the dots are 12px with 6px on each side.
        int dot = (int) (6 * density);
        for (int i = 0; i < images.size(); i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.leftMargin = dot / 2;
            params.rightMargin = dot / 2;
            indicatorLayout.addView(view, params);
        }
        layoutIndicators();
        updateIndicator(0);
        startAutoPlay();
    }

    private void startAutoPlay() {
        if (!isPlaying && images.size() > 1) {
            isPlaying = true;
            postDelayed(playTask, delayTime);
        }
    }

    private void stopAutoPlay() {
        isPlaying = false;
        removeCallbacks(playTask);
    }

    private void layoutIndicators() {
        int margin = (int) (10 * density);
        // Keeps only the horizontal bits of the caller's gravity and always pins to the bottom.
        // For example, Gravity.RIGHT gives BOTTOM|RIGHT, and any vertical bits passed in are
        // dropped.
        int gravity = Gravity.BOTTOM | (indicatorGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The cast to FrameLayout.LayoutParams holds because both views were added to this
        // FrameLayout in the constructor.
        LayoutParams dotParams = (LayoutParams) indicatorLayout.getLayoutParams();
        dotParams.gravity = gravity;
        dotParams.setMargins(margin, margin, margin, margin);
        indicatorLayout.setLayoutParams(dotParams);
        LayoutParams numParams = (LayoutParams) numIndicator.getLayoutParams();
        numParams.gravity = gravity;
        numParams.setMargins(margin, margin, margin, margin);
        numIndicator.setLayoutParams(numParams);
        // Dots appear only with at least two images, while the number shows even for a single
        // image, as "1/1".
        boolean hasMany = images.size() > 1;
        indicatorLayout.setVisibility(hasMany && bannerStyle == STYLE_CIRCLE ? VISIBLE : GONE);
        numIndicator.setVisibility(!images.isEmpty() && bannerStyle == STYLE_NUM ? VISIBLE : GONE);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval; the selected dot is opaque and the others are translucent.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
        // The position is zero-based, so the second of 4 pages reads "2/4".
        numIndicator.setText((position + 1) + "/" + images.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes when the view is attached again, if there are at least two images.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending Runnable on detach stops page turns on a view that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * Pages are created on demand as a new ImageView each. The view itself is the key object, so
     * isViewFromObject is an identity test.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(scaleType);
            // Without a loader the page stays empty.
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            // position is captured per page, so a click reports that image's index in the images
            // list.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
