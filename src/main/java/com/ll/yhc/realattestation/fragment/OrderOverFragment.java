/*
 * Shows finished orders as two OrderStatusFragment pages, shipped and reviewed, in a ViewPager
 * under a sliding tab strip. It follows the same steps as the in-progress screen: views are bound
 * in onViewCreated, each page is built with a status tag and its matching TextView, then the
 * adapter and the tab strip are attached.
 */
package com.ll.yhc.realattestation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

//订单界面--已完成
public class OrderOverFragment extends BaseFragment {
    private List<Fragment> fragmentList;
    private ViewPager mViewPager;
    private int position = 0;
    private PagerSlidingTabStrip pagerTabStrip;
    private TextView order_yfh;
    private TextView order_ypj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager_orderover, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
        initdata();
    }

    private void initview(View view) {
        pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slidingTabStrip);
        mViewPager = (ViewPager) view.findViewById(R.id.order_viewpagerover);
        // A limit of 3 is more than the two pages, so both stay alive while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        order_yfh = (TextView) view.findViewById(R.id.order_yfh);
        order_ypj = (TextView) view.findViewById(R.id.order_ypj);
    }

    private void initdata() {
        fragmentList = new ArrayList<>();
        // The tags are stored as Strings under "tag", as OrderIngFragment stores them; each is
        // the status filter that OrderStatusFragment sends.
        fragmentList.add(createFragment("received", order_yfh));//已发货
        fragmentList.add(createFragment("complete", order_ypj));//已评价
        // The order of the adds fixes the tab order; the pager then starts at position 0, the
        // shipped page.
        setFragmentTabs(fragmentList);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Arguments are set before the page is attached, and the view passed in belongs to this
     * fragment's layout.
     */
    private OrderStatusFragment createFragment(String tag, View view) {
        OrderStatusFragment orderOverFragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        orderOverFragment.setArguments(bundle);
        orderOverFragment.setNumView(view);
        return orderOverFragment;
    }

    public void setFragmentTabs(List<Fragment> fragmentList) {
        PagerSlidingTabAdapter pagerSlidingTabAdapter = new PagerSlidingTabAdapter(getChildFragmentManager(), fragmentList);
        // The strip is bound after the pager has received its adapter.
        mViewPager.setAdapter(pagerSlidingTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);

    }

}
