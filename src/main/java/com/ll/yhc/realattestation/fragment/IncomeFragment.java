/*
 * Shows the user's income: a balance header filled from the presenter's income info, and one list
 * that switches among three kinds of record, chosen by three tabs. The int type decides which
 * presenter request runs and which backing list the adapter shows: allList, commissionDataList or
 * withDrawDataList. nowPage and page hold the paging state, and all three lists share it. Each
 * success callback closes any pending refresh or load-more, appends the page to its list and hands
 * the whole list to the adapter, so a list must be cleared before its page 1 is fetched again.
 */
package com.ll.yhc.realattestation.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.UserWithDrawActivity;
import com.ll.yhc.activity.UserWithDrawDetailsActivity;
import com.ll.yhc.adapter.CommissionAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.UserIncomePresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserIncome;
import com.ll.yhc.values.WithdrawCommissionListValues;
import com.ll.yhc.view.UserIncomeView;
import com.ll.yhc.widget.NotScrollListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益界面
 */

public class IncomeFragment extends BaseFragment implements View.OnClickListener, UserIncomeView, AdapterView.OnItemClickListener {
    private LinearLayout layout1, layout2, layout3, daishou_layout;
    private TextView tabname1, tabname2, tabname3, tabline1, tabline2, tabline3, daishaou_tv;
    /**
     * Also decides which list a pull-to-refresh clears, and whether a row click opens details
     * (only type 2 does).
     */
    private int type;//0:佣金明细 1:结佣信息 2:提现记录
    private TextView tvTotalMoney, btnWithDraw, tvType;
    private UserIncomePresenterImpl userIncomePresenter;
    private UserIncome userIncome;
    private List<UserIncome> dataList = new ArrayList<>();
    private CommissionAdapter adapter;
    private NotScrollListview list_income;
    private List<WithdrawCommissionListValues> commissionDataList = new ArrayList<>();
    private List<WithdrawCommissionListValues> withDrawDataList = new ArrayList<>();
    private List<WithdrawCommissionListValues> allList = new ArrayList<>();
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page last requested for the current tab. Load-more raises it before asking, and a
     * failed load-more lowers it again so the next pull asks for the same page.
     */
    private int nowPage = 1;
    /**
     * Paging info from the latest list success of any kind. It is null until the first success,
     * and while it is null load-more stops at once.
     */
    private Page page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before intdate, because the request callbacks write into the views and
        // the refresh layout that initView finds.
        initView(view);
        initListener();
        intdate();
    }

    /**
     * Builds the presenter with this fragment as its view and sends the first request, using the
     * field defaults type 0 and nowPage 1.
     */
    private void intdate() {
        userIncomePresenter = new UserIncomePresenterImpl(this);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The income header is fetched again on every call, so each refresh and each load-more
        // also refreshes the balance. A type outside 0..2 fetches only the header.
        userIncomePresenter.getUserIncomeInfo();
        if (type == 0) {
            userIncomePresenter.getWithdrawCommissionList(nowPage);
        } else if (type == 1) {
            userIncomePresenter.getUserCommissionList(nowPage);
        } else if (type == 2) {
            userIncomePresenter.getUserWithDrawList(nowPage);
        }
    }

    private void initView(View view) {
        daishaou_tv = (TextView) view.findViewById(R.id.daishaou_tv);
        layout1 = (LinearLayout) view.findViewById(R.id.layout1);
        layout2 = (LinearLayout) view.findViewById(R.id.layout2);
        layout3 = (LinearLayout) view.findViewById(R.id.layout3);
        tabname1 = (TextView) view.findViewById(R.id.tabname1);
        tabname2 = (TextView) view.findViewById(R.id.tabname2);
        tabname3 = (TextView) view.findViewById(R.id.tabname3);
        tabline1 = (TextView) view.findViewById(R.id.tabline1);
        tabline2 = (TextView) view.findViewById(R.id.tabline2);
        tabline3 = (TextView) view.findViewById(R.id.tabline3);
        daishou_layout = (LinearLayout) view.findViewById(R.id.daishou_layout);
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        btnWithDraw = (TextView) view.findViewById(R.id.btn_with_draw);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) view.findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) view.findViewById(R.id.loadLayout_Footer);
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties only the current tab's list, so the
                // success callback's addAll rebuilds it from scratch. The other tabs' lists are
                // left as they are.
                nowPage = 1;
                if (type == 0) {
                    allList.clear();
                } else if (type == 1) {
                    commissionDataList.clear();
                } else if (type == 2) {
                    withDrawDataList.clear();
                }
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with page.getPageCount() of 3 and nowPage at 3, the increment gives 4,
                // which is greater than 3. The footer is then closed with a toast and no request
                // is sent; a later refresh or tab click sets nowPage back to 1.
                nowPage += 1;
                if (page == null || nowPage > page.getPageCount()) {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(true);
                        ToastUtils.ToastShortMessage(getContext(), "没有更多数据了");
                    }
                } else {
                    requestData();
                }
            }
        });
        list_income = (NotScrollListview) view.findViewById(R.id.list_income);
        new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;

            }
        };
        // One adapter serves all three tabs; each success callback swaps in the list for its own
        // kind through setData.
        adapter = new CommissionAdapter(getContext());
        list_income.setAdapter(adapter);
        list_income.setOnItemClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        daishou_layout.setOnClickListener(this);
    }

    /**
     * Only the withdraw button is wired here; the tab layouts and the pending-amount row get their
     * listeners in initView.
     */
    private void initListener() {
        btnWithDraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_with_draw:
                // Withdraw opens only while a network is connected. After starting the withdraw
                // screen the host activity is finished, so going back does not return to it.
                if (!util.isNetWorkConnected(getContext())) {
                    ToastUtils.ToastShortMessage(getContext(), "无法连接网络，请检查网络设置");
                    return;
                }
                startActivity(new Intent(getContext(), UserWithDrawActivity.class));
                getActivity().finish();
                break;
            case R.id.layout1:
                // Each tab click restyles the tabs, sets type, resets paging and clears that tab's
                // list before asking for page 1. Unlike requestData, it does not fetch the income
                // header again.
                tabChoose(tabname1, tabline1);
                type = 0;
                nowPage = 1;
                allList.clear();
                userIncomePresenter.getWithdrawCommissionList(1);

                break;
            case R.id.layout2:
                tabChoose(tabname2, tabline2);
                type = 1;
                nowPage = 1;
                commissionDataList.clear();
                userIncomePresenter.getUserCommissionList(1);
                break;
            case R.id.layout3:
                tabChoose(tabname3, tabline3);
                type = 2;
                nowPage = 1;
                withDrawDataList.clear();
                userIncomePresenter.getUserWithDrawList(1);
                break;
            default:
                break;
        }
    }

    /**
     * Greys all three labels and hides all three underlines, then darkens the given label and
     * shows its underline, so only one tab looks selected.
     */
    private void tabChoose(TextView tabName, TextView tabLine) {
        tabname1.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        tabline1.setVisibility(View.INVISIBLE);
        tabname2.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        tabline2.setVisibility(View.INVISIBLE);
        tabname3.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
        tabline3.setVisibility(View.INVISIBLE);
        tabName.setTextColor(Color.parseColor("#212121"));
        tabLine.setVisibility(View.VISIBLE);
    }


    @Override
    public void getUserIncomeSuccess(JSONObject jsonObject) {
        try {
            // The header is filled only when the response has an account object. commission goes
            // both to the total view and to util.setCommission, and share_commission goes to the
            // pending-amount view. A missing key inside account throws a JSONException, which is
            // printed and may leave the views only partly updated.
            if (jsonObject.has("account")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("account");
                tvTotalMoney.setText(jsonObject1.getString("commission"));
                daishaou_tv.setText(jsonObject1.getString("share_commission"));
                util.setCommission(jsonObject1.getString("commission"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserIncomeFail(StatusValues values) {

    }

    @Override
    public void getUserCommissionListSuccess(List<WithdrawCommissionListValues> values, Page p) {
        // page is overwritten by whichever list answered last, and load-more checks against it.
        page = p;
        // The header or footer is closed first, so its spinner stops whether or not the page had
        // rows.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        // A null or empty page adds nothing, but the adapter still receives the list, so a list
        // that was just cleared shows as empty.
        if (values != null && values.size() > 0) {
            commissionDataList.addAll(values);
        }
        adapter.setData(commissionDataList);
    }

    @Override
    public void getUserCommissionListFail(StatusValues values) {
        // A failed commission page is handled like a failed page of the all-income list.
        getAllListDataFail(values);
    }

    @Override
    public void getUserWithDrawListSuccess(List<WithdrawCommissionListValues> values, Page p) {
        // Same flow as the commission callback, but it fills withDrawDataList, which onItemClick
        // indexes while type is 2.
        page = p;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        if (values != null && values.size() > 0) {
            withDrawDataList.addAll(values);
        }
        adapter.setData(withDrawDataList);
    }

    @Override
    public void getUserWithDrawListFail(StatusValues values) {
        // Unlike getAllListDataFail, a failed refresh or load is closed with true, and a failed
        // refresh still stamps the update time. A failed load-more steps nowPage back so that the
        // next pull repeats the same page.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
            nowPage -= 1;
        }
        ToastUtils.ToastShortMessage(getContext(), values.getError_message());
    }

    @Override
    public void getAllListDataSuccess(List<WithdrawCommissionListValues> values, Page p) {
        // Appends to allList, the list that a refresh or a tab click clears while type is 0.
        page = p;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        if (values != null && values.size() > 0) {
            allList.addAll(values);
        }
        adapter.setData(allList);
    }

    @Override
    public void getAllListDataFail(StatusValues values) {
        // Closes the pending refresh or load-more with false. A failed load-more also undoes
        // onLoadmore's increment: for example, nowPage 3 after the pull goes back to 2.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
            nowPage -= 1;
        }
        ToastUtils.ToastShortMessage(getContext(), values.getError_message());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only withdrawal rows open a detail screen. position indexes withDrawDataList, which is
        // the list the adapter shows while type is 2, and that row's id is passed as withdraw_id.
        if (type == 2) {
            startActivity(new Intent(getContext(), UserWithDrawDetailsActivity.class)
                    .putExtra("withdraw_id", withDrawDataList.get(position).getId()));
        }
    }
}
