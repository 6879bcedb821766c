/*
 * Switches among three fragments (revenue, order and visitor) using three text tabs in the
 * layout's own title bar; the base title bar is hidden. inittabs sets up all three fragments and
 * shows only revenue. A tab click recolours the titles, stores the tab in index and calls reset.
 * reset hides the fragment at currentTabIndex and shows the one at index. mTabs and fragments
 * share the indices 0 to 2, so tab i always pairs with fragment i.
 */
package com.ll.yhc.realattestation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.fragment.MsOrderFragment;
import com.ll.yhc.realattestation.fragment.RevenueFragment;
import com.ll.yhc.realattestation.fragment.VisitorFragment;

/**
 *我的收入
 */
public class MyShopMyIncomeActivity extends  BaseRequestActivity implements  View.OnClickListener{
    private ImageView btnLeft;
    private TextView btnRight;
    private TextView tvTitleLeft;
    private TextView tvTitleCenter;
    private TextView tvTitleRight;
    private FragmentManager fragmentManager;
    private RevenueFragment revenueFragment;//营收
    private MsOrderFragment msOrderFragment;
    private VisitorFragment visitorFragment;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_my_income;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own back button and tabs in place of the base title bar.
        setTitleBarVisible(View.GONE);
        fragmentManager = getSupportFragmentManager();
        initViews();
        setListener();
        inittabs();
    }

    private void initViews() {
        btnLeft=(ImageView)findViewById(R.id.img_back);
        btnRight=(TextView)findViewById(R.id.btn_next);
        // Only the back button and the three tabs are used; the right button stays hidden.
        btnRight.setVisibility(View.GONE);
        tvTitleLeft=(TextView)findViewById(R.id.tv_title_one);
        tvTitleLeft.setText("营收");
        tvTitleCenter=(TextView)findViewById(R.id.tv_title_two);
        tvTitleCenter.setText("订单");
        tvTitleRight=(TextView)findViewById(R.id.tv_title_three);
        tvTitleRight.setText("访客");
    }

    private void setListener() {
          btnLeft.setOnClickListener(this);
          tvTitleLeft.setOnClickListener(this);
          tvTitleCenter.setOnClickListener(this);
          tvTitleRight.setOnClickListener(this);
    }
    private TextView[] mTabs;
    private void inittabs(){
        mTabs = new TextView[3];
        mTabs[0] = tvTitleLeft;
        mTabs[1] = tvTitleCenter;
        mTabs[2] = tvTitleRight;
        // Tab 0 starts selected and red. This matches currentTabIndex's default of 0 and the
        // revenue fragment shown by the transaction below.
        mTabs[0].setSelected(true);
        mTabs[0].setTextColor(getResources().getColor(R.color.textcolor_red));
        revenueFragment = (RevenueFragment) fragmentManager.findFragmentByTag("revenue");
        msOrderFragment = (MsOrderFragment) fragmentManager.findFragmentByTag("msorder");
        visitorFragment = (VisitorFragment) fragmentManager.findFragmentByTag("visitor");
        // All three are added up front (or reused when the activity is re-created) and switched
        // by hide/show, so each keeps its state while hidden.
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if (revenueFragment == null) {
            revenueFragment = new RevenueFragment();
            trx.add(R.id.line_content, revenueFragment, "revenue");
        }
        if (msOrderFragment == null) {
            msOrderFragment = new MsOrderFragment();
            trx.add(R.id.line_content, msOrderFragment, "msorder");
        }
        if (visitorFragment == null) {
            visitorFragment = new VisitorFragment();
            trx.add(R.id.line_content, visitorFragment, "visitor");
        }
        fragments = new Fragment[3];
        fragments[0]=revenueFragment;
        fragments[1]=msOrderFragment;
        fragments[2]=visitorFragment;
        // A single commit shows revenue and hides the others, so only one fragment is visible at
        // the start.
        trx.show(revenueFragment)
                .hide(msOrderFragment)
                .hide(visitorFragment)
                .commit();
    }
    private Fragment[] fragments;
    /**
     * Target tab, set by onClick just before reset is called.
     */
    private int index;
    /**
     * Tab currently shown; it starts at 0, matching the initial transaction.
     */
    private int currentTabIndex;
    private void reset(){
        // Tapping the tab already shown returns early, with no transaction and no state change.
        if(currentTabIndex== index)
            return;
        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        // A fragment that is not attached is added here without a tag, so findFragmentByTag would
        // not find it later.
        if (!fragments[index].isAdded())
            trx.add(R.id.line_content, fragments[index]);
        trx.show(fragments[index]).commit();
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        // Updated last, so the next reset hides the fragment just shown. For example, tapping the
        // order tab from revenue hides fragments[0], shows fragments[1] and leaves currentTabIndex
        // at 1.
        currentTabIndex = index;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_title_one:
                // Text colour is set here, while the selected state is switched inside reset. The
                // early return in reset does not undo these colours.
                tvTitleLeft.setTextColor(getResources().getColor(R.color.textcolor_red));
                tvTitleCenter.setTextColor(getResources().getColor(R.color.textcolor_white));
                tvTitleRight.setTextColor(getResources().getColor(R.color.textcolor_white));
                index=0;
                reset();
                break;
            case R.id.tv_title_two:
                tvTitleLeft.setTextColor(getResources().getColor(R.color.textcolor_white));
                tvTitleCenter.setTextColor(getResources().getColor(R.color.textcolor_red));
                tvTitleRight.setTextColor(getResources().getColor(R.color.textcolor_white));
                index=1;
                reset();
                break;
            case R.id.tv_title_three:
                tvTitleLeft.setTextColor(getResources().getColor(R.color.textcolor_white));
                tvTitleCenter.setTextColor(getResources().getColor(R.color.textcolor_white));
                tvTitleRight.setTextColor(getResources().getColor(R.color.textcolor_red));
                index=2;
                reset();
                break;

        }
    }
}
