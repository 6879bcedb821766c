/*
 * Shows the commission total and a per-shop commission list for one time range, chosen by the
 * "tag" argument, and opens the details screen for a tapped shop. The tag maps the same way in
 * both places it is used: 0 to an empty period, 1 to "month", 2 to "half_year". The view and
 * adapter are built in onViewCreated, and the request goes out in onActivityCreated. The result
 * arrives in getListSuccess, which fills shopList, the list the adapter holds.
 */
package com.ll.yhc.realattestation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.activity.ProfitDetailsActivity;
import com.ll.yhc.realattestation.adapter.ProfitAdapter;
import com.ll.yhc.realattestation.presenter.ProfitListPresenterImpl;
import com.ll.yhc.realattestation.values.ProfitListValues;
import com.ll.yhc.realattestation.values.ShopValues;
import com.ll.yhc.realattestation.view.ProfitListView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 描述：佣金管理--->佣金清单 --->各个时间段的Fragment
 */

public class ProfitFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, ProfitListView {
    private TextView all_comm_text;
    private RecyclerView profit_recycler;
    private ProfitAdapter profitAdapter;
    /**
     * Same list instance the adapter reads, so results are added in place and the adapter is then
     * notified.
     */
    private ArrayList<ShopValues> shopList = new ArrayList<>();
    private ProfitListPresenterImpl profitListPresenter;
    /**
     * Selects the time range: 0 for all time, 1 for the last month, 2 for the last half year.
     */
    private int Tag; // 标签
    private ProfitListValues profitListValues;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshLayout_Heard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        Tag = bundle.getInt("tag");
        profitListPresenter = new ProfitListPresenterImpl(this);
        initView(view);
        buildAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has created the presenter; a tag outside 0 to 2 sends no
        // request.
        switch (Tag) {
            case 0:
                profitListPresenter.getProfitlist("");
                break;
            case 1:
                profitListPresenter.getProfitlist("month");
                break;
            case 2:
                profitListPresenter.getProfitlist("half_year");
                break;
        }

    }

    private void initView(View view) {

        all_comm_text = (TextView) view.findViewById(R.id.all_comm_text);
        profit_recycler = (RecyclerView) view.findViewById(R.id.profit_recycler);
        // Turned off so the RecyclerView does not take part in nested scrolling with an enclosing
        // scrolling parent.
        profit_recycler.setNestedScrollingEnabled(false);
    }


    /**
     * 创建适配器
     */

    private void buildAdapter() {
        profitAdapter = new ProfitAdapter(getContext(), shopList);
        profit_recycler.setAdapter(profitAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        profit_recycler.setLayoutManager(linearLayoutManager);
        profitAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        //点击条目查看详情
        ShopValues shopValues = shopList.get(position);
        Intent intent = new Intent(getContext(), ProfitDetailsActivity.class);
        // The tapped shop's id, the same period string used for the list request, and a "from"
        // marker are passed to the details screen.
        intent.putExtra("sid", shopValues.getShop().getId());
        switch (Tag) {
            case 0:
                intent.putExtra("day", "");
                break;

            case 1:
                intent.putExtra("day", "month");
                break;
            case 2:
                intent.putExtra("day", "half_year");
                break;
        }

        intent.putExtra("from", "ProfitFragment");
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }


    @Override
    public void getListSuccess(ProfitListValues profitListValues_) {
        profitListValues = profitListValues_;
        // The total shown is the server's commission total string, not a sum of the rows.
        all_comm_text.setText(profitListValues.getTotal_commission());
        // Appends the returned shops to shopList; the rows shown depend on what shopList already
        // held.
        shopList.addAll(profitListValues.getCommission_list());
        profitAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail(StatusValues statusValues) {
        ToastUtils.ToastShortMessage(getContext(), statusValues.getError_message());
    }

}
