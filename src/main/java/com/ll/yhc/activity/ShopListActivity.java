/*
 * Lists shops of one type for a region code, page by page, from BaseRequestModelImpl.getShopList.
 * Pull-to-refresh resets nowPage to 1 and load-more advances it; both go through requestData. Its
 * callback either replaces the list (page 1) or appends to shopValueList, then switches between
 * the list, empty and network-error layouts. On error the page index is rolled back so the next
 * pull retries the same page.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ll.yhc.R;
import com.ll.yhc.adapter.ShopListAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.model.BaseRequestModelImpl;
import com.ll.yhc.model.HttpRequestCallBack;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.ShopValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家列表
 */
public class ShopListActivity extends BaseRequestActivity {
    private RecyclerView shopRc;
    private SmartRefreshLayout smartRefreshLayout;
    private List<ShopValue> shopValueList = new ArrayList<>();
    private ShopListAdapter shopAdapter;
    private int nowPage = 1;//页码
    private Page page;
    //0-本地商家 1 - 工厂直营
    private int type;
    private View netErrorLayout;
    private View noDataLayout;
    /**
     * Region code from the "code" extra. It defaults to 371324 when the extra is absent, and a
     * value of 0 leaves it out of the request.
     */
    private int code;
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        code = intent.getIntExtra("code", 371324);
        // Type 0 gets the first title, and any other value gets the second.
        if (type == 0) {
            setTitleText("本地商家");
        } else {
            setTitleText("厂家直营");
        }
        progressHUD = new SVProgressHUD(this);
        shopRc = findViewById(R.id.rc_shop);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        shopRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        shopAdapter = new ShopListAdapter(this, shopValueList);
        shopRc.setAdapter(shopAdapter);
        netErrorLayout = findViewById(R.id.layout_net_error);
        noDataLayout = findViewById(R.id.layout_no_data);
        // Tapping the error layout hides all three layouts and retries the current nowPage behind
        // the progress HUD.
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressHUD.show();
                smartRefreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                requestData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, the refresh is closed at once and nowPage is left unchanged.
                if (!util.isNetWorkConnected(ShopListActivity.this)) {
                    ToastUtils.ToastShortMessage(ShopListActivity.this, "无法连接网络，请检查网络设置");
                    smartRefreshLayout.finishRefresh();
                    return;
                } else {
                    nowPage = 1;
                    requestData();
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!util.isNetWorkConnected(ShopListActivity.this)) {
                    ToastUtils.ToastShortMessage(ShopListActivity.this, "无法连接网络，请检查网络设置");
                    smartRefreshLayout.finishLoadmore();
                    return;
                } else {
                    nowPage++;
                    // While page is still null, no count check is possible and the request is
                    // sent. With a page count of 2, a pull at page 2 makes nowPage 3 and only
                    // shows the end toast.
                    if (page != null && nowPage > page.getPageCount()) {
                        if (smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore(true);
                            ToastUtils.ToastShortMessage(ShopListActivity.this, "没有更多数据了");
                        }
                    } else {
                        requestData();
                    }
                }
            }
        });
        requestData();
    }

    private void requestData() {
        progressHUD.show();
        Map<String, Object> map = new HashMap<>();
        if (code != 0)
            map.put("code", code);
        map.put("type", type);
        map.put("page", nowPage);
        BaseRequestModelImpl.getInstance().getShopList(map, new HttpRequestCallBack() {
            @Override
            public void onError(StatusValues statusValues) {
                progressHUD.dismiss();
                // Rolls back the page a load-more advanced. Page 1 never drops below 1.
                if (nowPage > 1) {
                    nowPage--;
                }
                // Both refresh and load-more are closed as failed, since either one may have
                // started this request.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadmore(false);
                // The error layout appears only when nothing has loaded yet. With items already on
                // screen, only the toast is shown.
                if (shopValueList.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                // Any exception while building the error toast is printed instead of thrown.
                try {
                    ToastUtils.ToastShortMessage(ShopListActivity.this, statusValues.getError_message());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (object.has("page")) {
                    JSONObject obj = object.optJSONObject("page");
                    page = new Gson().fromJson(obj.toString(), Page.class);
                }
                // A missing "list" becomes an empty list, so the rest of the callback treats it as
                // an empty page.
                List<ShopValue> list = null;
                if (object.has("list")) {
                    list = new Gson().fromJson(object.opt("list").toString(), new TypeToken<List<ShopValue>>() {
                    }.getType());
                }
                if (list == null) {
                    list = new ArrayList<>();
                }

                progressHUD.dismiss();
                netErrorLayout.setVisibility(View.GONE);
                // Closes whichever gesture, refresh or load-more, started this request.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh(true);
                } else if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore(true);
                }
                // Page 1, whether from the first load, a refresh or a retry, replaces the old list
                // and scrolls to the top. Other pages append.
                if (nowPage == 1) {
                    shopValueList.clear();
                    shopRc.scrollToPosition(0);
                }
                shopValueList.addAll(list);
                if (shopValueList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    netErrorLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    netErrorLayout.setVisibility(View.GONE);
                }
                // The adapter holds shopValueList itself, so notifying it shows the replaced or
                // appended items.
                shopAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.acitivity_shop_list;
    }
}
