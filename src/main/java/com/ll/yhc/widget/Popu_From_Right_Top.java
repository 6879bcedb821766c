/*
 * Dropdown popup with a share row and a home row, shown under an anchor view; showPopupWindow
 * opens or closes it on each call. The goods details passed in are kept with the popup.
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
import com.ll.yhc.values.GoodsDetailsValues;

public class Popu_From_Right_Top extends PopupWindow {

    private Activity mContext;
    private View view;

    private LinearLayout popright_lineshare;
    private LinearLayout popright_lineindex;
    private GoodsDetailsValues goodsDetailsValues;

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    public Popu_From_Right_Top(Activity context, GoodsDetailsValues values) {
        mContext = context;

        view = LayoutInflater.from(context).inflate(R.layout.popu_from_right_top, null);

        goodsDetailsValues = values;

        initview();

        setOutsideTouchable(true);
        // Every touch on the root is consumed; only a finger lift above the top of pop_layout
        // dismisses the popup.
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

    private void initview(){
        //分享
        popright_lineshare = view.findViewById(R.id.popright_lineshare);
        //首页
        popright_lineindex = view.findViewById(R.id.popright_lineindex);
        popright_lineindex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void showPopupWindow(View view) {
        if (!isShowing()) {
            // The x offset is half the anchor's declared layout width, not its measured width: 200
            // gives 100, while MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 by integer
            // division.
            this.showAsDropDown(view, view.getLayoutParams().width/2, 0);
            Log.d("VV","移动的距离时：" + view.getLayoutParams().width/2);

        } else {
            // Calling again while showing closes the popup, so one button both opens and closes
            // it.
            this.dismiss();
        }
    }

}
