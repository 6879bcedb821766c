/*
 * Replacement for Android-PickerView 4.x (not served by any registry reachable here): a dialog at the
 * bottom of the screen with a title, "取消" / "确定" and three linked wheels. The second wheel shows
 * the list for the first wheel's choice, the third the list for the first two; changing a wheel
 * starts the wheels after it at their first entry. Confirming hands the three indices to the
 * listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(final OptionsPickerBuilder builder) {
        Context context = builder.context;
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", pad);
        TextView title = barText(context, builder.titleText, pad);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = barText(context, "确定", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 NumberPicker has no setter for text colour or size, so the builder's
            // textColorCenter and contentTextSize have no effect there; the library's own wheels
            // apply them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(builder.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showLinkedWheels(true);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showLinkedWheels(false);
            }
        });

        // The picker is shown in a Dialog here. Unless the library is set to dialog mode, it
        // instead adds its picker to the activity's window content.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), confirm);
                }
                dialog.dismiss();
            }
        });
    }

    private static TextView barText(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#2A8CD6"));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        showLinkedWheels(true);
    }

    private void showLinkedWheels(boolean fromFirst) {
        int i1 = wheels[0].getValue();
        if (fromFirst) {
            fill(wheels[1], options2Items == null || i1 >= options2Items.size() ? null : options2Items.get(i1));
        }
        int i2 = wheels[1].getValue();
        List<List<T>> thirds = options3Items == null || i1 >= options3Items.size() ? null : options3Items.get(i1);
        fill(wheels[2], thirds == null || i2 >= thirds.size() ? null : thirds.get(i2));
    }

    /** Shows the items' text on a wheel (one blank entry for none) and selects the first. */
    private static void fill(NumberPicker wheel, List<?> items) {
        // A null or empty list still leaves the wheel visible, with one blank entry whose index 0
        // is passed to the listener on confirm. The library instead hides a wheel whose list is
        // null.
        boolean none = items == null || items.isEmpty();
        String[] names = new String[none ? 1 : items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = none ? "" : String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }
}
