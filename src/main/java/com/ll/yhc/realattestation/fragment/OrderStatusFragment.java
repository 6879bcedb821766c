/*
 * Shows a paged order list for one order status, read from the "tag" argument, and lets the user
 * confirm shipment of an order. onViewCreated builds the presenter and asks it for page 1.
 * Pull-to-refresh, load-more, becoming visible and a successful shipment all go through getdata,
 * and the results come back through getOrderListSuccess or getOrderListFail. nowPage, isClear and
 * mPage together decide whether a result replaces or extends detailsList. The total order count is
 * written into an outside view, but only if one was handed over with setNumView.
 */
package com.ll.yhc.realattestation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.activity.MyShopOrderDetailsActivity;
import com.ll.yhc.realattestation.adapter.OrderStatusFragmentAdapter;
import com.ll.yhc.realattestation.presenter.OrderStatusPresenterImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.OrderStatusView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 描述：商家订单Fragment 的切换 商家
 */
public class OrderStatusFragment extends BaseFragment implements OrderStatusView, OrderStatusFragmentAdapter.OrderStatusAdapterDelegete {
    private View numView;
    private ListView item_list_order;
    private RelativeLayout layout_no_order;
    /**
     * Backing list shared with the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<ShopOrderValues> detailsList = new ArrayList<>();
    private OrderStatusFragmentAdapter adapter;
    private OrderStatusPresenterImpl presenter;
    private ShopBeanValues shopBeanValues;

    /**
     * Replaced in onViewCreated by the "tag" argument before the first request, so this default
     * only holds if the argument is missing.
     */
    private String status = "complete";
    private String shopId;
    private int nowPage = 1;
    /**
     * When true, the next successful result replaces detailsList instead of being appended to it;
     * every page-1 reload sets it.
     */
    private boolean isClear = false;//是否清空列表
    private SmartRefreshLayout refreshLayout;
    /**
     * Paging info from the last successful result; null until then, so load-more finishes without
     * a request.
     */
    private Page mPage;
    private SVProgressHUD svProgressHUD;
    /**
     * Position of the row whose button opened the ship dialog.
     */
    private int optPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_status, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before getdata(1), because getdata sends this status to the presenter.
        status = getArguments().getString("tag");
        presenter = new OrderStatusPresenterImpl(this);
        svProgressHUD = new SVProgressHUD(getContext());
        initview(view);
        getdata(1);
    }


    /**
     * The view given here is cast to TextView when a result arrives, so it must be a TextView; it
     * stays null, and the count is not shown, unless a caller sets it.
     */
    public void setNumView(View view) {
        numView = view;
    }

    private void initview(View view) {
        layout_no_order = view.findViewById(R.id.layout_no_order);
        item_list_order = view.findViewById(R.id.item_list_order);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                isClear = true;
                getdata(nowPage);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mPage == null) {
                    refreshLayout.finishLoadmore();
                } else {
                    // Loads another page only while pages remain; for example, with a page count
                    // of 3 it stops once nowPage reaches 3 and shows a "no more data" toast
                    // instead.
                    if (nowPage < mPage.getPageCount()) {
                        isClear = false;
                        nowPage++;
                        getdata(nowPage);
                    } else {
                        refreshLayout.finishLoadmore();
                        ToastUtils.ToastShortMessage(getContext(), "无更多数据...");
                    }
                }

            }
        });

        // The adapter holds the same detailsList instance, which is why the list is always cleared
        // and filled in place and never reassigned.
        adapter = new OrderStatusFragmentAdapter(getContext(), detailsList);
        item_list_order.setAdapter(adapter);
        adapter.setDelegete(this);
    }

    private void getdata(int pageNum) {
        presenter.getOrderList(status, String.valueOf(pageNum));
    }

    @Override
    public void getOrderListSuccess(ArrayList<ShopOrderValues> orderlistValues, Page page, ShopBeanValues shopBeanValues_) {
        // Both spinners are stopped because one handler serves refresh, load-more and the other
        // page-1 reloads alike.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        if (isClear) {
            detailsList.clear();
        }

        mPage = page;
        shopBeanValues = shopBeanValues_;
        if (numView != null) {
            // A null page shows 0 as the total; otherwise the server's total count is shown, not
            // the number of rows loaded so far.
            if (mPage != null) {
                ((TextView) numView).setText(String.valueOf(mPage.getTotalCount()));
            } else {
                ((TextView) numView).setText(String.valueOf(0));

            }

        }

        detailsList.addAll(orderlistValues);
        adapter.notifyDataSetChanged();

        // An empty list hides the refresh layout and shows the no-order placeholder in its place.
        if (detailsList.size() > 0) {
            layout_no_order.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layout_no_order.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //页面对用户可见时重新加载第一页
        if (isVisibleToUser && isVisible()) {
            nowPage = 1;
            isClear = true;
            getdata(1);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getOrderListFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(getContext(), statusValues.getError_message());
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            // Undoes the increment made in onLoadmore so the same page is asked for again next
            // time; for example, a failed load of page 3 sets nowPage back to 2.
            nowPage--;
            refreshLayout.finishLoadmore();
        }
        // The progress HUD shown after a ship confirmation is closed here as well as in
        // sendSuccess.
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
    }

    @Override
    public void sendSuccess() {
        // After shipping, the list is reloaded from page 1 and replaced, so the shipped order's
        // new state comes from the server.
        nowPage = 1;
        isClear = true;
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
        getdata(1);
        ToastUtils.ToastShortMessage(getContext(), "发货成功!");
    }

    @Override
    public void onButtonClick(View v, int postion) {
        optPosition = postion;
        showDialog(postion);
    }

    @Override
    public void onItemClick(int position) {
        ShopOrderValues shopOrderValues = detailsList.get(position);
        Intent intent = new Intent(getContext(), MyShopOrderDetailsActivity.class);
        // The shop data passed along is the one stored by the most recent successful list result.
        intent.putExtra("values", shopOrderValues);
        intent.putExtra("shop", shopBeanValues);
        startActivity(intent);
    }

    private void showDialog(final int position) {
        final MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.isTitleShow(true).title("温馨提示").content("确认发货").btnText("取消", "确定").show();
        // 可点击边缘
        dialog.setCancelable(true);

        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                // Sends the order number of the row captured when the dialog opened, with two
                // empty strings for the other arguments; the HUD stays up until sendSuccess or
                // getOrderListFail closes it.
                presenter.order_Send(detailsList.get(position).getNo(), "", "");
                dialog.dismiss();
                svProgressHUD.showCustom();
            }
        });
    }


}
