/*
 * Order-management screen with two tabs, in-progress and completed, each backed by one fragment in
 * the same container. onCreate binds the views, hides the shared title bar, wires the click
 * listeners, builds the completed-orders fragment and attaches both fragments through setfragment.
 * Tapping a tab sets index and calls reset, which hides the current fragment and shows the chosen
 * one. The search row opens ShopOrderSearchActivity.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.fragment.OrderIngFragment;
import com.ll.yhc.realattestation.fragment.OrderStatusFragment;

/**
 * 订单管理
 *
 */
public class MyShopOrderManageActivity extends BaseRequestActivity implements View.OnClickListener{
    private FragmentManager fragmentManager;
    private LinearLayout line_search;
    private LinearLayout line_order_content;

    private TextView text_order_ing;
    private TextView text_order_over;
    /**
     * Tab chosen by the last click; reset compares it with currentTabIndex, which starts at 0 to
     * match the in-progress tab selected in initViews.
     */
    private int index;
    private int currentTabIndex;

    /**
     * Fragment
     */
    private Fragment[] fragments;
    private TextView[] mTabs;
    private OrderStatusFragment orderOverFragment;
    private OrderIngFragment orderIngFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        initViews();
        findViewById(R.id.commonTitle).setVisibility(View.GONE);
        setListener();
        // The fragment is created before setfragment, which either adds it or swaps it for a
        // fragment already held by the manager.
        orderOverFragment = createFragment("complete");
        setfragment();
    }

    /**
     * Stores the new fragment in the field as well as returning it, and passes the given string
     * under the argument key "tag".
     */
    private OrderStatusFragment createFragment(String str) {
        orderOverFragment = new OrderStatusFragment();
        Bundle b = new Bundle();
        b.putString("tag", str);
        orderOverFragment.setArguments(b);
        return orderOverFragment;
    }


    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText("订单管理");
        line_search = (LinearLayout) findViewById(R.id.line_search);
        line_order_content = (LinearLayout) findViewById(R.id.line_order_content);

        text_order_ing = (TextView) findViewById(R.id.text_order_ing);
        text_order_over = (TextView) findViewById(R.id.text_order_over);
        mTabs = new TextView[2];
        mTabs[0] = text_order_ing;
        mTabs[1] = text_order_over;
        mTabs[0].setSelected(true);
    }

    private void setfragment() {
        fragments = new Fragment[4];

        // Fragments kept by the manager under the tags "ing" and "complete" are reused, so
        // re-creating the activity does not add duplicates.
        orderIngFragment = (OrderIngFragment) fragmentManager.findFragmentByTag("ing");
        OrderStatusFragment restoredOver = (OrderStatusFragment) fragmentManager.findFragmentByTag("complete");
        // Both fragments are added at once (or reused when the activity is re-created) and
        // switching only hides and shows them, so each keeps its state between tab changes.
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if (orderIngFragment == null) {
            orderIngFragment = new OrderIngFragment();
            trx.add(R.id.line_order_content, orderIngFragment, "ing");
        }
        if (restoredOver != null) {
            // When a restored "complete" fragment exists, the fragment built in onCreate is
            // dropped without ever being added.
            orderOverFragment = restoredOver;
        } else {
            trx.add(R.id.line_order_content, orderOverFragment, "complete");
        }

        fragments[0] = orderIngFragment;
        fragments[1] = orderOverFragment;
        // The first tab's fragment is shown and the other is hidden, matching mTabs[0] being
        // selected and currentTabIndex being 0.
        trx.show(orderIngFragment).hide(orderOverFragment).commit();
    }

    private void setListener() {

        text_order_ing.setOnClickListener(this);
        text_order_over.setOnClickListener(this);
        line_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_search://搜索
                startActivity(new Intent(MyShopOrderManageActivity.this,ShopOrderSearchActivity.class));
                break;
            case R.id.text_order_ing:
                index = 0;
                reset();
                break;
            case R.id.text_order_over:
                index = 1;
                reset();
                break;
        }
    }

    private void reset() {
        // A tap on the tab that is already active changes nothing.
        if (currentTabIndex == index) {
            return;
        }
        // Example: on tab 0, tapping the completed tab sets index to 1. This hides fragments[0],
        // shows fragments[1], moves the selected state to mTabs[1] and stores 1 as
        // currentTabIndex.
        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.hide(fragments[currentTabIndex]);
        // The add to content_container runs only for a fragment the manager does not hold yet;
        // both fragments are added in setfragment.
        if (!fragments[index].isAdded()) {
            trx.add(R.id.content_container, fragments[index]);
        }
        trx.show(fragments[index]).commit();
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop_order_manage;
    }
}
