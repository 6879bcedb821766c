/*
 * Shows a paged commission or revenue list for one tab (all, waiting for payout, paid out), set by
 * the "tag" argument. onCreateView reads the arguments, then initview, initadapter and initdata
 * run in that order. initdata turns the tag into a type filter and requests page 1. getdata picks
 * the revenue request or the per-shop request from isRevenue. Results arrive in getSuccess or
 * getFail, which use nowPage to decide whether to replace or extend detailsList.
 */
package com.ll.yhc.realattestation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.adapter.ProfitDetailsFragmentAdapter;
import com.ll.yhc.realattestation.presenter.ProfitDetailsPresenterImpl;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.ProfitDetailsView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 社区团购>>佣金管理>>佣金 全部 待发放 已发放 内容显示
 */

public class ProfitDetailsFragment extends BaseFragment implements ProfitDetailsView {

    /**
     * Tab index: 0 means all, 1 means waiting for payout, 2 means paid out; it sets both the type
     * filter and whether rows show a time.
     */
    private int Tag; // 标签
    private View rootView;
    private ProfitDetailsFragmentAdapter adapter;
    private ProfitDetailsPresenterImpl profitDetailsPresenter;
    private ArrayList<ShopOrderValues> detailsList = new ArrayList<>();
    private ListView list_order;
    private String shopId;
    private String day;
    private String isFrom;//来源标记
    /**
     * Stays empty for tab 0 and for any tag other than 1 or 2, so those requests carry no type
     * filter.
     */
    private String type = "";
    private Page mPage;
    /**
     * Page number of the last request; 1 means the next successful result replaces the list.
     */
    private int nowPage;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    /**
     * When true, revenue is requested for the period, and shopId is not sent.
     */
    private boolean isRevenue;
    private RelativeLayout layout_no_order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profit_details, container, false);
        // Created before initdata runs, because initdata sends the first request right away.
        profitDetailsPresenter = new ProfitDetailsPresenterImpl(this);
        Bundle bundle = getArguments();
        Tag = bundle.getInt("tag");
        shopId = bundle.getString("sid", "");
        day = bundle.getString("day", "");
        isFrom = bundle.getString("isfrom", "");
        isRevenue = bundle.getBoolean("isRevenue", false);

        initview();
        initadapter();
        initdata();
        return rootView;
    }


    private void initview() {
        list_order = (ListView) rootView.findViewById(R.id.goods_item_list_order);
        layout_no_order = (RelativeLayout) rootView.findViewById(R.id.layout_no_order);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) rootView.findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) rootView.findViewById(R.id.loadLayout_Footer);
        refreshLayout.setEnableAutoLoadmore(false);
        // Pull-to-refresh stays off until the first successful result turns it on, so no refresh
        // can start while the first page is still loading.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getdata();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Before any successful result there is no page count, so load-more just stops its
                // spinner.
                if (mPage == null) {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(true);
                    }
                    return;
                }

                if (nowPage < mPage.getPageCount()) {
                    nowPage++;
                    getdata();
                } else {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(true);
                        ToastUtils.toastError(getContext(), "没有更多数据了");
                    }
                }
            }
        });

    }

    private void initadapter() {
        adapter = new ProfitDetailsFragmentAdapter(getContext(), detailsList);
        adapter.setIsFrom(isFrom);
        // Only the paid-out tab (Tag 2) asks the adapter to show times.
        adapter.setShowTime(Tag == 2);
        list_order.setAdapter(adapter);
    }

    private void initdata() {
        switch (Tag) {
            case 0:
                //all
                break;
            case 1:
                //wait
                type = "wait_pay";
                break;
            case 2:
                //pass
                type = "pass_pay";
                break;
        }
        // Resets the list to a first-page load; nowPage = 1 makes getSuccess clear the list before
        // adding.
        refreshLayout.setEnableRefresh(false);
        detailsList.clear();
        nowPage = 1;
        getdata();
    }

    private void getdata() {
        if (isRevenue) {
            //代表打开的是"收益"页面,则请求其他接口
            profitDetailsPresenter.getRevenueList(type, day, nowPage);
        } else
            profitDetailsPresenter.getDetailsList(shopId, type, day, nowPage);
    }

    @Override
    public void getSuccess(ArrayList<ShopOrderValues> list, Page page) {
        refreshLayout.setEnableRefresh(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // Stored before the null check, so paging info is kept even when the list itself is
        // missing.
        mPage = page;

        // A null list shows an error toast and leaves the current rows and the empty-state view as
        // they are.
        if(list==null){
            ToastUtils.ToastShortMessage(getContext(),"数据出错");
            return;
        }
        // Page 1 covers both the first load and a pull-to-refresh, so either one replaces the rows
        // instead of adding to them.
        if (nowPage == 1) {
            detailsList.clear();
        }

        detailsList.addAll(list);

        if (detailsList.size() == 0) {
            layout_no_order.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layout_no_order.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getFail(StatusValues statusValues) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshLayout.isLoading()) {
            // Steps back the page advanced by onLoadmore so it is asked for again, but never below
            // 1; for example, a failed load of page 2 sets nowPage back to 1.
            if (nowPage > 1) {
                nowPage--;
            }
            refreshLayout.finishLoadmore(false);
        }
        ToastUtils.ToastShortMessage(getContext(), statusValues.getError_message());
    }

}
