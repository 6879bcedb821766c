/*
 * Runs a keyword search for shop orders and lists the matches, with pull-to-refresh repeating the
 * same search. The presenter's success callback replaces the list, keeps the returned shop data,
 * toggles the empty view and notifies other screens over EventBus; the failure callback toasts. An
 * adapter button asks for confirmation, sends the order's "no" to the ship request and reloads the
 * list on success. Row taps open either goods details or order details.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.fragment.IndexFragment;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.realattestation.adapter.OrderStatusFragmentAdapter;
import com.ll.yhc.realattestation.model.AttRequestModelImpl;
import com.ll.yhc.realattestation.presenter.SearchGoodsListPresenterImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.SearchGoodsListView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsListActivity extends BaseRequestActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OrderStatusFragmentAdapter.OrderStatusAdapterDelegete, SearchGoodsListView {
    private View gdlist_linenodata;
    private OrderStatusFragmentAdapter goodsListAdapter;
    /**
     * Given to the adapter at construction and updated in place with clear and addAll, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ShopOrderValues> dataList = new ArrayList<>();
    //用来表示第一页，也是默认页
    private int nowPage = 1;
    private SmartRefreshLayout refreshLayout;
    private Page page;
    private ListView mListView;
    /**
     * Shop data from the latest successful response; null until one arrives and passed on to the
     * order details screen.
     */
    private ShopBeanValues shopBeanValues;
    private ClassicsHeader refreshHeard;
    private SearchGoodsListPresenterImpl presenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Stays empty when no keyword extra is supplied, and the search is still sent with it.
     */
    private String keywords = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
        presenter = new SearchGoodsListPresenterImpl(this);
        //带过来一个要搜索的关键字
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                keywords = bundle.getString("keywords", "");
            }
        }

        initViews();
        intdate();
        // Without a network only a toast is shown, and the list stays empty until a refresh
        // succeeds.
        if (util.isNetWorkConnected(this)) {
            requestData();
        } else {
            ToastUtils.ToastShortMessage(this, "无法连接网络，请检查网络设置");
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the reload after shipping; the HUD is
     * dismissed in either presenter callback.
     */
    private void requestData() {
        mSVProgressHUD.showWithStatus("加载中...");
        presenter.getSearchList(keywords);
    }

    private void intdate() {
    }

    private void initViews() {
        setTitleText("搜索结果");
        gdlist_linenodata = findViewById(R.id.gdlist_linenodata);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) findViewById(R.id.refreshLayout_Heard);
        // Load-more is off because each response already holds the full result set; only refresh
        // is offered.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (util.isNetWorkConnected(SearchGoodsListActivity.this)) {
                    requestData();
                } else {
                    ToastUtils.ToastShortMessage(SearchGoodsListActivity.this, "无法连接网络，请检查网络设置");
                    // No request starts here, so the refresh animation has to be ended directly.
                    refreshLayout.finishRefresh();
                }
            }
        });
        mListView = (ListView) findViewById(R.id.list_goods);
        mListView.setOnItemClickListener(this);
        goodsListAdapter = new OrderStatusFragmentAdapter(this, dataList);
        mListView.setAdapter(goodsListAdapter);
        goodsListAdapter.setDelegete(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide only on the main thread and only when the activity is neither finishing
        // nor destroyed (Glide.with throws then; isDestroyed() is already true here).
        if (Util.isOnMainThread() && !isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
    }

    @Override
    public void getOrderListSuccess(ArrayList<ShopOrderValues> arrayList, Page p, ShopBeanValues shopBeanValues) {
        this.shopBeanValues = shopBeanValues;
        // Ends whichever indicator is running with success, and stamps the refresh header with the
        // current time.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        //每次请求返回完整的搜索结果，先清空旧数据
        dataList.clear();
        dataList.addAll(arrayList);
        mSVProgressHUD.dismiss();
        // Each successful search posts RefreshData, so any subscribers elsewhere reload their
        // data.
        EventBus.getDefault().post(new IndexFragment.RefreshData());
        // An empty result shows the no-data view and hides the whole refresh layout along with the
        // list.
        if (dataList.size() > 0) {
            gdlist_linenodata.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            gdlist_linenodata.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        goodsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFail(StatusValues statusValues) {
        mSVProgressHUD.dismiss();
        if (refreshLayout.isRefreshing()) {
            // Passing false lets the header show that the refresh failed.
            refreshLayout.finishRefresh(false);
        }
        try {
            ToastUtils.ToastShortMessage(this, statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView row taps send the order's or_id as "id" to the goods details screen.
        startActivity(new Intent(this, GoodsDetailsActivity.class)
                .putExtra("id", dataList.get(position).getOr_id()));
    }


    @Override
    public void onButtonClick(View view, final int position) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.isTitleShow(true).title("温馨提示").content("确认发货").btnText("取消", "确定");
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                JSONObject json = new JSONObject();
                try {
                    //添加一个参数
                    json.put("no", dataList.get(position).getNo());
                    AttRequestModelImpl.getInstance().shop_Deliver_Send(json, new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            ToastUtils.toastError(mContext, "发货成功");
                            // After a successful shipment the whole search reruns, so the row
                            // shows its new state.
                            requestData();
                        }

                        @Override
                        public void onError(StatusValues statusValues) {
                            ToastUtils.ToastShortMessage(mContext, statusValues.getError_message());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {

        ShopOrderValues itemdata = dataList.get(position);
        itemdata.getStatus();
        startActivity(new Intent(this, MyShopOrderDetailsActivity.class)
                .putExtra("values", itemdata)
                .putExtra("shop", shopBeanValues));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_goods_list2;
    }


}
