/*
 * Draws the normal ImageView content into an offscreen layer, then erases every pixel outside a
 * circle centred in the view, so whatever drawable is set appears round. The circle's diameter is
 * the shorter side of the view.
 */
package com.ll.yhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：每次绘制时把内容裁成居中的圆，任何 Drawable（含 Glide 的淡入过渡图）都照常显示。
 */
public class CircleImageView extends ImageView {

    private final Path path = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The offscreen layer makes the CLEAR paint erase only this view's own pixels and not what
        // lies behind it; restoreToCount then blends the layer back.
        int save = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // 擦掉圆以外的部分
        path.reset();
        // Example: a 100x60 view gets a circle of radius 30 centred at (50,30).
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // The inverse fill makes the path cover everything outside the circle, so CLEAR erases the
        // corners and keeps the inside.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(save);
    }
}
