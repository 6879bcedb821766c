package com.ll.yhc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.SystemMessageAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.MsgCenterPresenterImpl;
import com.ll.yhc.utils.AdMatchUtils;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserMessageValues;
import com.ll.yhc.view.MsgCenterView;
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

/**
 * Lists either system notices or order messages, chosen by the "tag" extra. Pages are loaded
 * through pull-to-refresh and load-more.
 */
public class SystemMessageActivity extends BaseRequestActivity implements MsgCenterView {

    private NotScrollListview mListView;
    private String tag;
    private List<UserMessageValues> dataList=new ArrayList<>();
    private SystemMessageAdapter adapter;
    private MsgCenterPresenterImpl msgCenterPresenter;
    /**
     * Page numbers are 1-based. Refresh resets the page to 1 and load-more increments it.
     */
    private int nowPage=1;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    private Page page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag must be "system" or "order" and must not be null. Any other value leaves the
        // list empty and the title unset.
        tag=getIntent().getStringExtra("tag");
        initViews();
        intdate();
        requestData();
    }
    private void intdate(){
        msgCenterPresenter=new MsgCenterPresenterImpl(this);
    }

    private void initViews() {
        mListView=(NotScrollListview)findViewById(R.id.list_msg);
        adapter=new SystemMessageAdapter(this,dataList);
        adapter.setTag(tag);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly, because the adapter was built on that
                // same list. Rows with an empty url ignore clicks.
                String url=dataList.get(position).getUrl();
                if(!TextUtils.isEmpty(url)){
                    toChange(url);
                }

            }
        });
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshHeard=(ClassicsHeader)findViewById(R.id.refreshLayout_Heard);
        loadMore=(ClassicsFooter)findViewById(R.id.loadLayout_Footer);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request so the first page replaces the old rows
                // instead of being appended to them.
                nowPage=1;
                dataList.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page == null) {
                    refreshLayout.finishLoadmore(false);
                    return;
                }
                nowPage++;
                // The page field is only set by a success callback. With pageCount 3, a load-more
                // that reaches page 4 sends no request and just ends the loading state.
                if (nowPage > page.getPageCount()) {
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(true);
                        ToastUtils.ToastShortMessage(SystemMessageActivity.this, "没有更多数据了");
                    }
                } else {
                    requestData();
                }
            }
        });
    }

    public void requestData(){
        // Both checks are independent, and the title is set again on every request.
        if(tag.equals("system")){
            setTitleText("通知");
            msgCenterPresenter.getMsgCenter(nowPage);
        }
        if(tag.equals("order")){
            setTitleText("订单消息");
            msgCenterPresenter.getOrderMsg(nowPage);
        }
    }

    private void toChange(String url) {
        AdMatchUtils adMatchUtils = new AdMatchUtils(this, true, false);
        adMatchUtils.adUrlMatch(url, "");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_system_message;
    }


    @Override
    public void onGetMsgSuccess(List<UserMessageValues> mesgDataList,Page page,int NowPage) {
        this.page=page;
        // Whichever gesture started the load is ended here. The first load in onCreate matches
        // neither branch.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        // A null or empty page leaves the list and adapter untouched. Rows are appended, never
        // replaced, here.
        if (mesgDataList!=null){
            if (mesgDataList.size()!=0){
                dataList.addAll(mesgDataList);
                for (int i=0;i<mesgDataList.size();i++){
                    UserMessageValues userMessageValues=mesgDataList.get(i);
                    // Each message with status 1 is passed to setMessageRead as its own request.
                    if(userMessageValues.getStatus()==1){
                        msgCenterPresenter.setMessageRead(userMessageValues.getId());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetOrderMsgSuccess(List<UserMessageValues> orderMsListaData,Page page,int NowPage) {
        this.page=page;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }

        if (orderMsListaData!=null){
            if (orderMsListaData.size()!=0){
                dataList.addAll(orderMsListaData);
                for (int i=0;i<orderMsListaData.size();i++){
                    UserMessageValues userMsgValues=orderMsListaData.get(i);
                    if (userMsgValues.getStatus()==1){
                        msgCenterPresenter.setMessageRead(userMsgValues.getId());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetMsgFailed(StatusValues statusValues) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
            nowPage--;
        }
        ToastUtils.ToastShortMessage(this,statusValues.getError_message());
    }
}
