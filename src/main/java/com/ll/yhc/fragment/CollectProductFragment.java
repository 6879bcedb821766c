/*
 * Shows the user's favourited products as a paged list. The presenter fetches a page and calls
 * back into the success or fail method, which updates dataList, the list behind the adapter.
 * Pull-to-refresh resets nowpage to 1 and load-more advances it, so nowpage picks the next request
 * and, on success, decides whether the list is replaced or appended. A failed load-more steps
 * nowpage back so the same page is asked for again. Tapping a row opens the product detail screen
 * for that product's id.
 */
package com.ll.yhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.adapter.CollectProductAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.CollectProductListPresentImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CollectProduct;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CollectProductView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏
 *
 */
public class CollectProductFragment extends BaseFragment implements AdapterView.OnItemClickListener,CollectProductView {

    private LinearLayout ll_no_content; //无收藏提示

    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private CollectProductAdapter collectProductAdapter;
    /**
     * The adapter is given this list object in onViewCreated, and every later change is made to it
     * in place (clear, addAll) followed by notifyDataSetChanged, so the adapter and the fragment
     * keep sharing it.
     */
    private List<CollectProduct> dataList = new ArrayList<>();
    /**
     * Paging info from the latest successful response. It stays null until the first success, and
     * load-more treats null as a reason to request the current page again.
     */
    private Page page;
    /**
     * Page numbers start at 1; refresh resets to 1, and load-more moves one page past the last one
     * loaded.
     */
    private int nowpage = 1;
    private CollectProductListPresentImpl collectProductListPresent; //商品收藏列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_goods_collect_list,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before any requestData call, because requestData goes straight to this
        // presenter.
        collectProductListPresent = new CollectProductListPresentImpl(this); //获取收藏商品列表

        ll_no_content = (LinearLayout) view.findViewById(R.id.ll_no_content);
        mListView = (ListView) view.findViewById(R.id.swipe_menu_goods_listView);
        mListView.setOnItemClickListener(this); //点击事件
        collectProductAdapter = new CollectProductAdapter(getActivity(),this.dataList); //适配器
        mListView.setAdapter(collectProductAdapter); //显示
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout); //下拉刷新
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() { //页面可以加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No page info yet, for example when the first load failed or never ran for lack
                // of network. The current page is requested again without advancing nowpage.
                if (page == null) {
                    requestData();
                    return;
                }
                // Advanced before the check. For example, with a page count of 3 and page 3 shown,
                // nowpage becomes 4, which is above 3, so the load-more just ends with the toast and
                // nothing is requested.
                nowpage++;
                if (nowpage > page.getPageCount()) {
                    refreshLayout.finishLoadmore(true);
                    ToastUtils.ToastShortMessage(getActivity(), "没有更多数据了");
                } else {
                    requestData();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowpage = 1;
                requestData();
            }
        });
        // With no connection at start nothing is requested, and the list stays empty until the
        // user pulls to refresh.
        if (util.isNetWorkConnected(getContext())) { //判断网络状态
            requestData(); //联网请求数据
        }
    }


    private void requestData() {
        collectProductListPresent.getCollectProductList(nowpage); //当前页面
    }
    @Override
    public void v_getCollectProductListSuccess(ArrayList<CollectProduct> infoList, Page pageValue) { //获取商品列表信息
        // Both animations are ended because this one callback serves both refresh and load-more,
        // and ending one that is not running has no visible effect.
        refreshLayout.finishLoadmore(true);
        refreshLayout.finishRefresh(true);
        this.page = pageValue;

        // Page 1 means a refresh or the first load, so the old rows are dropped. Later pages are
        // appended to what is already shown.
        if (nowpage == 1) {
            this.dataList.clear();
        }
        // Emptiness is judged on this response alone, not on the rows already collected. An empty
        // response hides the whole refresh layout behind the no-favourites placeholder.
        if(infoList.size()<1){ //没有商品
            ll_no_content.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{ //有商品
            this.dataList.addAll(infoList);
            ll_no_content.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        collectProductAdapter.notifyDataSetChanged(); //通知数据改变
    }

    @Override
    public void v_getCollectProductListFail(StatusValues values) {
        refreshLayout.finishLoadmore(false);
        refreshLayout.finishRefresh(false);
        // Undoes the advance made in onLoadmore, so the next load-more asks for the same failed
        // page. nowpage never goes below 1.
        if (nowpage > 1) {
            nowpage--;
        }
        ToastUtils.ToastShortMessage(getActivity(), values.getError_message());
    }

    @Override
    public void v_deleteCollectProductSuccess() {
        collectProductAdapter.notifyDataSetChanged();
        ToastUtils.ToastShortMessage(getActivity(), "删除成功");
    }

    @Override
    public void v_deleteCollectProductFail(StatusValues values) {
        ToastUtils.ToastShortMessage(getActivity(),  values.getError_message());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),GoodsDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The product id is passed as a string under the key "id", taken from the row at the
        // tapped position in dataList.
        bundle.putString("id",String.valueOf(dataList.get(position).getCollectProductValues().getId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
