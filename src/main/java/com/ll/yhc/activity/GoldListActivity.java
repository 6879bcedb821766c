/*
 * Shows the user's gold total and a paged list of gold records, with pull-to-refresh and
 * load-more. nowPage is shared between the refresh listener and requestData: a refresh resets it
 * to 1, and a load-more increments it before the request. The response callbacks roll it back when
 * a page fails or comes back empty. Each successful response replaces or extends goldValueList,
 * which the adapter holds, and then notifies the adapter.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ll.yhc.R;
import com.ll.yhc.adapter.GoldAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.GoldDetailParseValue;
import com.ll.yhc.values.GoldValue;
import com.ll.yhc.values.StatusValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoldListActivity extends BaseRequestActivity {


    private RecyclerView goldRc;
    private List<GoldValue> goldValueList = new ArrayList<>();
    private GoldAdapter goldAdapter;
    private TextView goldNumTv;
    /**
     * Page number of the most recently requested page; starts at 1 and is never decremented below
     * 1.
     */
    private int nowPage = 1;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goldNumTv = (TextView) findViewById(R.id.tv_gold_num);
        goldRc = (RecyclerView) findViewById(R.id.rc_gold);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        goldRc.setLayoutManager(layoutManager);
        goldAdapter = new GoldAdapter(mContext, goldValueList);
        goldRc.setAdapter(goldAdapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Refresh always reloads from page 1, while load-more asks for the next page; both go
        // through the same requestData.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                nowPage++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                requestData();
            }
        });
        requestData();
        setTitleText("我的金币");
        findViewById(R.id.tv_get_gold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, InviteFriendActivity.class));
            }
        });
    }

    /**
     * Sends only the current page number; the result is handled asynchronously in the callback
     * below.
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", nowPage);
        BaseRequestModelImpl.getInstance().getGoldList(params, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues sValue) {
                // Undoes the load-more increment on failure, so a retry asks for the same page
                // again; both finish calls are made because either gesture may be in progress.
                if (nowPage > 1)
                    nowPage--;
                refreshLayout.finishLoadmore(false);
                refreshLayout.finishRefresh(false);
                ToastUtils.toastError(GoldListActivity.this, sValue.getError_message());
            }

            @Override
            public void onSuccess(JSONObject jo) {
                refreshLayout.finishLoadmore(true);
                refreshLayout.finishRefresh(true);
                Gson gson = new Gson();
                GoldDetailParseValue goldDetailParseValue = gson.fromJson(jo.toString(), GoldDetailParseValue.class);
                // Page 1 replaces the list rather than appending, so a refresh never duplicates
                // earlier records.
                if (nowPage == 1)
                    goldValueList.clear();
                // An empty later page shows a "no more data" toast and steps nowPage back, e.g.
                // empty page 3 leaves nowPage at 2, so the next load-more requests page 3 again.
                if (goldDetailParseValue.getList().size() == 0) {
                    if (nowPage == 1)
                        goldValueList.clear();
                    else
                        ToastUtils.toastError(GoldListActivity.this, "没有更多数据");
                    if (nowPage > 1)
                        nowPage--;
                }
                goldValueList.addAll(goldDetailParseValue.getList());
                goldAdapter.notifyDataSetChanged();
                // The gold total is taken from every successful response, including empty pages,
                // so it stays current after each refresh or load-more.
                goldNumTv.setText(String.valueOf(goldDetailParseValue.getGold()));
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_gold_list;
    }
}
