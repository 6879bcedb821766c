/*
 * Shows the user's available cash balance in a list header, with a paged list of cash account
 * entries below it. requestData sends the calls through CashAccountPresenterImpl, and the results
 * come back through the v_ callbacks. The style field records whether the last action was a
 * refresh (0, which also refetches the balance) or a load-more (1, list only). nowPage, together
 * with the last Page received, decides which page to ask for next. A refresh clears dataList and
 * starts again from page 1, while each list response is appended to dataList, which the adapter
 * displays.
 */
package com.ll.yhc.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.CashAccountAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.CashAccountPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CashAccount;
import com.ll.yhc.values.CashAccountDetails;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CashAccountView;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashAccountActivity extends BaseRequestActivity implements View.OnClickListener, CashAccountView {

    private CashAccountPresenterImpl cashAccountPresenter;
    private SVProgressHUD mSVProgressHUD;
    private ListView mListView;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    private SmartRefreshLayout refreshLayout;
    private CashAccountAdapter cashAccountAdapter;
    private List<CashAccountDetails> dataList = new ArrayList<CashAccountDetails>();
    private String type = "money";
    private Page page;
    private int nowPage = 1;
    private int style = 0;
    private View topView;
    private TextView tvUseMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
        initViews();
        setListener();
        // The first load sends two requests, and whichever callback arrives first dismisses this
        // indicator.
        mSVProgressHUD.showWithStatus("加载中...");
        cashAccountPresenter = new CashAccountPresenterImpl(this);
        requestData();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_cash_account;
    }

    private void requestData() {
        // The balance is fetched only for style 0, meaning the first load and pull-to-refresh; a
        // load-more asks only for the next list page.
        if (style == 0) {
            cashAccountPresenter.getCashAccount();
        }
        cashAccountPresenter.getCashAccountList(nowPage);
    }

    private void initViews() {
        setTitleText("现金账户");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshHeard = findViewById(R.id.refreshLayout_Heard);
        loadMore = findViewById(R.id.loadLayout_Footer);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                style = 0;
                // Without a network the indicator is closed and neither nowPage nor the list is
                // changed.
                if (!util.isNetWorkConnected(CashAccountActivity.this)){
                    ToastUtils.ToastShortMessage(CashAccountActivity.this,"无法连接网络，请检查网络设置");
                    refreshLayout.finishRefresh();
                } else {
                    nowPage = 1;
                    // Clearing before the request stops the appended pages from being duplicated
                    // after a refresh.
                    dataList.clear();
                    requestData();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                style = 1;
                if (!util.isNetWorkConnected(CashAccountActivity.this)){
                    ToastUtils.ToastShortMessage(CashAccountActivity.this,"无法连接网络，请检查网络设置");
                    refreshLayout.finishLoadmore();
                } else {
                    // page is set only by a successful list response, so a load-more before that
                    // ends as failed.
                    if (page == null) {
                        refreshLayout.finishLoadmore(false);
                        return;
                    }
                    // With pageCount 3 and nowPage 3, nowPage becomes 4, which exceeds the count,
                    // so no request is made and the no-more-data message is shown.
                    nowPage = nowPage + 1;
                    if (nowPage > page.getPageCount()) {
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore(true);
                            ToastUtils.ToastShortMessage(CashAccountActivity.this, "没有更多数据了");
                        }
                    } else {
                        requestData();
                    }
                }
            }
        });
        mListView = (ListView) findViewById(R.id.list_data);
        topView = LayoutInflater.from(this).inflate(R.layout.top_cash_account_top,null);
        tvUseMoney = topView.findViewById(R.id.tv_use_money);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions; it also shifts the list's own item positions by one.
        mListView.addHeaderView(topView);
        cashAccountAdapter = new CashAccountAdapter(this, dataList);
        mListView.setAdapter(cashAccountAdapter);
    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void v_getCashAccountSuccess(CashAccount list) {
        mSVProgressHUD.dismiss();
        // A null result leaves the balance text as it was.
        if (list != null) {
            try {
                tvUseMoney.setText(list.getMoney());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void v_getCashAccountFail(StatusValues statusValues) {
        mSVProgressHUD.dismiss();
        try {
            ToastUtils.ToastShortMessage(CashAccountActivity.this,statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void v_getCashAccountListuccess(Page page, ArrayList<CashAccountDetails> list) {
        mSVProgressHUD.dismiss();
        try {
            // The stored page supplies the page count that onLoadmore compares nowPage against.
            CashAccountActivity.this.page = page;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
                refreshHeard.setLastUpdateTime(new Date());
            } else if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(true);
            }
            // An empty or null page leaves both the list and the adapter untouched.
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
                cashAccountAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void v_getCashAccountListFail(StatusValues statusValues) {
        mSVProgressHUD.dismiss();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
            // Undoes the increment made in onLoadmore, so the next load-more asks for the same
            // page again; e.g. nowPage goes from 2 to 3, the request fails, and it returns to 2.
            nowPage = nowPage - 1;
        }
        try {
            ToastUtils.ToastShortMessage(CashAccountActivity.this,statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
