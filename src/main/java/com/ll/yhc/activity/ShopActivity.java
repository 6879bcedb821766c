/*
 * Shows one shop's page. It reads the "sid" extra, sizes the header and asks ShopPresenterImpl2
 * for the shop detail and the first goods page. The presenter answers through the ShopView2
 * callbacks: fillPage stores the paging info, fills the header on page 1 and appends goods;
 * finishPage rolls back a failed page; the collect callbacks adjust the fan count. nowPage is the
 * shared cursor: the load-more listener raises it before each request and finishPage lowers it on
 * failure. storeInfo and shopDetailValues stay null until the first page-1 fillPage with a detail,
 * so the search, collect and menu handlers check storeInfo first.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.MyApplication;
import com.ll.yhc.R;
import com.ll.yhc.adapter.ShopAdapter;
import com.ll.yhc.base.BaseActivity;
import com.ll.yhc.presenter.ShopPresenterImpl2;
import com.ll.yhc.utils.StatusBarUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Decoration;
import com.ll.yhc.values.DecorationItemBean;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.ShopDetailValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.RatingBar;
import com.ll.yhc.view.ShopView2;
import com.ll.yhc.widget.GridItemDecoration;
import com.ll.yhc.widget.Popu_From_Right_Top_For_Shop;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity implements ShopView2, View.OnClickListener {
    private TextView tvCollectionNum;
    private NestedScrollView nestedScrollView;
    private LinearLayout line_nodata;
    private RatingBar shopScore;
    private EditText edSearchContent;
    private ImageView shop_catgary, imgShopTopBg, imgShopLogo, imgShopStatus, imgCollect;
    private TextView tvShopName;
    private RecyclerView mRecyclerView, couponRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsFooter loadMore;
    private ClassicsHeader refreshHeard;
    private View topLayout, titleLayout;

    /**
     * Every loaded goods item across pages. setAdapter hands this same list to ShopAdapter, so
     * appending to it and then calling notifyDataSetChanged updates the grid.
     */
    private List<GoodsValues> dataList = new ArrayList<>();
    /**
     * Decoration items copied from the shop detail, appended only while handling page 1.
     */
    private List<DecorationItemBean> mList=new ArrayList<>();
    private ShopAdapter mAdapter;
    /**
     * Paging info from the latest fillPage. It stays null until then, which the load-more listener
     * checks before comparing page counts.
     */
    private Page page;
    /**
     * 1-based goods page of the request in flight or last loaded. Page 1 decides whether fillPage
     * builds the adapter and whether finishPage closes the screen.
     */
    private int nowPage = 1;
    /**
     * Shop id as text from the "sid" extra, parsed with Integer.parseInt for every goods request,
     * so a missing or non-numeric id throws NumberFormatException there.
     */
    private String shopid;
    private ShopDetailValues shopDetailValues;
    private ShopCartShopValues storeInfo;
    private ShopPresenterImpl2 presenter;
    private SVProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        StatusBarUtil.immersive(this);
        // Order matters: shopid must be read before initData parses it, and initHeaderView must
        // bind the header views before any presenter callback fills them.
        getIntentData();
        initView();
        initHeaderView();
        initData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            shopid = intent.getStringExtra("sid");
        }
    }

    private void initView() {
        line_nodata = (LinearLayout) findViewById(R.id.line_nodata);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        loadMore = (ClassicsFooter) findViewById(R.id.loadLayout_Footer);
        // Automatic load-more is off, so a further page is fetched only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is set by fillPage; before the first page there is nothing to load more.
                if (page == null) {
                    refreshLayout.finishLoadmore(false);
                    return;
                }
                // nowPage is raised before the check. With a page count of 3, a pull at page 3
                // makes nowPage 4, sends no request and shows the end toast.
                nowPage++;
                if (nowPage > page.getPageCount()) {
                    // The footer is closed and the end toast shown only while a load-more is
                    // actually running.
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(true);
                        ToastUtils.ToastShortMessage(ShopActivity.this, "没有更多数据了");
                    }
                } else {
                    // The result of this request arrives in fillPage on success or in finishPage,
                    // which undoes the increment, on failure.
                    getMore();
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_shop);
        //滑动滑动冲突解决方案
        mRecyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.shop_arrorback).setOnClickListener(this);//返回
        edSearchContent = (EditText) findViewById(R.id.shop_edittextsearch);
        edSearchContent.setOnClickListener(this);
        shop_catgary = (ImageView) findViewById(R.id.shop_catgary);
        shop_catgary.setOnClickListener(this);
        titleLayout = findViewById(R.id.layout_title);
        edSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Before the shop detail has arrived there is no shop id to scope the search,
                    // so the action is ignored.
                    if (storeInfo == null) {
                        return false;
                    }
                    Intent intent = new Intent(ShopActivity.this, GoodsListActivity.class);
                    intent.putExtra("keywords", edSearchContent.getText().toString().trim());
                    intent.putExtra("sid", String.valueOf(storeInfo.getId()));
                    intent.putExtra("from", 3);
                    startActivity(intent);
                }
                // Returning false leaves the editor action unconsumed, whether or not a search was
                // started.
                return false;
            }
        });

        //重新设置topLayout的高度
        topLayout = findViewById(R.id.layout_top);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.width = util.getScreenWidth(mContext);
        // The header height is 46% of the screen width. For example, 1080 px wide gives (int)(1080
        // * 0.46) = 496 px.
        layoutParams.height = (int) (layoutParams.width * 0.46);
        topLayout.setLayoutParams(layoutParams);

        nestedScrollView = findViewById(R.id.scroll_view);
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeTabView(scrollY);
            }
        });
    }

    /**
     * 根据滑动距离修改标题栏透明度
     */
    private void changeTabView(int y) {
        Log.i("zyh", "y-->" + y + "--->" + titleLayout.getBottom());
        // Once the scroll passes the title bar's bottom, the bar is fully opaque with a red
        // background. Above that, alpha grows linearly with y over the header image height: with a
        // 500 px image and y = 100, alpha is 0.2.
        if (y > titleLayout.getBottom()) {
            titleLayout.setAlpha(1);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.bgColor_red));
        } else {
            float scale = 1f / imgShopTopBg.getHeight();
            float alpha = scale * y;
            titleLayout.setAlpha(alpha);
        }
    }

    /**
     * Row heights cached by adapter position. getScrolledDistance fills it as each position
     * becomes the first visible row.
     */
    private Map<Integer, Integer> itemHeightMap = new HashMap<>();

    /**
     * 获取滑动的距离
     */
    private int getScrolledDistance() {
        // The sum covers only positions that were once first visible, so rows never cached add 0.
        // For example, rows 0 and 1 cached at 300 px each, with row 2 first visible at top -50,
        // give 600 + 50 = 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstP = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstP);

        Log.i("zyhdd", firstP + "-->" + firstView.getHeight());
        itemHeightMap.put(firstP, firstView.getHeight());

        int firstPHeight = 0;
        for (int i = 0; i < firstP; i++) {
            if (itemHeightMap.get(i) != null) {
                firstPHeight = firstPHeight + itemHeightMap.get(i);
            }
        }

        //返回滑过的距离
        return firstPHeight - firstView.getTop();
    }


    private void initHeaderView() {
        imgShopTopBg = (ImageView) findViewById(R.id.img_shop_bg);
        imgShopLogo = (ImageView) findViewById(R.id.img_shop);
        imgShopStatus = (ImageView) findViewById(R.id.img_offical_shop);
        tvShopName = (TextView) this.findViewById(R.id.tv_shop_name);
        shopScore = (RatingBar) findViewById(R.id.shop_ratingbar);
        imgCollect = (ImageView) this.findViewById(R.id.img_collect);//收藏
        tvCollectionNum = (TextView) this.findViewById(R.id.tv_collect_num);//收藏人数
        this.findViewById(R.id.layout_collect).setOnClickListener(this);
        couponRecyclerView = (RecyclerView) this.findViewById(R.id.coupon_recycler_view);
        imgCollect.setOnClickListener(this);
    }

    @Override
    public void userCollectSuccess() {
        // Mirrors the server change locally, so the next tap on collect calls cancel instead. For
        // example, 10 fans becomes "11 粉丝".
        shopDetailValues.setIs_user_fav(1);
        shopDetailValues.setFav_count(shopDetailValues.getFav_count() + 1);
        tvCollectionNum.setText(shopDetailValues.getFav_count() + " 粉丝");
        ToastUtils.toastError(MyApplication.getInstance(), "收藏成功");
    }

    @Override
    public void userCollectFail(StatusValues values) {
        // Local favourite state is left unchanged, so the next tap retries the same collect
        // request.
        ToastUtils.toastError(MyApplication.getInstance(), values.getError_message());
    }

    @Override
    public void userCancelCollectSuccess() {
        // Reverses userCollectSuccess: the state goes back to not favourite and the count drops by
        // one.
        shopDetailValues.setIs_user_fav(0);
        shopDetailValues.setFav_count(shopDetailValues.getFav_count() - 1);
        tvCollectionNum.setText(shopDetailValues.getFav_count() + " 粉丝");
        ToastUtils.toastError(MyApplication.getInstance(), "取消收藏");
    }

    @Override
    public void userCancelCollectFail(StatusValues values) {
        ToastUtils.toastError(MyApplication.getInstance(), values.getError_message());
    }


    private void initData() {
        progressHUD = new SVProgressHUD(this);
        // The HUD stays up until fillPage, or finishPage on page 1, dismisses it.
        progressHUD.show();
        presenter = new ShopPresenterImpl2(this);
        // The detail and the first goods page are requested back to back. fillPage only takes the
        // shop detail while nowPage is 1.
        presenter.getShopDetail(Integer.parseInt(shopid));
        presenter.getGoods(Integer.parseInt(shopid), nowPage);
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        mAdapter = new ShopAdapter(this, dataList);
        mAdapter.setShopAdapterDelegate(new ShopAdapter.ShopAdapterDelegate() {
            @Override
            public void goToDetails(GoodsValues values) {
                Intent intent = new Intent(ShopActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("id", values.getId() + "");
                startActivity(intent);
            }
        });
        // Goods show in two columns with 15 dp spacing. Tapping an item opens GoodsDetailsActivity
        // with the goods id as a string.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridItemDecoration(2, util.dip2px(this, 15), true));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void finishPage() {
        // A failed first load leaves nothing to show, so the screen closes. A later failure steps
        // nowPage back: if page 3 fails, nowPage becomes 2 and the next pull requests 3 again.
        if (nowPage == 1) {
            progressHUD.dismiss();
            finish();
        } else {
            nowPage--;
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(false);
            }
        }
    }

    @Override
    public void fillPage(ShopDetailValues shopDetailValues, List<GoodsValues> values, Page page) {
        // The paging info is stored before anything else so the next load-more can compare against
        // its page count.
        this.page = page;
        progressHUD.dismiss();
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(true);
        }
        // The header is filled only at page 1 and only when a detail came with the result. Setting
        // storeInfo here is what enables search, collect and the menu.
        if (null != shopDetailValues && nowPage == 1) {
            storeInfo = shopDetailValues.getShop();
            if(shopDetailValues.getDecoration_item_list()!=null&&shopDetailValues.getDecoration_item_list().size()!=0){
                mList.addAll(shopDetailValues.getDecoration_item_list());
            }
            fillHeader(shopDetailValues,mList);
        }
        dataList.addAll(values);
        // Page 1 builds the adapter and grid layout. Later pages only notify the existing adapter
        // of the appended items.
        if (nowPage != 1) {
            mAdapter.notifyDataSetChanged();
        } else {
            setAdapter();
        }
        // If every page so far has been empty, the no-data layout replaces the grid.
        if (dataList.size() <= 0) {
            line_nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            line_nodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    //填充header
    private void fillHeader(ShopDetailValues shopDetailValues, List<DecorationItemBean> list) {
        this.shopDetailValues = shopDetailValues;
        ShopCartShopValues shop = shopDetailValues.getShop();
        //logo
        Glide.with(this).load(shop.getLogo()).into(imgShopLogo);
        tvShopName.setText(shop.getName());
        // The score is rounded to the nearest whole star, so 4.5 becomes 5 and 4.4 becomes 4.
        shopScore.setStar(Math.round(shopDetailValues.getShop_score()));
        tvCollectionNum.setText(shopDetailValues.getFav_count() + " 粉丝");
        Decoration decoration = shopDetailValues.getDecoration();
        decoration.getHeader_background_image();
        // The default shop image is shown while the background loads and if it fails to load.
        Glide.with(this)
                .load(decoration.getHeader_background_image())
                .asBitmap()
                .placeholder(R.mipmap.image_shop_default)
                .error(R.mipmap.image_shop_default)
                .into(imgShopTopBg);
        // The status badge is shown only when the merchant status equals 3.
        if (shopDetailValues.getMerchant_status() == 3) {
            imgShopStatus.setVisibility(View.VISIBLE);
        } else {
            imgShopStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_arrorback://返回
                finish();
                break;
            case R.id.img_collect:
            case R.id.layout_collect:
                // A user who is not logged in is sent to login and no request is made. Otherwise
                // the tap toggles between collect and cancel based on the current is_user_fav.
                if (!util.isLogin()) {
                    Intent intent = new Intent(ShopActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (storeInfo == null) {
                        return;
                    }
                    if (shopDetailValues.getIs_user_fav() == 1) {
                        presenter.cancelCollectShop(storeInfo.getId());
                    } else {
                        presenter.collectShop(storeInfo.getId());
                    }
                }
                break;
            case R.id.shop_edittextsearch://店铺内搜索
                if (storeInfo != null) {
                    Intent intent = new Intent(this, UserSearchActivity.class);
                    intent.putExtra("sid", String.valueOf(storeInfo.getId()));
                    startActivity(intent);
                }
                break;
            case R.id.shop_catgary://右上角更多选项
                if (storeInfo == null) {
                    return;
                }
                // The popup gets the shop values and is anchored to the menu icon.
                Popu_From_Right_Top_For_Shop popu_right_top = new Popu_From_Right_Top_For_Shop(this, shopDetailValues.getShop());
                popu_right_top.showPopupWindow(shop_catgary);
                break;
        }
    }

    private void getMore() {
        // Requests the current nowPage, which the load-more listener has already advanced.
        presenter.getGoods(Integer.parseInt(shopid), nowPage);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, for example a font scale of 1.0, so text
        // sizes ignore the system font setting. changeTabView's getResources call also passes
        // through here.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}
