/*
 * Shows the user's browsed goods in a paged, pull-to-refresh list and lets them pick entries to
 * delete or clear the whole history. onCreate builds the presenter, views and listeners, then
 * requests page 1 if the network is up. The presenter answers through the getXxxSuccess/Fail
 * callbacks, which close the refresh or load-more indicator and update dataList in place. dataList
 * and selectDataList are the same instances the adapter holds, and the adapter calls back into
 * selectUserTrack and onRecyItemClick through its delegate. nowPage is raised before a load-more
 * request and lowered again if that request fails, so the next pull retries the same page.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.adapter.UserTrackAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.OnCommonTitleBtnRightClick;
import com.ll.yhc.presenter.OnCommonTitleBtnRightLeftClick;
import com.ll.yhc.presenter.UserTrackListPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.UserTrackListView;
import com.ll.yhc.widget.SpaceItemDecoration;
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

/**
 * 足迹列表
 */
public class UserTrackListActivity extends BaseRequestActivity implements UserTrackListView, UserTrackAdapter.UserTrackAdapterDelegate {
    private RecyclerView mRecyclerView;

    /***刷新控件**/
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;

    /**
     * Its current text is the edit-mode flag: onBtnRightClick compares it with "完成" to decide
     * whether edit mode is on or off.
     */
    private TextView btnRight;

    /** 无数据布局 */
    private LinearLayout layoutNoData;

    /***底部 全选 已选个数 删除**/
    private LinearLayout layoutBottom;
    private TextView tvSelectNum;
    private CheckBox checkAll;
    private TextView btnDelete;

    /**
     * Never reassigned, because the adapter keeps this same list; every change is made in place
     * and followed by notifyDataSetChanged.
     */
    private List<GoodsValues> dataList = new ArrayList<>();
    /**
     * Entries ticked in edit mode, shared with the adapter and sent as a whole to the presenter
     * when delete is pressed.
     */
    private ArrayList<GoodsValues> selectDataList = new ArrayList<>();
    private UserTrackListPresenterImpl userTrackListPresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Paging info from the last successful load; it stays null until the first success, and
     * load-more checks for that.
     */
    private Page page;
    /**
     * 1-based number of the page to request next; refresh resets it to 1.
     */
    private int nowPage = 1;
    private UserTrackAdapter userTrackAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
        userTrackListPresenter = new UserTrackListPresenterImpl(this);
        initViews();
        setListener();
        // Without a network only a toast is shown and no request is made, so the list stays empty
        // until the user pulls to refresh.
        if(util.isNetWorkConnected(this)){
            requestData();
        }else{
            ToastUtils.ToastShortMessage(UserTrackListActivity.this,"无法连接网络，请检查网络设置");
        }
    }

    /**
     * 初始化数据
     */
    private void requestData(){
        userTrackListPresenter.getUserTrackList(nowPage);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_track_list;
    }

    private void initViews(){
        btnRight = (TextView) findViewById(R.id.btn_next);
        setTitleText("足迹");
        setRightText("编辑");
        setRightLeftText("清空"); // shows the clear-all button the title's right-left click is set for
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layoutNoData = (LinearLayout) findViewById(R.id.gdlist_linenodata);
        tvSelectNum = (TextView) findViewById(R.id.tv_select_num);
        checkAll = (CheckBox) findViewById(R.id.all_checkBox);
        checkAll.setChecked(false);
        btnDelete = (TextView) findViewById(R.id.btn_delete);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) findViewById(R.id.loadLayout_Footer);
        // With auto load-more off, a next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadmore(false);
        //默认监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if(util.isNetWorkConnected(UserTrackListActivity.this)){
                    // Resetting to 1 makes getUserTrackListSuccess clear dataList before adding
                    // the fresh page.
                    nowPage = 1;
                    requestData();
                }else{
                    ToastUtils.ToastShortMessage(UserTrackListActivity.this,"无法连接网络，请检查网络设置");
                    // The header has to be closed here because no callback will arrive to close
                    // it.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                if(util.isNetWorkConnected(UserTrackListActivity.this)){
                    // page is assigned only in getUserTrackListSuccess; before that there is
                    // nothing to page through.
                    if (page == null) {
                        refreshLayout.finishLoadmore(false);
                        return;
                    }
                    nowPage ++ ;
                    // Example: with pageCount 3 and nowPage 3, the increment gives 4 > 3, so no
                    // request is sent and the footer closes with a "no more data" toast.
                    if(nowPage > page.getPageCount()){
                        if(refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore(true);
                            ToastUtils.ToastShortMessage(UserTrackListActivity.this, "没有更多数据了");
                        }
                    }else{
                        requestData();
                    }
                }else{
                    ToastUtils.ToastShortMessage(UserTrackListActivity.this,"无法连接网络，请检查网络设置");
                    // Ends the footer animation, since no request was sent.
                    refreshLayout.finishLoadmore();
                }
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_track);
        userTrackAdapter = new UserTrackAdapter(UserTrackListActivity.this, dataList, selectDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置线性布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setAdapter(userTrackAdapter);
        userTrackAdapter.setUserTrackAdapterDelegate(this);

    }

    /**
     * 获取用户商品足迹成功
     * @param list
     */
    @Override
    public void getUserTrackListSuccess(ArrayList<GoodsValues> list,Page page) {
        // Stored so the next load-more can compare nowPage with the page count.
        this.page = page;
        // Only the indicator for the gesture that started the request is closed; the first load
        // from onCreate started neither.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }else if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(true);
        }
        // Page 1 replaces the list and later pages append to it. After a refresh, for example, the
        // old rows are dropped before the new ones are added.
        if(nowPage == 1)
            dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        userTrackAdapter.notifyDataSetChanged();
        // Switches to the no-data layout when nothing is left to show, including when the server
        // returns an empty first page.
        if(dataList.size() == 0){
            layoutNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }

    }

    /**
     * 获取用户商品足迹失败
     * @param statusValues
     */
    @Override
    public void getUserTrackListFail(StatusValues statusValues) {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }else if(refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(false);
            // Undoes the increment made in onLoadmore. Example: nowPage goes 1→2, the request
            // fails, it drops back to 1, and the next pull asks for page 2 again.
            nowPage--;
        }
    }



    /**
     * 删除选中的足迹成功
     * @param list 删除的足迹集合
     */
    @Override
    public void getDeleteUserTrackSuccess(ArrayList<GoodsValues> list) {
        // Items are removed from the shown list by equality with the deleted ones. The selection
        // and its counter are then reset to 0.
        for( GoodsValues s : list){
            dataList.remove(s);
        }
        selectDataList.clear();
        userTrackAdapter.notifyDataSetChanged();
        // Html.fromHtml renders the count in colour; after a delete the selection is empty, so the
        // count is 0.
        tvSelectNum.setText(Html.fromHtml("已选 <font color=#E62B59>0</font> 件"));
        ToastUtils.toastError(UserTrackListActivity.this,"成功");
    }

    /**
     * 删除选中的足迹失败
     * @param statusValues
     */
    @Override
    public void getDeleteUserTrackFail(StatusValues statusValues) {
        ToastUtils.toastError(UserTrackListActivity.this,statusValues.getError_message());
    }

    /**
     * 清空足迹记录成功
     */
    @Override
    public void getDeleteAllUserTrackListSuccess() {
        // Empties the list shown; the empty-state layout is not switched here.
        dataList.clear();
        userTrackAdapter.notifyDataSetChanged();
        ToastUtils.toastError(UserTrackListActivity.this,"清空成功");
    }

    /**
     * 清空足迹记录失败
     * @param statusValues
     */
    @Override
    public void getDeleteAllUserTrackListFail(StatusValues statusValues) {
        ToastUtils.toastError(UserTrackListActivity.this,statusValues.getError_message());
    }


    private void setListener(){
        //右侧点击事件
        setOnCommonTitleRightClick(new OnCommonTitleBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // "完成" means edit mode is on, so pressing leaves it: the bottom bar and the row
                // checkboxes are hidden. Otherwise edit mode is entered and both are shown.
                if(TextUtils.equals(btnRight.getText(), "完成")){
                    setRightText("编辑");
                    layoutBottom.setVisibility(View.GONE);
                    userTrackAdapter.setCheckVisible(false);
                }else{
                    setRightText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                    userTrackAdapter.setCheckVisible(true);
                }
                userTrackAdapter.notifyDataSetChanged();
                // Refreshes the counter with the current selection size, which carries over
                // between edit sessions.
                tvSelectNum.setText(Html.fromHtml("已选 <font color=#FF0000>"+selectDataList.size()+"</font> 件"));
            }
        });

        //底部 全选点击事件
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked() is already the new
                // state. Ticking copies every loaded row into the selection; unticking empties it.
                if(checkAll.isChecked() == true){
                    checkAll.setChecked(true);
                    selectDataList.clear();
                    selectDataList.addAll(dataList);
                }else{
                    checkAll.setChecked(false);
                    selectDataList.clear();
                }
                tvSelectNum.setText(Html.fromHtml("已选 <font color=#FF0000>"+selectDataList.size()+"</font> 件"));
                userTrackAdapter.notifyDataSetChanged();
            }
        });
        //清空
        setOnCommonTitleRightLeftClick(new OnCommonTitleBtnRightLeftClick() {
            @Override
            public void onBtnRightLeftClick() {
                // The confirmation dialog only opens when rows are loaded; the server clear is
                // sent only from its right-hand "确定" button.
                if(dataList != null && dataList.size() != 0){
                    final MaterialDialog dialot = new MaterialDialog(UserTrackListActivity.this);
                    dialot.title("确定清空浏览记录？")
                            .btnText("取消", " 确定")
                            .show();
                    dialot.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                        @Override
                        public void onBtnLeftClick() {
                            dialot.dismiss();
                        }
                    });
                    dialot.setOnBtnRightClickL(new OnBtnRightClickL() {
                        @Override
                        public void onBtnRightClick() {
                            dialot.dismiss();
                            // The result arrives in getDeleteAllUserTrackListSuccess or
                            // getDeleteAllUserTrackListFail.
                            userTrackListPresenter.getDeleteAllUserTrackList();
                        }
                    });
                }else{
                    ToastUtils.toastError(UserTrackListActivity.this,"您没有记录可清空");
                }

            }
        });
        //删除点击事件
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dataList is checked here; when it has rows, the current selectDataList is
                // sent as it is.
                if(dataList == null || dataList.size() == 0){
                    ToastUtils.toastError(UserTrackListActivity.this,"您没有选择刪除的记录");
                }else{
                    userTrackListPresenter.getDeleteUserTrackList(selectDataList);
                }
            }
        });
    }
    /**
     * 选中事件
     * @param gid
     */
    @Override
    public void selectUserTrack(GoodsValues gid ,boolean isChecked) {
        // The all-select box is ticked once the selection covers every loaded row, e.g. 3 of 3.
        // Any untick removes that entry and always clears the box.
        if(isChecked == true){
            selectDataList.add(gid);
            if(selectDataList.size() == dataList.size()){
                checkAll.setChecked(true);
            }
        }else{
            selectDataList.remove(gid);
            checkAll.setChecked(false);
        }
        tvSelectNum.setText(Html.fromHtml("已选 <font color=#FF0000>"+selectDataList.size()+"</font> 件"));
    }

    /**
     * recyclerView Item点击事件
     * @param goods
     */
    @Override
    public void onRecyItemClick(GoodsValues goods) {
        Intent toGoodDetail = new Intent(UserTrackListActivity.this, GoodsDetailsActivity.class);
        // The detail screen receives the goods id as a string under the "id" key.
        toGoodDetail.putExtra("id",String.valueOf(goods.getGid()));
        startActivity(toGoodDetail);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.with is only called on the main thread and while the activity is not finishing
        // or destroyed (it throws then; isDestroyed() is already true here).
        if(Util.isOnMainThread() && !isFinishing() && !isDestroyed()){
            Glide.with(this).pauseRequests();
        }
    }
}
