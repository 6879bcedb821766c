/*
 * Shows in-progress orders as three OrderStatusFragment pages, for awaiting payment, awaiting
 * shipment and shipped, in a ViewPager under a sliding tab strip. Each page gets its status string
 * under tag, and through setNumView it gets the TextView from this layout that matches its status.
 * Views are bound in onViewCreated before initdata builds the pages and attaches the adapter.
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

/*
* 订单界面--进行中*/
public class OrderIngFragment extends BaseFragment {
    private List<Fragment> fragmentList;
    private PagerSlidingTabStrip pagerTabStrip;
    private ViewPager mViewPager;
    private TextView order_dfk;
    private TextView order_dfh;
    private TextView order_yfh;
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager_ordering, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
        initdata();
    }

    private void initview(View view) {
        pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slidingTabStrip);
        mViewPager = (ViewPager) view.findViewById(R.id.order_viewpagering);
        // A limit of 4 is more than the three pages, so all of them stay alive at once.
        mViewPager.setOffscreenPageLimit(4);
        order_dfk = (TextView) view.findViewById(R.id.order_dfk);
        order_dfh = (TextView) view.findViewById(R.id.order_dfh);
        order_yfh = (TextView) view.findViewById(R.id.order_yfh);

    }

    private void initdata() {
        fragmentList = new ArrayList<>();
        // The order of these calls fixes the tab order, and each page is paired with the TextView
        // for its own status.
        fragmentList.add(createFragment("created", order_dfk));//待付款
        fragmentList.add(createFragment("delivered", order_dfh));//待发货
        fragmentList.add(createFragment("received", order_yfh));//已发货
        setFragmentTabs(fragmentList);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Arguments are set before the page is attached. setNumView hands the page a view that belongs
     * to this fragment's layout, so the page must not outlive this layout.
     */
    private OrderStatusFragment createFragment(String tag, View view) {
        OrderStatusFragment orderIngFragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        orderIngFragment.setArguments(bundle);
        orderIngFragment.setNumView(view);
        return orderIngFragment;
    }

    public void setFragmentTabs(List<Fragment> fragmentList) {
        // The pages are managed by the child fragment manager, and the strip is bound only after
        // the pager has its adapter.
        PagerSlidingTabAdapter pagerSlidingTabAdapter = new PagerSlidingTabAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerSlidingTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);

    }


}
