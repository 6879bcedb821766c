/*
 * Hosts the user's favourites in two swipeable pages: shops first, then products. Both fragments
 * go into a PagerSlidingTabAdapter set on the ViewPager, and then the tab strip is attached to
 * that pager. The list is filled once, in onCreate, after the views are found.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ll.yhc.R;
import com.ll.yhc.adapter.PagerSlidingTabAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.fragment.CollectProductFragment;
import com.ll.yhc.fragment.CollectShopFragment;
import com.ll.yhc.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionActivity extends BaseRequestActivity {
    private ViewPager mViewPager;

    public LinearLayout tabLayout;

    private LayoutInflater mInflater;
    private List<Fragment> fragmentList = new ArrayList<>();

    private PagerSlidingTabStrip pagerTabStrip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的收藏");
        initViews();
        initFragment();
    }

    private void initViews(){
        pagerTabStrip = (PagerSlidingTabStrip)findViewById(R.id.slidingTabStrip);

        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);

        mViewPager = (ViewPager) findViewById(R.id.goods_manage_viewpager);

    }

    private void initFragment(){
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        // Insertion order sets page order: index 0 is the shop list, index 1 the product list.
        fragmentList.add(new CollectShopFragment());
        fragmentList.add(new CollectProductFragment());
        PagerSlidingTabAdapter pagerSlidingTabAdapter = new PagerSlidingTabAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerSlidingTabAdapter);
        pagerTabStrip.setViewPager(mViewPager);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_collection_list;
    }
}
