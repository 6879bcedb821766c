package com.ll.yhc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ll.yhc.R;
import com.ll.yhc.adapter.UserMsgAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.MsgCenterPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;
import com.ll.yhc.view.MsgCenterView;
import com.ll.yhc.widget.NotScrollListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows only the newest system message and the newest order message, each as a one-row list with
 * its unread count. Tapping a row opens SystemMessageActivity with the matching "tag".
 */
public class UserMsgCenterActivity extends BaseRequestActivity implements MsgCenterView {
    private List<UserMessageValues> dataList = new ArrayList<>();
    private NotScrollListview list_OrderListView, list_SystemListView;
    private UserMsgAdapter userMsgAdapter, orderAdapter;
    private MsgCenterPresenterImpl msgCenterPresenter;
    private LinearLayout gdlist_linenodata, line_notify;
    private Page page;
    private int nowPage = 1;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    private Dialog dialog;
    private List<UserMessageValues> orderList = new ArrayList<>();
    private String sMember;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_msg_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        intdate();
    }

    private void intdate() {
        msgCenterPresenter = new MsgCenterPresenterImpl(this);
    }

    private void initViews() {
        setTitleText("消息中心");
        gdlist_linenodata = findViewById(R.id.gdlist_linenodata);
        line_notify = findViewById(R.id.line_notify);
        list_SystemListView = findViewById(R.id.list_system);
        list_OrderListView = findViewById(R.id.list_order);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshHeard = findViewById(R.id.refreshLayout_Heard);
        loadMore = findViewById(R.id.loadLayout_Footer);
        // There is no paging here. Only pull-to-refresh is enabled, and it always reloads page 1.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the refresh is ended at once so the header stops spinning, and no
                // request is sent.
                if (!util.isNetWorkConnected(UserMsgCenterActivity.this)) {
                    ToastUtils.ToastShortMessage(UserMsgCenterActivity.this, "无法连接网络，请检查网络设置");
                    UserMsgCenterActivity.this.refreshLayout.finishRefresh();
                } else {
                    requestData();
                }
            }

        });
        userMsgAdapter = new UserMsgAdapter(this, dataList);
        userMsgAdapter.setSelectTag("system");
        list_SystemListView.setAdapter(userMsgAdapter);
        list_SystemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                startActivity(new Intent(UserMsgCenterActivity.this, SystemMessageActivity.class).putExtra("tag", "system"));
            }
        });

        orderAdapter = new UserMsgAdapter(this, orderList);
        orderAdapter.setSelectTag("order");
        list_OrderListView.setAdapter(orderAdapter);
        list_OrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                startActivity(new Intent(UserMsgCenterActivity.this, SystemMessageActivity.class).putExtra("tag", "order"));
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so unread counts reflect messages read in
        // SystemMessageActivity.
        requestData();
    }

    public void requestData() {
        // Both lists are cleared before both requests go out. Each success callback adds at most
        // one entry, so each list holds only the newest message.
        nowPage = 1;
        dataList.clear();
        orderList.clear();
        // The lists are told of the clearing, or their next layout (returning to this screen,
        // pulling to refresh) throws before the answers come.
        userMsgAdapter.notifyDataSetChanged();
        orderAdapter.notifyDataSetChanged();
        msgCenterPresenter.getMsgCenter(nowPage);
        msgCenterPresenter.getOrderMsg(nowPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pauseRequests runs only when the activity is neither finishing nor destroyed:
        // Glide.with throws for a destroyed activity, and isDestroyed() is already true here.
        if (Util.isOnMainThread()) {
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(UserMsgCenterActivity.this).pauseRequests();
            }
        }
    }

    @Override
    public void onGetMsgSuccess(List<UserMessageValues> messageLists, Page page, int count) {
        this.page = page;
        // Whichever of the two responses arrives first ends the refresh animation. The second one
        // finds isRefreshing false and skips this block.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }
        // An empty response leaves the list empty and keeps the adapter's previous unread count.
        if (messageLists.size() > 0) {
            dataList.add(messageLists.get(0));
            userMsgAdapter.setUnReadCount(count);
            userMsgAdapter.notifyDataSetChanged();
        }
        isEmpty();
    }

    @Override
    public void onGetOrderMsgSuccess(List<UserMessageValues> messageLists, Page page, int count) {
        this.page = page;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }
        if (messageLists.size() > 0) {
            orderList.add(messageLists.get(0));
            orderAdapter.setUnReadCount(count);
            orderAdapter.notifyDataSetChanged();
        }
        isEmpty();
    }

    private void isEmpty() {
        // && binds tighter than ||, so the empty view is hidden when either list has an entry and
        // shown only when both are empty.
        if (null != orderList && orderList.size() != 0 || dataList.size() != 0) {
            gdlist_linenodata.setVisibility(View.GONE);
        } else {
            gdlist_linenodata.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetMsgFailed(StatusValues statusValues) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
        ToastUtils.toastError(UserMsgCenterActivity.this, statusValues.getError_message());
    }
}
