/*
 * Shows one tab of a merchant's goods list, either on-shelf or off-shelf depending on the fragment
 * arguments, with paging, sorting and per-item actions. Setup runs in onActivityCreated: it
 * creates the presenter, sets the default sort, wires the sort listener, reads the arguments and
 * attaches the adapter, then requests the first page. Every fetch goes through requestData using
 * the shared fields status, sort, orders and nowPage. Refresh, sort change, becoming visible and a
 * status change reset nowPage to 1 and set isClear, so getListSuccess replaces dataList instead of
 * appending. Results come back through the GoodsMangerView callbacks, and row actions arrive
 * through the adapter delegate methods.
 */
package com.ll.yhc.realattestation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.realattestation.activity.MyShopAddGoodsActivity;
import com.ll.yhc.realattestation.activity.MyShopGoodsManageActivity;
import com.ll.yhc.realattestation.adapter.GoodsManageAdapter;
import com.ll.yhc.realattestation.presenter.GoodsMangerPresenterImpl;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.realattestation.view.GoodsMangerView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.widget.SortView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品管理
 */

public class GoodsManageFragment extends BaseFragment implements GoodsManageAdapter.GoodsManageAdapterDelegate, GoodsMangerView {
    /**
     * Captured in onAttach and used as the context for the adapter, intents and toasts.
     */
    private Activity mActivity;

    private GoodsMangerPresenterImpl goodsMangerPresenter;
    private View netErrorView;
    private View noOrderView;
    private ProgressBar progressBar;
    /**
     * Paging info from the last successful response; it stays null until one arrives, which makes
     * load-more close without requesting.
     */
    private Page mPage;
    private ListView mListView;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than reassigned; getDataList exposes this live list.
     */
    private List<GoodsBean> dataList = new ArrayList<>();
    private GoodsManageAdapter goodsManageAdapter;
    private SortView2 sortView;
    /**
     * Server sort field and direction sent with every list request; onActivityCreated sets them to
     * create_time and DESC.
     */
    private String sort, orders;
    /**
     * A value of 1 from the arguments selects the on-shelf list; any other value selects
     * off-shelf.
     */
    private int goodsType;
    private int merchantType;
    /**
     * Either "on" or "off", derived from goodsType in initData and passed with every list request.
     */
    private String status;
    private boolean isRequetData = false;//是否需要请求数据
    private boolean isBatchManger = false;//是否是批量管理
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeard;
    private ClassicsFooter loadMore;
    /**
     * 1-based index of the last page requested.
     */
    private int nowPage = 1;
    /**
     * When true, the next successful response replaces the list; load-more sets it false so new
     * rows are appended.
     */
    private boolean isClear = false;
    /**
     * Holds the action last sent to setGoodsStatus ("on", "off" or "del") so setGoodsStatusSuccess
     * can pick its message.
     */
    private String goodsStatus; //商品状态
    private Dialog voilationDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_manage_list, container, false);
        // The views found here are used later by initListener and initData, so initView has to run
        // before onActivityCreated.
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goodsMangerPresenter = new GoodsMangerPresenterImpl(this);
        sort = "create_time";
        orders = "DESC";
        // initData must come before requestData because it sets status, which the request sends.
        initListener();
        initData();
        requestData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so the fragment relies on being created with a
        // Bundle carrying these keys.
        goodsType = bundle.getInt("goodsType");
        merchantType = bundle.getInt("merchant_type");
        // For example, goodsType 1 gives status "on", while 2 or 0 gives "off".
        if (goodsType == 1) {
            status = "on";
        } else {
            status = "off";
        }
        isRequetData = bundle.getBoolean("isRequetData", false);
        isBatchManger = bundle.getBoolean("isBatchManger", false);
        // The adapter receives dataList itself, so notifyDataSetChanged picks up the in-place
        // changes made in getListSuccess.
        goodsManageAdapter = new GoodsManageAdapter(mActivity, dataList, goodsType);
        goodsManageAdapter.setGoodsManageAdapterDelegate(this);
        goodsManageAdapter.setBatchManger(isBatchManger);
        mListView.setAdapter(goodsManageAdapter);
    }

    private void requestData() {
        // The spinner is shown for every request and hidden in both getListSuccess and
        // getListFail.
        progressBar.setVisibility(View.VISIBLE);
        goodsMangerPresenter.getGoodsList(status, sort, orders, nowPage);
    }

    private void initView(View Layout) {
        progressBar = Layout.findViewById(R.id.progress_img);
        netErrorView = Layout.findViewById(R.id.layout_net_error);
        noOrderView = Layout.findViewById(R.id.layout_no_order);
        refreshLayout = Layout.findViewById(R.id.refreshLayout);
        refreshHeard = Layout.findViewById(R.id.refreshLayout_Heard);
        loadMore = Layout.findViewById(R.id.loadLayout_Footer);
        // Automatic load-more is off, so a page request happens only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GoodsManageFragment.this.refresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more appends the next page after the rows already shown.
                isClear = false;
                if (mPage == null) {
                    if (GoodsManageFragment.this.refreshLayout.isLoading()) {
                        GoodsManageFragment.this.refreshLayout.finishLoadmore(true);
                    }
                    return;
                } else {
                    // nowPage is compared before it is incremented. Once it reaches the server's
                    // page count, the footer is closed and no request is sent.
                    if (nowPage >= mPage.getPageCount()) {
                        if (GoodsManageFragment.this.refreshLayout.isLoading()) {
                            GoodsManageFragment.this.refreshLayout.finishLoadmore(true);
                            ToastUtils.toastError(mActivity, "没有更多数据了");
                        }
                    } else {
                        // Example: with a page count of 3 and nowPage 2, nowPage becomes 3 and
                        // page 3 is requested; the next pull-up sees 3 >= 3 and stops.
                        nowPage++;
                        requestData();
                    }
                }

            }
        });

        mListView = Layout.findViewById(R.id.list_goods);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes dataList directly, and the edit screen receives that
                // bean along with the merchant type.
                mActivity.startActivity(new Intent(mActivity, MyShopAddGoodsActivity.class)
                .putExtra("merchant_type", merchantType)
                        .putExtra("goodsbean", dataList.get(position)));
            }
        });

        sortView = (SortView2) Layout.findViewById(R.id.sort_view);
        // The four entries are in the order that initListener maps by index: 0 is add time, 1
        // sales, 2 turnover, 3 stock. The first is marked selected, matching the default
        // create_time sort.
        List<HashMap<String, Object>> sortArrays = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> sortMap = new HashMap<String, Object>();
        sortMap.put("text", "添加时间");
        sortMap.put("image", true);
        sortMap.put("isSelected", true);
        sortArrays.add(sortMap);

        sortMap = new HashMap<String, Object>();
        sortMap.put("text", "销量");
        sortMap.put("image", true);
        sortMap.put("isSelected", false);
        sortArrays.add(sortMap);

        sortMap = new HashMap<String, Object>();
        sortMap.put("text", "成交额");
        sortMap.put("image", true);
        sortMap.put("isSelected", false);
        sortArrays.add(sortMap);
        sortMap = new HashMap<String, Object>();
        sortMap.put("text", "库存");
        sortMap.put("image", true);
        sortMap.put("isSelected", false);
        sortArrays.add(sortMap);

        sortView.setSortArr(sortArrays, 0);

    }

    /**
     * Public so a host can reload this tab from page 1; pull-down refresh uses it as well.
     */
    public void refresh() {
        nowPage = 1;
        isClear = true;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The isVisible check skips the reload while the fragment's view is not yet shown, leaving
        // the first load to onActivityCreated.
        if (isVisibleToUser) { // 加上判断，只有在fragment 与用户可见的状态下才加载。
            if (isVisible()) {
                nowPage = 1;
                isClear = true;
                requestData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListener() {
        sortView.setOnSortChangeListener(new SortView2.OnSortChangeListener() {
            @Override
            public void sort(int indexSet, String desc_asc) {
                // An index outside 0 to 3 leaves sort unchanged, but the new direction is still
                // applied and the list reloaded.
                if (indexSet == 0) {
                    sort = "create_time";
                }
                if (indexSet == 1) {
                    sort = "sale_amount";
                }
                if (indexSet == 2) {
                    sort = "amount_money";
                }
                if (indexSet == 3) {
                    sort = "stock";
                }
                // Sorting clears and reloads the list from the first page.
                nowPage = 1;
                isClear = true;
                // The direction string from the sort view goes to the presenter unchanged.
                orders = desc_asc;
                requestData();
            }
        });
    }

    @Override
    public void goToSeeDetails(GoodsBean goodsBean) {
        mActivity.startActivity(new Intent(mActivity, GoodsDetailsActivity.class).putExtra("id", String.valueOf(goodsBean.getId())));
    }

    @Override
    public void goToSpread(GoodsBean goodsBean) {
        // A single id is wrapped in an array because refreshGoods takes a list of ids.
        goodsMangerPresenter.refreshGoods(new String[]{String.valueOf(goodsBean.getId())});
    }

    @Override
    public void goToDownShop(GoodsBean goodsBean) {
        // goodsStatus is set before the call so the success callback can report which action
        // completed.
        goodsStatus = "off";
        goodsMangerPresenter.setGoodsStatus(String.valueOf(goodsBean.getId()), goodsStatus);
    }

    @Override
    public void goToUpShop(GoodsBean goodsBean) {
        goodsStatus = "on";
        goodsMangerPresenter.setGoodsStatus(String.valueOf(goodsBean.getId()), goodsStatus);
    }

    @Override
    public void goToDelete(GoodsBean goodsBean) {
        goodsStatus = "del";
        goodsMangerPresenter.setGoodsStatus(String.valueOf(goodsBean.getId()), goodsStatus);
    }

    @Override
    public void getListSuccess(ArrayList<GoodsBean> datalist, Page mPage) {
        // The same callback serves refresh, load-more and plain requests, so each indicator is
        // closed only if it is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // Stores the page info that the load-more listener compares nowPage against.
        this.mPage = mPage;
        progressBar.setVisibility(View.GONE);
        // Example: page 1 returns 10 rows with isClear true, then load-more returns 10 more with
        // isClear false, leaving 20 rows.
        if (isClear) {
            dataList.clear();
        }
        if (datalist != null) {
            dataList.addAll(datalist);
        }
        goodsManageAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the placeholder view instead.
        if (dataList.size() == 0) {
            mListView.setVisibility(View.GONE);
            noOrderView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            noOrderView.setVisibility(View.GONE);
        }
        // Only MyShopGoodsManageActivity shows the tab counts; batch manage hosts this list too. The
        // number it receives is the count of items loaded so far, not a server total.
        if (!(getActivity() instanceof MyShopGoodsManageActivity)) return;
        // The on-shelf tab reports its count through setIngNum and the off-shelf tab through
        // setOverNum.
        if (goodsType == 1) {
            ((MyShopGoodsManageActivity) getActivity()).setIngNum(dataList.size());
        } else {
            ((MyShopGoodsManageActivity) getActivity()).setOverNum(dataList.size());
        }
    }

    @Override
    public void getListFail(StatusValues status) {
        progressBar.setVisibility(View.GONE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
            // A failed load-more rolls nowPage back so the same page is requested on the next
            // pull-up; for example, 3 becomes 2. The guard keeps it at 1 or above.
            if (nowPage > 1) {
                nowPage--;
            }
        }
        ToastUtils.ToastShortMessage(getActivity(), status.getError_message());
    }

    @Override
    public void setGoodsStatusSuccess() {
        // The message follows the action stored in goodsStatus by the delegate method that made
        // the request.
        if (goodsStatus.equals("on")) {
            ToastUtils.ToastShortMessage(getActivity(), "上架成功");
        } else if (goodsStatus.equals("off")) {
            ToastUtils.ToastShortMessage(getActivity(), "下架成功");
        } else if (goodsStatus.equals("del")) {
            ToastUtils.ToastShortMessage(getActivity(), "删除成功");
        }
        // Reloads from page 1 so the list reflects the item's new status.
        nowPage = 1;
        isClear = true;
        requestData();
    }

    @Override
    public void setGoodsStatusFail(StatusValues status) {
        ToastUtils.ToastShortMessage(getActivity(), status.getError_message());
    }

    @Override
    public void refreshGoodsSuccess() {
        // Reloads from page 1 so the list shows the order after the ranking bump.
        nowPage = 1;
        isClear = true;
        requestData();
        // Html.fromHtml renders the font tag, so the arrow appears red in the long toast.
        Toast.makeText(getActivity(), Html.fromHtml("<font color=#F93B2C>↑</font>排名已靠前，更易被买家发现"), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the live list rather than a copy, so callers see later loads and clears.
     */
    public List<GoodsBean> getDataList() {
        return dataList;
    }

    /**
     * Builds a centered dialog that explains a goods violation, with buttons to close it or go to
     * the edit screen.
     */
    private void showDialog(final GoodsBean goodsBean) {
        voilationDialog = new Dialog(getContext(), R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_voilation, null);
        voilationDialog.setContentView(view);
        voilationDialog.setCanceledOnTouchOutside(false);
        Window window = voilationDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 80% of the screen, so a 1080-pixel-wide display gives 864 pixels.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText("商品违规下架说明");
        TextView content = view.findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats null and empty the same way, so either case falls back to the
        // fixed explanation.
        if (!TextUtils.isEmpty(goodsBean.getViolation_remark())) {
            content.setText(goodsBean.getViolation_remark());
        } else {
            content.setText("您的商品价格设置不合理，商品描述与实物不符，请修改商品信息，我们会重新审核。");
        }
        TextView left = view.findViewById(R.id.tv_left);
        left.setText("好的");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voilationDialog.dismiss();
            }
        });
        TextView right = view.findViewById(R.id.tv_right);
        right.setText("去编辑");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent edit = new Intent(getContext(), MyShopAddGoodsActivity.class);
                edit.putExtra("goodsbean", goodsBean);
                // The edit screen receives the bean, a violation flag and the merchant type, then
                // the dialog closes.
                edit.putExtra("isvoilation", true);
                edit.putExtra("merchant_type", merchantType);
                startActivity(edit);
                voilationDialog.dismiss();
            }
        });
        voilationDialog.show();
    }

    @Override
    public void goToShare(GoodsBean goodsBean) {

    }

    @Override
    public void onVoilation(GoodsBean goodsBean) {

    }
}
