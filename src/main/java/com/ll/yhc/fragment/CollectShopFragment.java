/*
 * Shows the user's favourited shops as a paged list with pull-to-refresh, load-more and per-row
 * cancelling of a favourite. The list and its paging follow the same path as the product list:
 * nowpage picks the page to request, the success callback replaces the rows on page 1 and appends
 * them on later pages, and a failure steps nowpage back. Cancelling from a row goes through the
 * adapter's Delegate. It records the row's position in delPosition and asks the presenter to
 * delete by the favourite's id, and v_deleteShopCollectSuccess then removes that row. Tapping a
 * row opens the shop screen.
 */
package com.ll.yhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ll.yhc.R;
import com.ll.yhc.activity.ShopActivity;
import com.ll.yhc.adapter.CollectShopAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.CollectShopListPresentImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CollectShop;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.CollectShopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏
 */
public class CollectShopFragment extends BaseFragment implements AdapterView.OnItemClickListener,CollectShopView {



    private LinearLayout ll_no_content; //无收藏提示

    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private Handler mHandler;
    private CollectShopAdapter shopCollectAdapter;
    /**
     * Shared with the adapter from onViewCreated on. Rows are added, cleared and removed in place
     * and then announced with notifyDataSetChanged.
     */
    private List<CollectShop> dataList = new ArrayList<>();

    /**
     * Position of the shop whose favourite was last cancelled, set just before the delete request.
     * indexOf gives -1 when the shop is not in dataList, and the success callback then removes
     * nothing.
     */
    private int delPosition;

    /**
     * Paging info from the last successful load. While it is null, load-more only ends with the
     * no-more-data toast.
     */
    private Page page;
    private int nowpage = 1;

    private CollectShopListPresentImpl shopCollectListPresent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_user_shop_collect_list,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is built with this view and the sharedPreferences field from BaseFragment.
        // It must exist before requestData or a delete is called.
        shopCollectListPresent = new CollectShopListPresentImpl(this,sharedPreferences);
        mHandler = new Handler();

        ll_no_content = (LinearLayout) view.findViewById(R.id.ll_no_content);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced only when a further page exists. For example, with a page count of 2 and
                // page 2 shown, the load-more just ends with the toast.
                if (page == null || nowpage >= page.getPageCount()) {
                    refreshLayout.finishLoadmore(true);
                    ToastUtils.ToastShortMessage(getActivity(), "没有更多数据了");
                } else {
                    nowpage++;
                    requestData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowpage = 1;
                requestData();
            }
        });
        mListView = (ListView) view.findViewById(R.id.swipe_menu_listView);
        mListView.setOnItemClickListener(this);
        shopCollectAdapter = new CollectShopAdapter(getActivity(),this.dataList);
        mListView.setAdapter(shopCollectAdapter);
        shopCollectAdapter.setDelegate(new CollectShopAdapter.Delegate() {
            @Override
            public void cancelFav(CollectShop shopCollect) {
                // 记住被取消的店铺位置，删除成功后从列表移除
                delPosition = dataList.indexOf(shopCollect);
                shopCollectListPresent.deleteCollectShop(shopCollect.getId());
            }
        });
        // Without a connection nothing loads at start, and the user has to pull to refresh.
        if (util.isNetWorkConnected(getContext())) {
            requestData();
        }
    }



    private void requestData() {
        shopCollectListPresent.getShopCollectList(nowpage);
    }

    @Override
    public void v_getShopCollectListSuccess(ArrayList<CollectShop> collectShopList, Page pagevalues) {
        // Ends both animations because one callback answers refresh and load-more alike.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadmore(true);
        this.page = pagevalues;

        // A page-1 result replaces the rows. Any later page is appended.
        if (nowpage == 1) {
            this.dataList.clear();
        }
        // Only this response's size is checked. An empty response shows the placeholder and hides
        // the refresh layout, whichever page it was.
        if (collectShopList.size() < 1) {
            ll_no_content.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            this.dataList.addAll(collectShopList);
            ll_no_content.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        shopCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void v_getShopCollectListFail(StatusValues values) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Reverses the increment done in onLoadmore so the failed page is retried. Page 1 stays at
        // 1.
        if (nowpage > 1) {
            nowpage--;
        }
        ToastUtils.ToastShortMessage(getActivity(), values.getError_message());
    }

    @Override
    public void v_deleteShopCollectSuccess() {
        // The bounds check keeps a -1 from indexOf, or a position made stale by a reload, from
        // throwing.
        if (delPosition >= 0 && delPosition < dataList.size()) {
            dataList.remove(delPosition);
        }
        shopCollectAdapter.notifyDataSetChanged();
        ToastUtils.ToastShortMessage(getActivity(), "删除成功");
    }

    @Override
    public void v_deleteShopCollectFail(StatusValues values) {
        ToastUtils.ToastShortMessage(getActivity(), values.getError_message());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),ShopActivity.class);
        Bundle bundle = new Bundle();
        // The shop id goes to ShopActivity as a string under the key "sid".
        bundle.putString("sid",String.valueOf(dataList.get(position).getShopCollectValues().getId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
