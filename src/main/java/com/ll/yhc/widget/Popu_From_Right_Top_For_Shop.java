/*
 * Dropdown popup for a shop screen, inflated from its own layout with the home row hidden, so only
 * the share row is visible. showPopupWindow opens or closes it under an anchor view, and a finger
 * lift above pop_layout dismisses it.
 */
package com.ll.yhc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ll.yhc.R;
import com.ll.yhc.values.ShopCartShopValues;

public class Popu_From_Right_Top_For_Shop extends PopupWindow {

    private Activity mContext;
    private View view;

    private LinearLayout popright_lineshare;
    private LinearLayout popright_lineindex;
    private ShopCartShopValues shopValues;


    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    public Popu_From_Right_Top_For_Shop(Activity context, ShopCartShopValues values) {
        mContext = context;

        view = LayoutInflater.from(context).inflate(R.layout.popu_from_right_top_shop, null);

        shopValues = values;

        initview();

        setOutsideTouchable(true);
        // Every touch on the root is consumed, including lifts inside the menu, which leave it
        // open.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.AnimationPreview);
    }

    private void initview() {
        //分享
        popright_lineshare = view.findViewById(R.id.popright_lineshare);
        popright_lineshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //首页
        popright_lineindex = view.findViewById(R.id.popright_lineindex);
        // The home row is hidden but still gets a click listener below.
        popright_lineindex.setVisibility(View.GONE);
        popright_lineindex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void showPopupWindow(View view) {
        if (!isShowing()) {
            // The x offset is half the anchor's declared layout width: 200 gives 100, while
            // MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 by integer division.
            this.showAsDropDown(view, view.getLayoutParams().width / 2, 0);
            Log.d("VV", "移动的距离时：" + view.getLayoutParams().width / 2);

        } else {
            // Calling again while showing closes the popup instead of showing it twice.
            this.dismiss();
        }
    }

}
