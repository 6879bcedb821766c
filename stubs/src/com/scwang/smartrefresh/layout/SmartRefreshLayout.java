/*
 * Replacement for SmartRefreshLayout 1.0.x (not served by any registry reachable here): pull-to-refresh
 * and load-more around one scrolling content view. Children from XML: a ClassicsHeader, the content
 * and a ClassicsFooter (made here when the layout has none). Pulling down when the content is at its
 * top shows the header; letting go past the header's height starts a refresh. Pulling up at the
 * bottom does the same for load-more, and with auto load-more on, scrolling to the bottom starts one
 * too. A refresh or load-more lasts until finishRefresh / finishLoadmore, or ends at once when no
 * listener is set for it.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;

    private final int touchSlop;
    private float downY;
    private float dragStartY;
    /** 0: not dragging, 1: pulling down, -1: pulling up. */
    private int dragDirection;
    /** How far the children are moved: above 0 shows the header, below 0 the footer. */
    private float offset;
    private ValueAnimator animator;

    /** Any scroll in the window (reported when it is drawn). */
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadmoreAtBottom();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // A missing header or footer is made as a classic one here. The library instead falls back
        // to its own default header and footer styles.
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header);
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer);
        }
        if (content != null && scrollTarget() instanceof RecyclerView) {
            ((RecyclerView) scrollTarget()).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        autoLoadmoreAtBottom();
                    }
                }
            });
        }
    }

    /** With auto load-more on, reaching the bottom by scrolling starts a load-more. */
    private void autoLoadmoreAtBottom() {
        if (enableAutoLoadmore && enableLoadmore && state == IDLE && dragDirection == 0 && content != null
                && !isAnimating()) {
            View target = scrollTarget();
            if (target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(0, -h, w, 0);
            } else if (child == footer) {
                child.layout(0, height, w, height + h);
            } else {
                child.layout(0, 0, w, h);
            }
            child.setTranslationY(offset);
        }
    }

    /**
     * Here a drag starts only from touches this layout intercepts. The library also takes part in
     * nested scrolling with its content, which this class does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev.getY());
                } else {
                    float pulled = (ev.getY() - dragStartY) * DRAG_RATE;
                    float max = 2.5f * (dragDirection > 0 ? header.getHeight() : footer.getHeight());
                    moveTo(dragDirection > 0 ? Math.min(Math.max(pulled, 0), max) : Math.max(Math.min(pulled, 0), -max));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    release();
                }
                return true;
        }
        return true;
    }

    private void startDragIfPulled(float y) {
        if (state != IDLE || content == null || isAnimating()) {
            return;
        }
        float dy = y - downY;
        View target = scrollTarget();
        if (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadmore && !target.canScrollVertically(1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            dragStartY = y;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release() {
        if (offset > 0 && offset >= header.getHeight()) {
            startRefresh();
        } else if (offset < 0 && -offset >= footer.getHeight()) {
            startLoadmore();
        } else {
            animateTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (dragDirection > 0) {
            header.setStateText(y >= header.getHeight() ? "释放立即刷新" : "下拉可以刷新");
        } else if (dragDirection < 0) {
            footer.setStateText(-y >= footer.getHeight() ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /** The view whose scroll position decides "at the top" and "at the bottom". */
    private View scrollTarget() {
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setStateText("正在刷新...");
        animateTo(header.getHeight() > 0 ? header.getHeight() : header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no refresh listener, the refresh ends on the next message-loop pass. The
            // library instead finishes a refresh without a listener only after a delay of some
            // seconds.
            post(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            });
        }
    }

    private void startLoadmore() {
        state = LOADING;
        footer.setStateText("正在加载...");
        animateTo(-(footer.getHeight() > 0 ? footer.getHeight() : footer.getMeasuredHeight()));
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            // With no load-more listener, the load-more ends on the next pass. The library waits a
            // delay of some seconds instead.
            post(new Runnable() {
                @Override
                public void run() {
                    finishLoadmore();
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    /** Starts a refresh as if the user had pulled, unless a refresh or load-more is running. */
    public boolean autoRefresh() {
        if (state != IDLE || header == null) {
            return false;
        }
        dragDirection = 0;
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        header.setStateText(success ? "刷新完成" : "刷新失败");
        // The layout slides back at once, over 250 ms. The library first keeps the finished text
        // in view for a moment before closing.
        animateTo(0);
    }

    public void finishLoadmore() {
        finishLoadmore(true);
    }

    public void finishLoadmore(boolean success) {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        footer.setStateText(success ? "加载完成" : "加载失败");
        animateTo(0);
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }
}
