/*
 * Replacement for FlycoDialog 1.x (not served by any registry reachable here): a Material-style
 * message dialog with a title (shown unless hidden), a message and two text buttons, left and right.
 * A tap on a button calls its listener, or closes the dialog when it has none.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

public class MaterialDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private OnBtnLeftClickL onBtnLeftClickL;
    private OnBtnRightClickL onBtnRightClickL;

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, (int) (8 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * dp);
        root.setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, (int) (12 * dp));
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, (int) (12 * dp), 0, 0);
        leftButton = button(context, "取消", pad);
        rightButton = button(context, "确定", pad);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnLeftClickL != null) {
                    onBtnLeftClickL.onBtnLeftClick();
                } else {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnRightClickL != null) {
                    onBtnRightClickL.onBtnRightClick();
                } else {
                    dismiss();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.parseColor("#2A8CD6"));
        button.setPadding(pad, pad / 2, pad / 2, pad / 2);
        return button;
    }

    public MaterialDialog isTitleShow(boolean isTitleShow) {
        titleView.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public MaterialDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public MaterialDialog content(String content) {
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    /** The first text goes on the left button, the second on the right one. */
    public MaterialDialog btnText(String... btnTexts) {
        if (btnTexts.length > 0) {
            leftButton.setText(btnTexts[0]);
        }
        if (btnTexts.length > 1) {
            rightButton.setText(btnTexts[1]);
        }
        return this;
    }

    public void setOnBtnLeftClickL(OnBtnLeftClickL onBtnLeftClickL) {
        this.onBtnLeftClickL = onBtnLeftClickL;
    }

    public void setOnBtnRightClickL(OnBtnRightClickL onBtnRightClickL) {
        this.onBtnRightClickL = onBtnRightClickL;
    }
}
