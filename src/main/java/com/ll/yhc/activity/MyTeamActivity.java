/*
 * Shows the user's team as a paged list with pull-to-refresh and pull-up load-more, plus the team
 * size and invite earnings. nowPage is the page requested; refresh resets it to 1, load-more
 * raises it, and requestData sends it to getTeamUserList. The response callback then replaces the
 * shared mList on page 1 or appends to it on later pages, and the adapter draws that same list. A
 * failed or empty later page moves nowPage back one, so the next pull asks for the same page
 * again. An optional intent flag adds a title-bar button that opens the invite screen.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ll.yhc.R;
import com.ll.yhc.adapter.TeamUserAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.TeamParseValue;
import com.ll.yhc.values.TeamUserValue;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyTeamActivity extends BaseRequestActivity {
    private TextView teamNumberTv;
    private TextView billingTv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView teamRc;
    private TeamUserAdapter mAdapter;
    private List<TeamUserValue> mList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. The response handlers read it to choose
     * between replacing and appending, so it must not change between a request and its reply.
     */
    private int nowPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The invite button appears only when the caller passes isShow as true; without the extra
        // it defaults to false.
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        setTitleText("我的团队");
        if (isShow) {
            setRightText("邀请好友");
            setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
                @Override
                public void onBtnRightClick() {
                    startActivity(new Intent(MyTeamActivity.this, InviteFriendActivity.class));
                }
            });
        }
        teamNumberTv = findViewById(R.id.tv_team_number);
        billingTv = findViewById(R.id.tv_team_billing);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess clear mList, so a refresh replaces the list instead of
                // adding to it.
                nowPage = 1;
                requestData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onError or an empty reply undoes
                // this step.
                nowPage++;
                requestData();
            }
        });
        // Load-more is on but not automatic, so onLoadmore runs when the user pulls up at the
        // end of the list; pull-to-refresh always asks for page 1.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(true);
        teamRc = findViewById(R.id.rc_team);
        teamRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds mList itself, so onSuccess changes it in place and then calls
        // notifyDataSetChanged instead of handing over a new list.
        teamRc.setAdapter(mAdapter = new TeamUserAdapter(this, mList));
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", nowPage);
        BaseRequestModelImpl.getInstance().getTeamUserList(map, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues errorValue) {
                // Rolls back the load-more step. For example, if a request for page 3 fails,
                // nowPage goes back to 2 and the next pull asks for page 3 again. Page 1 is never
                // lowered.
                if (nowPage > 1) {
                    nowPage--;
                }
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                refreshLayout.finishLoadmore(false);
                refreshLayout.finishRefresh(false);
                ToastUtils.toastError(MyTeamActivity.this, errorValue.getError_message());
            }

            @Override
            public void onSuccess(JSONObject response) {
                refreshLayout.finishLoadmore(true);
                refreshLayout.finishRefresh(true);
                TeamParseValue teamParseValue = new Gson().fromJson(response.toString(), TeamParseValue.class);
                // A refresh, or the first load, drops the old rows before the page-1 rows are
                // added.
                if (nowPage == 1) {
                    mList.clear();
                }
                List<TeamUserValue> teamUserList = teamParseValue.getTeam_list();
                // An empty page 1 just leaves the list empty without a message. An empty later
                // page shows the no-more-data toast and undoes the increment, so pulling again
                // asks for the same page.
                if (teamUserList.size() == 0) {
                    if (nowPage != 1) {
                        ToastUtils.toastError(MyTeamActivity.this, "没有更多数据");
                    }
                    if (nowPage > 1) {
                        nowPage--;
                    }
                }
                // Runs even when the page is empty; adding nothing leaves the list as it was.
                mList.addAll(teamUserList);
                mAdapter.notifyDataSetChanged();
                // The team count and invite earnings come with every page, so they are refreshed
                // on each successful load.
                teamNumberTv.setText(String.valueOf(teamParseValue.getTeam_num()));
                billingTv.setText(String.valueOf(teamParseValue.getInvite_gold()));
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_team;
    }
}
