/*
 * Gives each grid item left, right, top and bottom offsets worked out from its adapter position
 * alone. This relies on items filling columns left to right with one span each.
 */
package com.ll.yhc.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留 spacing 像素，includeEdge 时四周也留；每列宽度相等。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // 每列左右合计 spacing*(spanCount+1)/spanCount，保证各列一样宽
            outRect.left = spacing - column * spacing / spanCount;
            // Example with 3 columns and spacing 30: the left/right pairs are 30/10, 20/20 and
            // 10/30, so each column gives up 40 and the outer edges get the full 30. Integer
            // division can shift a pixel when spacing is not a multiple of spanCount.
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap, and every item gets a bottom gap, so rows end up
            // exactly spacing apart.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, 3 columns and spacing 30 give 0/20, 10/10 and 20/0: each column loses
            // 20, the outer edges get nothing, and rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
