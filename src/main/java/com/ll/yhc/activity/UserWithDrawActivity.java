/*
 * Shows the user's withdrawal entries in a paged, pull-to-refresh list and offers the Alipay and
 * bank-card withdrawal forms plus a link to the withdrawal records. onCreate sets up the views,
 * the click listeners and, in intdate, the presenter and the title button. onResume then reloads
 * from page 1 each time the screen comes to the front. The presenter answers through
 * getWithDrawListSuccess/Fail, which close the refresh or load-more indicator and attach a new
 * adapter over dataList. Tapping a row hands that row's WithDrawData to the next screen.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ll.yhc.R;
import com.ll.yhc.adapter.WithDrawAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.presenter.WithDrawPresenterImpl;
import com.ll.yhc.realattestation.activity.WithDrawListActivity;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithDrawData;
import com.ll.yhc.view.WithDrawView;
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
 * 提现
 */
public class UserWithDrawActivity extends BaseRequestActivity implements View.OnClickListener, WithDrawView, AdapterView.OnItemClickListener {

    /***银行卡 支付宝**/
    private LinearLayout layoutToBank, layoutToAlipay;
    /***刷新控件**/
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    private WithDrawPresenterImpl withDrawPresenter;
    /***列表**/
    private NotScrollListview mListView;
    /**
     * Replaced by a new empty list on every onResume; a refresh clears it and each successful load
     * appends to it.
     */
    private List<WithDrawData> dataList;
    private WithDrawAdapter withDrawAdapter;
    private Page page;
    /**
     * 1-based number of the page to request next.
     */
    private int nowPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
        intdate();

    }

    private void intdate() {
        withDrawPresenter = new WithDrawPresenterImpl(this);
        // The title's right button opens the withdrawal record list.
        setRightText("提现记录");
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                startActivity(new Intent(mContext, WithDrawListActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the presenter from intdate exists here. Every resume,
        // including the first, starts a new empty list before requesting the first page.
        dataList = new ArrayList<>();
        nowPage = 1;
        requestData();
    }

    /**
     * 初始化数据
     */
    private void requestData(){
        withDrawPresenter.getWithDrawList(nowPage);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_with_draw;
    }

    private void initViews(){
        setTitleText("提现");

        layoutToBank = (LinearLayout) findViewById(R.id.layout_to_bank);
        layoutToAlipay = (LinearLayout) findViewById(R.id.layout_to_alipay);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) findViewById(R.id.loadLayout_Footer);

        refreshLayout.setEnableAutoLoadmore(false);
        //默认监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so the new page 1 rows replace the old
                // ones when the adapter is rebuilt on success.
                nowPage = 1;
                dataList.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page stays null until the first successful load, so there is no page count to
                // compare with; the footer is closed as failed.
                if(page == null){
                    UserWithDrawActivity.this.refreshLayout.finishLoadmore(false);
                    return;
                }
                nowPage ++ ;
                // Example: with pageCount 2 and nowPage 2, the increment gives 3 > 2, so no
                // request is sent and the footer closes with a "no more data" toast.
                if(nowPage > page.getPageCount()){
                    if(UserWithDrawActivity.this.refreshLayout.isLoading()) {
                        UserWithDrawActivity.this.refreshLayout.finishLoadmore(true);
                        ToastUtils.ToastShortMessage(UserWithDrawActivity.this, "没有更多数据了");
                    }
                }else{
                    requestData();
                }
            }
        });

        mListView = (NotScrollListview) findViewById(R.id.list_data);
        // ListView.setDividerHeight takes pixels, so rows are separated by a 1-pixel line.
        mListView.setDividerHeight(1);
        mListView.setOnItemClickListener(this);

    }

    private void setListener(){
        layoutToAlipay.setOnClickListener(this);
        layoutToBank.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_to_alipay:
                startActivity(new Intent(UserWithDrawActivity.this, UserWithDrawNewAlipayActivity.class));
                // finish() takes this screen off the back stack, so leaving the form does not
                // return here.
                finish();
                break;
            case R.id.layout_to_bank:
                startActivity(new Intent(UserWithDrawActivity.this, UserWithDrawNewBankActivity.class));
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取提现显示列表成功
     * @param list
     * @param page
     */
    @Override
    public void getWithDrawListSuccess(ArrayList<WithDrawData> list, Page page) {
        this.page = page;
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }else if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(true);
        }
        // New rows are appended to dataList, and a new WithDrawAdapter is set over that same list
        // on every success.
        if(list != null && list.size() > 0){
            dataList.addAll(list);
        }
        withDrawAdapter = new WithDrawAdapter(this, dataList);
        mListView.setAdapter(withDrawAdapter);
    }

    /**
     * 获取提现显示列表失败
     * @param statusValues
     */
    @Override
    public void getWithDrawListFail(StatusValues statusValues) {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }else if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(false);
            // Undoes the load-more increment so the next pull asks for the same page again; a
            // failed refresh leaves nowPage at 1.
            nowPage--;
        }
        // The server's error message is shown for both refresh and load-more failures.
        ToastUtils.ToastShortMessage(this, statusValues.getError_message());
    }

    /**************************************Listview item 点击事件*********************************************/
    /**
     * 传递数据跳转
     *
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toDetail = new Intent(UserWithDrawActivity.this, UserWithDrawNextActivity.class);
        Bundle bundle = new Bundle();
        // position is used directly as the dataList index; putSerializable compiles only because
        // WithDrawData is Serializable.
        bundle.putSerializable("withDrawData",dataList.get(position));
        toDetail.putExtras(bundle);
        startActivity(toDetail);
    }

}
