/*
 * Shows two swipeable pages of ProfitDetailsFragment, titled as profit or revenue details
 * depending on the "from" extra. The first page, labelled 已入账金额, gets tag 2, and the second,
 * labelled 待入账金额, gets tag 1. Both pages receive the shop id, day, origin and revenue flag from
 * the intent. setFragmentTabs inflates one fixed-width custom tab per fragment into tabLayout,
 * then binds the ViewPager to an adapter over the same list and attaches the tab strip.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.fragment.ProfitDetailsFragment;
import com.ll.yhc.utils.util;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailsActivity extends BaseRequestActivity {
    public LinearLayout tabLayout;
    private ListView list_order;
    private PagerSlidingTabStrip pagerTabStrip;
    private String[] tabStr = new String[]{"已入账金额", "待入账金额"};
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private int current = 1;
    private int position = 0;
    private String shopId = "";
    private String day;
    private boolean isRevenue;//判断由营收还是收益跳转进来的数据标识
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("sid");
        day = intent.getStringExtra("day");
        isRevenue = intent.getBooleanExtra("isRevenue", false);
        // Read without a default; initview compares it against the two known caller names.
        from = intent.getStringExtra("from");
        initview();
        initdata();

    }

    private void initview() {
        // Only the two known origins set a title; any other value keeps the default title.
        if (from.equals("ProfitFragment")) {
            setTitleText("收益明细");
        } else if (from.equals("RevenueItemFragment")) {
            setTitleText("营收明细");
        }
        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.slidingTabStrip);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.pf_de_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        list_order = (ListView) findViewById(R.id.list_order);
    }

    private void initdata() {
        fragmentList = new ArrayList<>();
        // List order pairs index i with tabStr[i], so the tag 2 page is labelled 已入账金额 and the tag
        // 1 page 待入账金额.
        fragmentList.add(createFragment(2));
        fragmentList.add(createFragment(1));
        setFragmentTabs(fragmentList);
        mViewPager.setCurrentItem(position);


    }

    /**
     * The revenue flag is only put when true; otherwise the fragment sees no "isRevenue" key at
     * all.
     */
    private ProfitDetailsFragment createFragment(int type) {
        ProfitDetailsFragment fragment = new ProfitDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", type);
        bundle.putString("sid", shopId);
        bundle.putString("day", day);
        bundle.putString("isfrom", from);
        if (isRevenue) {
            bundle.putBoolean("isRevenue", true);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFragmentTabs(List<Fragment> list) {//如果自定义tab 请使用此方法
        int fragment_len = list.size();
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Every tab gets an equal width of the screen width divided by the page count, minus
        // 120px; on a 1080px screen with two pages that is 540 - 120 = 420px.
        int p_width = util.getScreenWidth(this) / fragmentList.size() - 120;
        // The list may not be longer than tabStr, since each tab label is read by the same index.
        for (int i = 0; i < fragment_len; i++) {
            view = inflater.inflate(R.layout.item_search_tab, null);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(linearLayoutParams);
            TextView textview = (TextView) view.findViewById(R.id.textview);
            textview.setText(tabStr[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(p_width, LinearLayout.LayoutParams.MATCH_PARENT);//每个tab的宽度一样
            tabLayout.addView(view, params);
        }
        // The adapter must be set on the ViewPager before setViewPager, so the strip can read the
        // pages.
        PagerSlidingTabAdapter pagerSlidingTabAdapter = new PagerSlidingTabAdapter(super.getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerSlidingTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_viewpager_profitdetails;
    }
}
