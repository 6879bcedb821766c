/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. The list
 * is backed by WithDrawListPresenterImpl, which calls back through the WithdrawListView methods.
 * nowPage tracks the last requested page, and mPage holds paging info from the most recent full
 * load. initData replaces the list and loadMoreData appends to it. The fail and no-data callbacks
 * switch between the list, an empty view and a tappable network-error view. Tapping a record opens
 * UserWithDrawDetailsActivity with the record id as a string.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ll.yhc.R;
import com.ll.yhc.activity.UserWithDrawDetailsActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.adapter.WithdrawListAdapter;
import com.ll.yhc.realattestation.presenter.WithDrawListPresenterImpl;
import com.ll.yhc.realattestation.values.WithdrawItemValues;
import com.ll.yhc.realattestation.view.WithdrawListView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithDrawListActivity extends BaseRequestActivity implements View.OnClickListener,
        WithdrawListView {

    private RecyclerView mRecyclerView;
    private WithdrawListAdapter mAdapter;
    private List<WithdrawItemValues> mList = new ArrayList<>();
    private View noOrderView;
    private SVProgressHUD progressHUD;
    private WithDrawListPresenterImpl presenter;
    /**
     * 1-based index of the latest page request. It is reset to 1 on refresh, advanced on load-more
     * and moved back when a load-more fails.
     */
    private int nowPage = 1;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    /**
     * Paging info from the last initData call. It is null until the first successful load, and
     * while it is null load-more only closes the footer.
     */
    private Page mPage;
    private View netErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must run first, because requestData touches netErrorView, noOrderView, the
        // progress HUD and refreshLayout, all bound there.
        initData();
        setTitleText("提现记录");

    }

    private void initData() {
        presenter = new WithDrawListPresenterImpl(this);
        requestData();
    }

    /**
     * Full-screen load used at start and on retry from the error view. It hides the error view,
     * the empty view and the list, shows the progress HUD, and requests nowPage. The list becomes
     * visible again only in initData.
     */
    private void requestData() {
        netErrorView.setVisibility(View.GONE);
        noOrderView.setVisibility(View.GONE);
        progressHUD.show();
        refreshLayout.setVisibility(View.GONE);
        presenter.getWithdrawList(nowPage);
    }

    private void initViews() {
        progressHUD = new SVProgressHUD(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.withdraw_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WithdrawListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        noOrderView = findViewById(R.id.layout_no_order);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) findViewById(R.id.loadLayout_Footer);
        // Load-more fires only from the user's pull-up, not automatically when the list reaches
        // its end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 without the HUD. The result arrives in initData,
                // which replaces the whole list.
                nowPage = 1;
                presenter.getWithdrawList(nowPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Before any page info exists there is no page count to compare against, so the
                // pending load-more is just closed.
                if (mPage == null){
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore(true);
                    }
                    return;
                }
                nowPage++;
                // Example: with pageCount 3 and nowPage 3, the pull raises nowPage to 4. That
                // exceeds the count, so no request is sent and the footer closes with a
                // no-more-data toast.
                if (nowPage >mPage.getPageCount()){
                    if (refreshLayout.isLoading()){
                        refreshLayout.finishLoadmore(true);
                        ToastUtils.toastError(getMContext(),"没有更多数据了");
                    }
                }else {
                    presenter.getWithdrawList(nowPage);
                }
            }
        });
        netErrorView = findViewById(R.id.layout_net_error);
        netErrorView.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList, the same list the adapter shows, so the tapped row and
                // the id stay aligned. The id is passed as a String.
                startActivity(new Intent(WithDrawListActivity.this, UserWithDrawDetailsActivity.class)
                        .putExtra("withdraw_id", String.valueOf(mList.get(position).getId())));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_net_error:
                // Retry reuses requestData, so it asks again for the current nowPage.
                requestData();
                break;
        }
    }

    @Override
    public void initData(List<WithdrawItemValues> list, Page page) {
        // Closes the refresh header when this result came from a pull-to-refresh. On the first
        // load nothing is refreshing.
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh(true);
        }
        // Replaces rather than appends, so a refresh does not duplicate rows already shown.
        mList.clear();
        refreshLayout.setVisibility(View.VISIBLE);
        progressHUD.dismiss();
        mPage = page;
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailView(StatusValues values) {
        // A failed refresh keeps the current rows and only shows a toast. A failed initial load
        // swaps the list for the error view, whose click retries through requestData.
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh(true);
            ToastUtils.toastError(getMContext(),"刷新失败");
        }else {
            progressHUD.dismiss();
            netErrorView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoDataView() {
       // Only the empty view is shown; refreshLayout stays hidden from requestData.
       progressHUD.dismiss();
        noOrderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreData(List<WithdrawItemValues> list) {
      // Closes the load-more footer, then appends the next page to the list the adapter shares.
      if (refreshLayout.isLoading()){
          refreshLayout.finishLoadmore(true);
      }
      mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMoreData() {
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(true);
            ToastUtils.toastError(getMContext(),"没有更多数据");
        }
    }

    @Override
    public void getMoreFail(StatusValues values) {
        // Undoes the increment from onLoadmore, so the next pull requests the same page again. For
        // example, a failed request for page 3 leaves nowPage at 2.
        nowPage--;
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(true);
            ToastUtils.toastError(getMContext(),"加载失败");
        }
    }
}
