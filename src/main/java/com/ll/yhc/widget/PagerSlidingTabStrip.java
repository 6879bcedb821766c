/*
 * Draws a tab strip for a ViewPager. setViewPager records the pager's current page and listens to
 * its scrolling, storing the page and fraction that dispatchDraw uses to slide the indicator
 * between two tabs. Tab bounds come from getTabLeft and getTabRight, which use the children of a
 * first-child container when there is one and otherwise split the width evenly by page count.
 * onDraw paints page titles only in the even-split case, and a tap released over a tab's span
 * selects that page. Until a pager with an adapter is set, only the thin bottom line is drawn and
 * touches go to FrameLayout.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * ViewPager 的页签条：底部红色指示线随翻页滑动，点某个页签就翻到那一页。
 * 若条内放了一个装页签的容器（如 tab_layout），指示线对齐容器里的各个页签；
 * 否则按页数等分宽度，并画出适配器的 getPageTitle（有的话）。
 */
public class PagerSlidingTabStrip extends FrameLayout {

    private static final int COLOR_INDICATOR = 0xFFE4393C;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_UNDERLINE = 0x1A000000;

    /**
     * One Paint is reused for the titles, the bottom line and the indicator, so each draw sets its
     * colour first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    /**
     * These hold the left page of the pair being scrolled and how far, from 0 to 1, it has moved
     * toward the next page, as onPageScrolled reports.
     */
    private int currentPosition = 0;
    private float currentOffset = 0f;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the titles are painted there, so drawing has to
        // be enabled.
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // 14sp is converted to pixels so the titles follow the user's font scale.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // While a scroll is in progress the offset is non-zero and onPageScrolled keeps
                // the position current; only when no scroll progress is recorded is the position
                // taken from here.
                if (currentOffset == 0f) {
                    currentPosition = position;
                }
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        invalidate();
    }

    private int getTabCount() {
        // Returns zero when no pager or no adapter is set; callers check this before they use
        // pager.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** 容器里的第 index 个页签，没有容器时为 null */
    private View getTabView(int index) {
        // Only a ViewGroup as the first child counts as the tab container. An index past its
        // children gives null, and that tab then falls back to the even split.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (index < container.getChildCount()) {
                return container.getChildAt(index);
            }
        }
        return null;
    }

    private float getTabLeft(int index) {
        View tab = getTabView(index);
        if (tab != null) {
            // A tab's left is relative to the container, so the container's own left is added to
            // get strip coordinates.
            return getChildAt(0).getLeft() + tab.getLeft();
        }
        // Even split: a width of 300 with 3 pages places tab 1 from 100 to 200.
        return getWidth() * index / (float) getTabCount();
    }

    private float getTabRight(int index) {
        View tab = getTabView(index);
        if (tab != null) {
            return getChildAt(0).getLeft() + tab.getRight();
        }
        return getWidth() * (index + 1) / (float) getTabCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getTabCount();
        // With a container the tabs show their own labels, so titles are drawn only when there is
        // no container.
        if (count == 0 || getTabView(0) != null) {
            return;
        }
        // 没有页签容器时自己画标题
        PagerAdapter adapter = pager.getAdapter();
        // Centres the text vertically. Ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down from the middle.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        paint.setColor(COLOR_TEXT);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title != null) {
                canvas.drawText(title.toString(), (getTabLeft(i) + getTabRight(i)) / 2f, baseline, paint);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the line and the indicator sit over the tabs.
        super.dispatchDraw(canvas);
        int count = getTabCount();
        int height = getHeight();
        paint.setColor(COLOR_UNDERLINE);
        // A 1dp line runs the full width along the bottom edge.
        canvas.drawRect(0, height - density, getWidth(), height, paint);
        // Guards against a stored position that is out of range after the adapter shrank.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        float left = getTabLeft(currentPosition);
        float right = getTabRight(currentPosition);
        // Interpolates toward the next tab. On tab 0 (0 to 100) with offset 0.5 toward tab 1 (100
        // to 200), the indicator spans 50 to 150.
        if (currentOffset > 0f && currentPosition < count - 1) {
            left += (getTabLeft(currentPosition + 1) - left) * currentOffset;
            right += (getTabRight(currentPosition + 1) - right) * currentOffset;
        }
        paint.setColor(COLOR_INDICATOR);
        canvas.drawRect(left, height - 2 * density, right, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getTabCount();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        // Returning true for every event keeps the gesture after the down, so the up arrives. Only
        // the up selects a tab, the one whose span contains x; a point outside every span does
        // nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            for (int i = 0; i < count; i++) {
                if (x >= getTabLeft(i) && x < getTabRight(i)) {
                    pager.setCurrentItem(i);
                    break;
                }
            }
        }
        return true;
    }
}
