/*
 * Hosts a ViewPager of three ProfitFragment pages (all, last month, last half year), with a row of
 * tab labels above it. initData creates the pages with tags 0, 1 and 2 through createFragment.
 * setFragmentTabs then inflates one label view per page into tabLayout and attaches the adapter
 * and the tab strip. Because the page count and the tab labels are both three, tabStr stays
 * aligned with fragmentList by index.
 */
package com.ll.yhc.realattestation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.utils.util;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：社区团购--佣金管理--包含全部，近一月，近半年的view pager
 */

public class ProfitViewPagerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Labels in page order; setFragmentTabs reads one per page by index, so this array needs at
     * least as many entries as there are pages.
     */
    private String[] tabStr = {"全部", "近一月", "近半年"};
    private PagerSlidingTabStrip pagerTabStrip;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    /**
     * position is never set, so it stays 0 and the pager opens on the "all" page.
     */
    private int current = 1, position;

    public LinearLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager_profit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData();
    }

    private void initView(View view) {
        pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slidingTabStrip);
        tabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.pf_viewpager);
        // With a limit of 3 and only three pages, every page stays in memory, so each loads its
        // list once rather than reloading when the user swipes back.
        mViewPager.setOffscreenPageLimit(3);


    }

    private void initListener() {

    }

    private void initData() {
        fragmentList = new ArrayList<>();
        // The tag passed to each page matches its index and label: 0 for all, 1 for the month, 2
        // for the half year.
        fragmentList.add(createFragment(0));
        fragmentList.add(createFragment(1));
        fragmentList.add(createFragment(2));
        setFragmentTabs(fragmentList);
        mViewPager.setCurrentItem(position);
    }

    /**
     * 创建fragment传递参数
     */
    private ProfitFragment createFragment(int tag) {
        ProfitFragment profitFragment = new ProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        profitFragment.setArguments(bundle);
        return profitFragment;
    }

    public void setFragmentTabs(List<Fragment> mfragmentList) {
        int num = mfragmentList.size();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each tab label is a third of the screen width minus 120 pixels; for example, on a
        // 1080-pixel screen each tab is 360 - 120 = 240 pixels wide.
        int mWidth = (util.getScreenWidth(getContext()) / fragmentList.size()) - 120;

        for (int i = 0; i < num; i++) {
            View view1 = inflater.inflate(R.layout.item_search_tab, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            view1.setLayoutParams(lp);
            TextView textView = (TextView) view1.findViewById(R.id.textview);
            textView.setText(tabStr[i]);
            // These params, passed to addView, decide the tab's final size, not the lp set on the
            // view just above.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.FILL_PARENT);
            tabLayout.addView(view1, params);
        }

        // Pages are managed by this fragment's child manager, not by the activity's
        // FragmentManager.
        PagerSlidingTabAdapter pagerAdapter = new PagerSlidingTabAdapter(getChildFragmentManager(), mfragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip is bound only after the pager has its adapter, so it can read the pages
        // from the pager.
        pagerTabStrip.setViewPager(mViewPager);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
