/*
 * Draws a two-state switch from the isOpen flag. openSwitch and closeSwitch set the flag and
 * invalidate, and onDraw picks the track colour and the knob side from it. onMeasure asks for a
 * default of 48 by 28 dp.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：圆角底条加圆形滑块，开时红色滑块在右，关时灰色滑块在左。点击后由调用方 openSwitch/closeSwitch。
 */
public class SwitchButton extends View {

    private static final int COLOR_OPEN = 0xFFE4393C;
    private static final int COLOR_CLOSE = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen = false;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that click listeners fire; the click itself leaves isOpen unchanged.
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return isOpen;
    }

    public void openSwitch() {
        isOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        isOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the given size under EXACTLY and the smaller of the default and the
        // limit under AT_MOST. At density 2 the default is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height as the corner radius makes the track a pill with round ends.
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        paint.setColor(isOpen ? COLOR_OPEN : COLOR_CLOSE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At a height of 56px, radius 28 and inset 4 give a knob of radius 24, centred 28px from
        // the active end.
        float inset = height / 14f;
        float cx = isOpen ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
