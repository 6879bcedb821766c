/*
 * Builds the visitor screen, with three tabs for all, last month and last half year. Each tab
 * shows an MsOrderItemFragment whose arguments hold the page index and the "isVisitor" marker.
 * onCreateView finds the widgets before initData creates the pages. setFragmentTabs then fills
 * tabLayout with one labelled view per page and binds the pager adapter and tab strip.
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
 * Description: 来访情况
 */
public class VisitorFragment extends BaseFragment {
    private View rootView;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip pagerTabStrip;
    private List<Fragment> fragmentList;
    /**
     * Labels are looked up by page index, so at least one entry per page is required.
     */
    private String[] tabStr = {"全部", "近一月", "近半年"};
    public LinearLayout tabLayout;
    private int current = 1;
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewpager_visitor, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        pagerTabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slidingTabStrip);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vis_viewpager);
        // With three pages, a limit of 3 keeps every page's view alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(createFragment(0));
        fragmentList.add(createFragment(1));
        fragmentList.add(createFragment(2));

        setFragmentTabs(fragmentList);
        mViewPager.setCurrentItem(position);
    }

    private MsOrderItemFragment createFragment(int id) {
        MsOrderItemFragment fragment = new MsOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", id);
        // This marker is passed with the index, so the shared MsOrderItemFragment page is created
        // for visitor data.
        bundle.putString("fragmentype", "isVisitor");
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setFragmentTabs(List<Fragment> fragments) {

        int size = fragments.size();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Divides by fragmentList's size, so that field must be set first. For example, a 720 px
        // screen with 3 pages gives 720 / 3 - 120 = 120 px per tab.
        int width = util.getScreenWidth(getContext()) / fragmentList.size() - 120;
        for (int i = 0; i < size; i++) {
            View view1 = inflater.inflate(R.layout.item_search_tab, null);
            view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView view = (TextView) view1.findViewById(R.id.textview);
            view.setText(tabStr[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            // Views are appended on every call, so calling this twice would double the tabs.
            tabLayout.addView(view1, layoutParams);
        }

        PagerSlidingTabAdapter pagerTabAdapter = new PagerSlidingTabAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);
    }
}
