/*
 * Turns a long press on a data cell into a drag. startDrag snapshots the cell into a bitmap and
 * hides it. onTouchEvent then follows the finger, moves the held cell in the adapter's position
 * table whenever a new data cell is under the finger, and slides the visible cells to their new
 * places. touchX and touchY are recorded in both onInterceptTouchEvent and onTouchEvent, so
 * startDrag sees the press point. dispatchDraw paints the floating snapshot and the two drawables
 * over the children. A release or cancel calls stopDrag, which puts every cell back and reports
 * the net move to the adapter once.
 */
package com.ll.yhc.widget.dgsort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的网格：长按一张数据格把它拿起，跟着手指走，其余格实时让位；松手后调用适配器的
 * onReOrderContent(from, to)。拖动时 appearing 图画在将要落下的格上，disappearing 图垫在手指下那张图的后面。
 */
public class DragSortGridView extends GridView {

    private Drawable appearingDrawable;
    private Drawable disappearingDrawable;

    /**
     * dragging switches both touch handling and overlay drawing. fromPosition is the held cell's
     * adapter position at pickup, and currentSlot is where it would land now.
     */
    private boolean dragging = false;
    private MyReorderArray reorderArray;
    private int fromPosition;
    private int currentSlot;
    private Bitmap dragBitmap;
    /**
     * touch is the latest finger point, and offset is where inside the held cell the finger
     * pressed, so the snapshot keeps that grip while it moves.
     */
    private float touchX, touchY;
    private float offsetX, offsetY;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses super's setter, so a later setOnItemLongClickListener on this view replaces the
        // drag trigger.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    public void setAppearingDrawable(int resId) {
        appearingDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setDisappearingDrawable(int resId) {
        disappearingDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    private DragSortAdapter getSortAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragSortAdapter ? (DragSortAdapter) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        DragSortAdapter adapter = getSortAdapter();
        // Refuses unless the adapter is a DragSortAdapter, the pressed cell is a data cell, there
        // are at least two data cells, and the cell has a size, since Bitmap.createBitmap rejects
        // zero dimensions. Returning false leaves the long press unconsumed.
        if (adapter == null || position >= adapter.getDataListSize() || adapter.getDataListSize() < 2
                || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchX and touchY still hold the press point. A press at (130, 260) on a cell at (100,
        // 200) gives an offset of (30, 60).
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        reorderArray = adapter.getReorderArray();
        fromPosition = position;
        currentSlot = position;
        // The real cell is hidden so only the floating snapshot shows; stopDrag makes it visible
        // again.
        view.setVisibility(INVISIBLE);
        dragging = true;
        if (getParent() != null) {
            // Keeps an enclosing scroll view from taking over the gesture once the finger moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        // While dragging, this claims the events even if a child would take them, so the moves
        // reach onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int slot = slotAt((int) touchX, (int) touchY);
                DragSortAdapter adapter = getSortAdapter();
                // Only data slots count, so the held cell never lands among trailing non-data
                // cells; staying over the same slot does nothing.
                if (slot != INVALID_POSITION && adapter != null && slot < adapter.getDataListSize() && slot != currentSlot) {
                    // Moves from the previous slot rather than from fromPosition, so the table is
                    // updated step by step as the finger crosses cells.
                    reorderArray.move(currentSlot, slot);
                    currentSlot = slot;
                    moveChildrenToSlots();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // GridView gets a cancel instead of the real up, which clears its pressed and
                // scroll state without treating the release as a click.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }

    private int slotAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // Returns an adapter position, not a child index: with first visible position 8,
                // the child at index 2 is slot 10. A point in a gap between cells gives
                // INVALID_POSITION.
                return getFirstVisiblePosition() + i;
            }
        }
        return INVALID_POSITION;
    }

    /** 把每个可见格平移到它在位置表里的新格子上 */
    private void moveChildrenToSlots() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // What reorderArray.indexOf returns for this cell's adapter position is treated as an
            // adapter slot and turned back into a child index; the child there supplies the target
            // location.
            View target = getChildAt(reorderArray.indexOf(first + i) - first);
            // getChildAt gives null when that slot is scrolled out of view, and the cell is then
            // left where it is.
            if (target == null) {
                continue;
            }
            // Translation is relative to the cell's laid-out position, so resetting it to 0 in
            // stopDrag returns every cell to its place.
            child.animate().translationX(target.getLeft() - child.getLeft())
                    .translationY(target.getTop() - child.getTop()).setDuration(150).start();
        }
    }

    private void stopDrag() {
        dragging = false;
        // Cells are restored before the adapter is told, so the refreshed grid is not drawn with
        // stale offsets or a hidden cell.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setTranslationX(0);
            child.setTranslationY(0);
            child.setVisibility(VISIBLE);
        }
        if (dragBitmap != null) {
            // Recycling frees the snapshot's pixels, and null also makes dispatchDraw skip the
            // overlay.
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
        DragSortAdapter adapter = getSortAdapter();
        // Fires once per drag with the net move; dropping back at the start reports nothing.
        if (adapter != null && currentSlot != fromPosition) {
            adapter.onReOrderContent(fromPosition, currentSlot);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the overlay sits above every cell.
        super.dispatchDraw(canvas);
        if (!dragging || dragBitmap == null) {
            return;
        }
        // The appearing drawable covers the cell at the current landing slot; it is skipped when
        // that slot is off screen.
        View slotView = getChildAt(currentSlot - getFirstVisiblePosition());
        if (appearingDrawable != null && slotView != null) {
            appearingDrawable.setBounds(slotView.getLeft(), slotView.getTop(), slotView.getRight(), slotView.getBottom());
            appearingDrawable.draw(canvas);
        }
        // The snapshot's top-left follows the finger, less the grip offset.
        int left = (int) (touchX - offsetX);
        int top = (int) (touchY - offsetY);
        if (disappearingDrawable != null) {
            disappearingDrawable.setBounds(left, top, left + dragBitmap.getWidth(), top + dragBitmap.getHeight());
            disappearingDrawable.draw(canvas);
        }
        canvas.drawBitmap(dragBitmap, left, top, null);
    }
}
