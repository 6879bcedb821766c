/*
 * Order list screen with four tabs: all, awaiting payment, awaiting shipment and awaiting receipt.
 * Each tab is an OrderListFragment created for order types -1, 1, 4 and 5. The mType extra chooses
 * which tab opens first, and only that fragment is told to load data at once. An EventBus
 * subscription asks the visible fragment to reload its orders when an OrderFlushBean is posted. It
 * registers in onCreate and unregisters in onDestroy.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.fragment.OrderListFragment;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.OrderFlushBean;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCenterListActivity extends BaseRequestActivity implements View.OnClickListener {
    private LayoutInflater mInflater;
    public LinearLayout tabLayout;
    private PagerSlidingTabStrip pagerTabStrip;
    private ViewPager mViewPager;
    /**
     * Order type read from the mType extra, default 0. createFragment compares it with each type,
     * and getCurrentPosition turns it into a tab index.
     */
    private int current = 0;
    private List<Fragment> fragmentList;
    private String[] tabStr = {"全部", "待付款", "待发货", "待收货"};
    /**
     * Tab index to open. It stays 0 (all orders) when current matches none of the switch cases,
     * including the default 0.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // initView must come first because setFragmentTabs uses tabLayout and mViewPager.
        // getIntentData must run before initData because createFragment reads current.
        initView();
        getIntentData();
        initData();
    }

    private void initView() {
        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.slidingTabStrip);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        setTitleText("全部订单");
        mViewPager = findViewById(R.id.viewpager);
        // With a limit above the four pages, every fragment is kept alive, so the instances in
        // fragmentList stay the ones shown by the pager.
        mViewPager.setOffscreenPageLimit(5);
    }

    private void getIntentData() {
        current = getIntent().getIntExtra("mType", 0);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        // The order of these four types matches the tab labels in tabStr and the indexes in
        // getCurrentPosition.
        fragmentList.add(createFragment(-1));
        fragmentList.add(createFragment(1));
        fragmentList.add(createFragment(4));
        fragmentList.add(createFragment(5));
        setFragmentTabs(fragmentList);
        getCurrentPosition();
        mViewPager.setCurrentItem(position);
    }

    private OrderListFragment createFragment(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        // Only the fragment whose type equals the requested mType gets true. For example, mType 4
        // flags the awaiting-shipment fragment and getCurrentPosition selects index 2.
        bundle.putBoolean("isRequetData", current == type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFragmentTabs(List<Fragment> fragmentList) {
        mInflater = LayoutInflater.from(this);
        int size = fragmentList.size();
        int screenWidth = util.getScreenWidth(this);
        // Tabs share the screen width equally. For example, 1080 px with four fragments gives each
        // tab 270 px. This reads the field, so initData must assign fragmentList before calling
        // this method.
        int childWidth = screenWidth / this.fragmentList.size();
        for (int i = 0; i < size; i++) {
            View view2 = mInflater.inflate(R.layout.item_search_tab, null);
            view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView textView = view2.findViewById(R.id.textview);
            // Labels are taken by index from tabStr, so the list cannot have more fragments than
            // tabStr has labels.
            textView.setText(tabStr[i]);
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(childWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            tabLayout.addView(view2, vParams);
        }
        PagerSlidingTabAdapter pagerAdapter = new PagerSlidingTabAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        pagerTabStrip.setViewPager(mViewPager);
    }

    private void getCurrentPosition() {
        switch (current) {
            case -1:
                position = 0;
                break;
            case 1:
                position = 1;
                break;
            case 4:
                position = 2;
                break;
            case 5:
                position = 3;
                break;
            case 6:
                position = 4;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
        if (obj instanceof OrderFlushBean) {
            int currentItem = mViewPager.getCurrentItem();
            ((OrderListFragment) fragmentList.get(currentItem)).requestOrder();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_center_list;
    }
}
