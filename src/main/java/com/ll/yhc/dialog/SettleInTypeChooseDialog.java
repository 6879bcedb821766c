/*
 * A bottom-sheet dialog offering two options. It highlights the option that matches the type
 * passed in, and on a tap it reports that option's code and label to a Delegate and dismisses. The
 * codes reported are 0 and 1, the same values the type field uses, so passing the last choice back
 * as type highlights it again.
 */
package com.ll.yhc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.R;

public class SettleInTypeChooseDialog extends Dialog implements View.OnClickListener {

    /**
     * 0 highlights tv_shangjia; any other value highlights tv_changjia.
     */
    private int type;
    private TextView shangjiaTv;
    private TextView changjiaTv;
    private Context mContext;
    private Delegate delegate;

    public SettleInTypeChooseDialog(Context context, int type, Delegate delegate) {
        super(context, R.style.BottomDialog);
        mContext = context;
        this.type = type;
        this.delegate = delegate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_settle_in_choose, null);
        setContentView(contentView);
        initData();
        initView();
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);


    }

    private void initData() {

    }

    private void initView() {
        shangjiaTv = (TextView) findViewById(R.id.tv_shangjia);
        changjiaTv = (TextView) findViewById(R.id.tv_changjia);
        shangjiaTv.setOnClickListener(this);
        changjiaTv.setOnClickListener(this);

        // Both colors are set in each branch, so exactly one option shows the accent color.
        if (type == 0) {
            shangjiaTv.setTextColor(Color.parseColor("#E62B59"));
            changjiaTv.setTextColor(Color.parseColor("#333333"));
        } else {
            changjiaTv.setTextColor(Color.parseColor("#E62B59"));
            shangjiaTv.setTextColor(Color.parseColor("#333333"));

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changjia:
                // Reports code 1, which a later type argument of 1 highlights.
                delegate.choose(1, "厂家入驻");
                dismiss();

                break;
            case R.id.tv_shangjia:
                delegate.choose(0, "商家入驻");
                dismiss();
                break;
        }
    }


    /**
     * Receives the chosen code and its display label before the dialog dismisses itself.
     */
    public interface Delegate {
        public void choose(int type, String name);
    }
}
