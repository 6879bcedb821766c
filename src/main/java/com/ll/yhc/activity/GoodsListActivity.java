/*
 * Shows a paged goods list whose query filters come from the launching intent's extras, fetching
 * each page through GoodsListPresenterImpl and receiving the outcome in v_onGetGoodsListSuccess or
 * v_onGetGoodsListFail. Pull-to-refresh, a sort change or a tap on the error view set or reuse
 * nowPage and call requestData, while load-more advances nowPage until it passes the page count
 * held in page. Fetched goods accumulate in dataList, which backs whichever grid or linear adapter
 * changeUI has installed. Extras must be read before initViews uses them, and the presenter must
 * exist before the first requestData.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ll.yhc.R;
import com.ll.yhc.adapter.GoodsGridAdapter;
import com.ll.yhc.adapter.GoodsLinearAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.GoodsListPresenterImpl;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Good;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.GoodsListView;
import com.ll.yhc.widget.GridItemDecoration;
import com.ll.yhc.widget.SortView;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseRequestActivity implements View.OnClickListener, GoodsListView, AdapterView.OnItemClickListener {

    private GoodsListPresenterImpl goodsListPresenter;
    private FragmentManager fm;
    private FragmentTransaction ft;

    private ImageView changeImg;

    /**
     * changeUI passes this same list to every adapter it creates, and notifyDataSetChanged
     * refreshes only the adapter matching isGrid.
     */
    private List<Good> dataList = new ArrayList<>();
    private GoodsLinearAdapter linearAdapter;
    private String keywords = "";
    private String sid;
    private int tid;

    /**
     * One-based page number sent as "page"; refresh and sort changes reset it to 1, and the
     * success callback reads it to decide between replacing and appending.
     */
    private int nowPage = 1;
    /**
     * Starts false, but initViews calls changeUI once, which flips it, so the screen opens in grid
     * mode.
     */
    private boolean isGrid = false;
    private SortView sortView;
    private RecyclerView recyclerView;

    private View errorLayout, noDataLayout;

    /**
     * Paging info from the last successful response; it stays null until then, which makes
     * load-more finish without a request.
     */
    private Page page;

    private String category, order, sort;
    private String categoryName = "";
    private GoodsGridAdapter gridAdapter;
    private GridItemDecoration marginDecoration;
    private ImageView brandImg;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;

    private int from; //来自哪里
    private boolean isBrand = false;
    private boolean isVip = false;

    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                from = bundle.getInt("from", 0);
                category = bundle.getString("category", "");
                categoryName = bundle.getString("categoryName", "");
                keywords = bundle.getString("keywords", "");
                sid = bundle.getString("sid", "");
                isBrand = bundle.getBoolean("isBrand", false);
                isVip = bundle.getBoolean("is_vip", false);
                tid = bundle.getInt("tid", 0);
            }
        }
        initViews();
        // Creates the presenter, which must happen before requestData below calls
        // goodsListPresenter.
        intdate();
        // The first request sorts by this key, even though the sort view starts at index 0, which
        // its listener maps to no sort.
        sort = "sale_amount";
        order = "DESC";
        if (util.isNetWorkConnected(this)) {
            requestData();
        } else {
            ToastUtils.ToastShortMessage(GoodsListActivity.this, "无法连接网络，请检查网络设置");
        }

    }

    /**
     * Each filter is added only when set, and order only together with a non-empty sort, so
     * picking the first sort entry (sort null) sends neither; e.g. with is_vip true, tid 0 and
     * keywords "" the map holds page and is_vip=1 but no tid or keywords.
     */
    private void requestData() {
        mSVProgressHUD.showWithStatus("加载中...");
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(category))
            map.put("category", category);
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
            if (!TextUtils.isEmpty(order))
                map.put("order", order);
        }
        if (!TextUtils.isEmpty(keywords))
            map.put("keywords", keywords);
        map.put("page", nowPage);
        if (isBrand) {
            map.put("is_brand", 1);
        }
        if (isVip) {
            map.put("is_vip", 1);
        }
        if (!TextUtils.isEmpty(sid)) {
            map.put("sid", sid);
        }
        if (tid != 0) {
            map.put("tid", tid);
        }
        goodsListPresenter.getGoodsList(map);
    }

    private void intdate() {
        goodsListPresenter = new GoodsListPresenterImpl(this);
    }

    private void initViews() {
        // The title prefers brand mode, then the search keywords, then the category name from the
        // extras.
        if (isBrand) {
            setTitleText("品牌街");
        } else if (!StringUtil.isEmpty(keywords)) {
            setTitleText(keywords);
        } else {
            setTitleText(categoryName);
        }
        changeImg = (ImageView) findViewById(R.id.img_change);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);

        noDataLayout = findViewById(R.id.layout_no_data);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshHeard = (ClassicsHeader) findViewById(R.id.refreshLayout_Heard);
        loadMore = (ClassicsFooter) findViewById(R.id.loadLayout_Footer);
        refreshLayout.setEnableAutoLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!util.isNetWorkConnected(GoodsListActivity.this)) {
                    ToastUtils.ToastShortMessage(GoodsListActivity.this, "无法连接网络，请检查网络设置");
                    // Without network no callback will arrive, so the refresh indicator is stopped
                    // here.
                    GoodsListActivity.this.refreshLayout.finishRefresh();
                } else {
                    // Restarting at page 1 makes the success callback clear dataList instead of
                    // appending.
                    nowPage = 1;
                    requestData();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (!util.isNetWorkConnected(GoodsListActivity.this)) {
                    ToastUtils.ToastShortMessage(GoodsListActivity.this, "无法连接网络，请检查网络设置");
                    GoodsListActivity.this.refreshLayout.finishLoadmore();
                } else if (page == null) {
                    // No response has arrived yet, so there is no page count to check against.
                    GoodsListActivity.this.refreshLayout.finishLoadmore();
                } else {
                    // nowPage is advanced before the bound check and kept even when the check
                    // fails; with pageCount 3 and nowPage 3 it becomes 4, no request is sent, and
                    // it stays 4 until a refresh or sort change resets it.
                    nowPage++;
                    if (nowPage > page.getPageCount()) {
                        if (GoodsListActivity.this.refreshLayout.isLoading()) {
                            GoodsListActivity.this.refreshLayout.finishLoadmore(true);
                            ToastUtils.ToastShortMessage(GoodsListActivity.this, "没有更多数据了");
                        }
                        return;
                    }
                    requestData();
                }
            }
        });

        sortView = (SortView) findViewById(R.id.sortview);

        List<String> list = new ArrayList<>();
        list.add("默认");
        list.add("销量");
        list.add("价格");
        list.add("上架时间");
        sortView.setSortArr(list, 0);

        sortView.setOnSortChangeListener(new SortView.OnSortChangeListener() {
            @Override
            public void sort(int sortIndex, boolean isUp) {
                // Maps the sort view's index to the server's sort key; an index above 3 keeps the
                // previous key.
                if (sortIndex == 0) {
                    sort = null;
                } else if (sortIndex == 1) {
                    sort = "amount";
                } else if (sortIndex == 2) {
                    sort = "price";
                } else if (sortIndex == 3) {
                    sort = "create_time";
                }
                // isUp true sends DESC and false sends ASC; paging restarts at 1 so the new order
                // replaces the list.
                order = isUp ? "DESC" : "ASC";
                nowPage = 1;
                requestData();
            }
        });

        errorLayout = (View) findViewById(R.id.layout_net_error);
        errorLayout.setOnClickListener(this);

        changeImg.setOnClickListener(this);
        // Flips isGrid from false to true and installs the grid adapter, so an adapter exists
        // before any result callback calls notifyDataSetChanged.
        changeUI();

        brandImg = (ImageView) findViewById(R.id.img_brand);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_change:
                changeUI();
                break;
            case R.id.layout_net_error:
                // Hides all three content layouts and re-requests the current nowPage; the result
                // callback decides which layout reappears.
                mSVProgressHUD.show();
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                requestData();
                break;
        }
    }

    /**
     * Toggles isGrid and each time builds a new layout manager and a new adapter over dataList.
     * The grid branch adds a fresh two-column GridItemDecoration with 15dp spacing and keeps it in
     * marginDecoration, and the linear branch removes that stored decoration so spacing does not
     * stack across toggles.
     */
    private void changeUI() {
        isGrid = !isGrid;
        if (isGrid) {
            changeImg.setImageResource(R.mipmap.icon_linear);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

            marginDecoration = new GridItemDecoration(2, util.dip2px(mContext, 15.0F), true);
            recyclerView.addItemDecoration(marginDecoration);

            recyclerView.setLayoutManager(gridLayoutManager);
            gridAdapter = new GoodsGridAdapter(mContext, dataList);
            recyclerView.setAdapter(gridAdapter);

            gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The detail screen receives the goods id as a String.
                    intent.putExtra("id", String.valueOf(dataList.get(position).getId()));
                    mContext.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        } else {

            // This branch is reached only after a grid pass, since the first call always enters
            // the grid branch, so marginDecoration holds the decoration added there.
            recyclerView.removeItemDecoration(marginDecoration);
            changeImg.setImageResource(R.mipmap.icon_grid);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);

            linearAdapter = new GoodsLinearAdapter(mContext, dataList);
            recyclerView.setAdapter(linearAdapter);

            linearAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(dataList.get(position).getId()));
                    mContext.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests are paused only from the main thread and only when the activity is
        // neither finishing nor destroyed (Glide.with throws then; isDestroyed() is already true
        // here).
        if (Util.isOnMainThread()) {
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(GoodsListActivity.this).pauseRequests();
            }
        }
    }

    @Override
    public void v_onGetGoodsListSuccess(ArrayList<Good> dataMap, Page page, List<IndexAdValues> adList) {
        // Finishes whichever indicator started the request, then page 1 replaces the list and
        // scrolls to the top while later pages append.
        mSVProgressHUD.dismiss();
        this.page = page;
        // Only the first ad's image is loaded into brandImg.
        if (adList != null && adList.size() != 0) {
            Glide.with(mContext).load(adList.get(0).getImg()).into(brandImg);
        }
        errorLayout.setVisibility(View.GONE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        } else if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }

        if (nowPage == 1) {
            dataList.clear();
            recyclerView.scrollToPosition(0);
        }
        dataList.addAll(dataMap);
        mSVProgressHUD.dismiss();
        // Tests the accumulated list, so an empty later page keeps earlier items visible and the
        // no-data layout appears only when nothing is loaded.
        if (dataList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * linearAdapter stays null until the first switch back to linear, so only the adapter matching
     * isGrid is notified.
     */
    private void notifyDataSetChanged() {
        if (isGrid) {
            gridAdapter.notifyDataSetChanged();
        } else {
            linearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void v_onGetGoodsListFail(StatusValues statusValues) {
        // Both indicators are finished as failed; when nothing is loaded the error layout replaces
        // the content, otherwise the loaded items stay and only a toast appears.
        mSVProgressHUD.dismiss();
        refreshLayout.finishRefresh(false);
        // isLoading is read before finishLoadmore below ends the loading state; a failed load of
        // page 3 sets nowPage back to 2, so the next load-more asks for page 3 again.
        if (refreshLayout.isLoading() && nowPage > 1) {
            nowPage--;
        }
        refreshLayout.finishLoadmore(false);
        if (dataList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Wrapped so an exception from reading the message, such as a null statusValues, does not
        // escape the callback.
        try {
            ToastUtils.ToastShortMessage(GoodsListActivity.this, statusValues
                    .getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Puts getId() directly as the "id" extra, whereas the RecyclerView listeners convert it
        // to a String first.
        startActivity(new Intent(this, GoodsDetailsActivity.class).putExtra("id", dataList.get(position).getId()));
    }
}
