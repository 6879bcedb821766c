/*
 * Shows three order-summary pages, for all time, the last month and the last half year, in a
 * ViewPager under a sliding tab strip. initData builds one MsOrderItemFragment per period, passing
 * the period index as tag and msOrder as the page kind. setFragmentTabs then fills the tab row and
 * attaches the adapter, and finally the pager is moved to its first page.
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

/*
* 我的大V--我的订单*/
public class MsOrderFragment extends BaseFragment {
    /**
     * Tab labels by index. Their order must match the tag indices 0..2 that initData passes to
     * createFragment, and there must be at least as many labels as pages.
     */
    private String[] tabStr = new String[]{"全部", "近一月", "近半年"};
    private PagerSlidingTabStrip pagerTabStrip;
    private List<Fragment> fragmentList;
    private ViewPager mViewPager;
    private View rootView;
    private int current = 1;
    private int position = 0;
    public LinearLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewpager_msorder, container, false);
        initView(rootView);
        initData();

        return rootView;
    }

    private void initView(View view) {
        pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slidingTabStrip);
        tabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.or_viewpager);
        // A limit of 3 covers all three pages, so every page's view stays alive while the user
        // swipes among them.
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

    /**
     * tag selects the period inside MsOrderItemFragment, and fragmentype msOrder selects the order
     * labels and the visible revenue link there.
     */
    private MsOrderItemFragment createFragment(int tag) {
        MsOrderItemFragment itemFragment = new MsOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putString("fragmentype", "msOrder");
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    public void setFragmentTabs(List<Fragment> fragmentList) {
        int count = fragmentList.size();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Divides by the field this.fragmentList, which initData sets to the same list it passes
        // in. Example: a 1080-px screen gives 360 per tab, and each tab is then laid out 120
        // narrower, at 240 px.
        int screenWidth = util.getScreenWidth(getContext()) / this.fragmentList.size();
        for (int i = 0; i < count; i++) {
            View tabView = inflater.inflate(R.layout.item_search_tab, null);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView) tabView.findViewById(R.id.textview);
            textView.setText(tabStr[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - 120, LinearLayout.LayoutParams.MATCH_PARENT);
            tabLayout.addView(tabView, params);
        }

        // The pages are managed by the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        PagerSlidingTabAdapter pagerSlidingTabAdapter = new PagerSlidingTabAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerSlidingTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);

    }


}
