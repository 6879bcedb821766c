/*
 * Display-only star rating view. setStar clamps a value to 0..5 and asks for a redraw. onMeasure
 * asks for five 14dp squares plus padding, and onDraw splits the content width into five equal
 * cells. For each cell it builds a star path and paints it grey, then repaints it gold inside a
 * clip whose width is that star's filled fraction, so 3.5 gives three full stars and the left half
 * of the fourth.
 */
package com.ll.yhc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分（只显示）：5 颗星，亮起的星数取 setStar 的值，小数部分亮半截。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star = 0;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // The clamp turns 7 into 5 and -1 into 0; invalidate then schedules onDraw with the new
        // value.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 each star wants 28px, so with no padding the desired size is 140
        // by 28 before resolveSize applies the parent's limits.
        int starSize = (int) (14 * density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getCellWidth();
        // Star size is the smaller of the cell width and the inner height, so each star fits both
        // ways.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            // A radius of 45% of size leaves a small gap inside each cell.
            buildStar(cx, cy, size * 0.45f);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            // The filled fraction of star i. With star 3.5, i=2 gives 1, i=3 gives 0.5, and i=4
            // gives -0.5 and is skipped.
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                // 亮起的部分：整颗或左边一截
                canvas.save();
                // The clip runs from the left edge of the star's square across size*fill, and
                // save/restore removes it again before the next star.
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * fill, cy + size / 2f);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // Inner vertices sit at 40% of the outer radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first outer point is
            // straight up; even indices are outer points and odd indices are inner ones.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
