/*
 * Builds the shop home screen: a banner carousel, a second ad image, a notice line, a
 * customer-service strip, a grid of eight shortcut entries and a two-column goods grid. Content
 * comes from IndexPresenterImpl, which reports back through indexDataSuccess or indexDataFailed.
 * Requests carry a "code" key only when selectAreaCode is nonzero. That field is filled from the
 * AMap location fix or from the area picker's result. Pull-to-refresh, a picked area and a posted
 * RefreshData event all lead to the same request through the refresh listener. Location and
 * EventBus are set up in onCreateView and released in onDestroy.
 */
package com.ll.yhc.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.ll.yhc.R;
import com.ll.yhc.activity.GoodsDetailsActivity;
import com.ll.yhc.activity.GoodsListActivity;
import com.ll.yhc.activity.LoginActivity;
import com.ll.yhc.activity.NoOpenActivity;
import com.ll.yhc.activity.SelectAreaActivity;
import com.ll.yhc.activity.ShopListActivity;
import com.ll.yhc.activity.UserMsgCenterActivity;
import com.ll.yhc.activity.UserSearchActivity;
import com.ll.yhc.activity.WebViewActivity;
import com.ll.yhc.adapter.FunctionAdapter;
import com.ll.yhc.adapter.IndexGoodsAdapter;
import com.ll.yhc.base.BaseFragment;
import com.ll.yhc.presenter.IndexPresenterImpl;
import com.ll.yhc.utils.AdMatchUtils;
import com.ll.yhc.utils.StatusBarUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.AreaValue;
import com.ll.yhc.values.CustomInfoValue;
import com.ll.yhc.values.FuncValue;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.IndexValue;
import com.ll.yhc.values.NoticeValue;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.view.IndexView;
import com.ll.yhc.widget.GridItemDecoration;
import com.ll.yhc.widget.banner.Banner;
import com.ll.yhc.widget.banner.GlideImageLoader;
import com.ll.yhc.widget.banner.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment implements IndexView, View.OnClickListener {
    private View rootView;
    private TextView serviceTv, areaTv, noticeTv;
    private ImageView adImg;
    private View serviceLayout, noticeLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView funRc, goodsRc;
    private List<GoodsValues> goodsValuesList = new ArrayList<>();
    private List<FuncValue> funcValueList = new ArrayList<>();
    private FunctionAdapter functionAdapter;
    private IndexGoodsAdapter indexGoodsAdapter;
    private ClassicsHeader refreshHeard;
    /**
     * Parallel to resIdArr: entry i of each makes one shortcut. The loop in initView runs over
     * resIdArr.length, so this array must be at least as long.
     */
    private String[] nameArr = {"品牌街", "厂家直营", "本地商家", "会员精选", "全员优选", "本地生活", "本地商品", "本地服务"};
    private Integer[] resIdArr = {R.mipmap.icon_main_pinpai, R.mipmap.icon_main_store_goods, R.mipmap.icon_main_local_store,
            R.mipmap.icon_main_vip_goods, R.mipmap.icon_main_youxuan, R.mipmap.icon_main_local_life, R.mipmap.icon_main_local_goods,
            R.mipmap.icon_main_local_service};
    /**
     * Stays null when location permission was never granted, which is why onDestroy checks it
     * before stopping.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Banner banner;
    private List<String> bannerImgList = new ArrayList<>();
    private IndexPresenterImpl indexPresenter;
    /**
     * Zero means no area is known yet. It is set by the location callback or the area picker, and
     * it is read by every page request and by the local-store shortcut.
     */
    private int selectAreaCode;

    /**
     * Handles location fixes. A successful fix turns into one page request for that district.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A nonzero AMap error code means no usable fix, so the callback does nothing and
            // location keeps running.
            if (location.getErrorCode() == 0) {
                // Stops after the first good fix, so each startLocation leads to at most one
                // area-specific page request.
                mLocationClient.stopLocation();
                try {
                    // The ad code is a numeric district string. If parsing throws, the exception
                    // is caught and no request is sent.
                    selectAreaCode = Integer.parseInt(location.getAdCode());
                    Map<String, Object> map = new HashMap<>();
                    if (selectAreaCode != 0) {
                        map.put("code", selectAreaCode);
                    }
                    // Uses indexPresenter, which onCreateView only assigns after initLocation. The
                    // asynchronous fix must therefore arrive after onCreateView has finished.
                    indexPresenter.getIndexPage(map);
                } catch (Exception e) {

                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts location right away if permission is already held. Otherwise it asks for it with
        // request code 1, which onRequestPermissionsResult checks.
        if (util.checkPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps re-created views safe.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        initView();
        initListener();
        indexPresenter = new IndexPresenterImpl(this);
        // The first load goes out with no area code. A later location fix sends a second request
        // with the district code.
        indexPresenter.getIndexPage(new HashMap<>());
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array means the request was interrupted. That case is treated
            // like a denial, and location is never started.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            }
        }

    }

    /**
     * Creates a fresh client in high-accuracy mode each time it is called. Results arrive
     * asynchronously in mLocationListener.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied here instead of in onCreateView because both calls need the host activity.
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.darkMode(getActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        banner = rootView.findViewById(R.id.banner);
        // Banner takes its own integer scale type code
        banner.setScaleType(6);


        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Every refresh re-requests the page with the current selectAreaCode, built the same way
        // as in the location listener. autoRefresh calls elsewhere reach the server through this
        // listener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Map<String, Object> map = new HashMap<>();
                if (selectAreaCode != 0) {
                    map.put("code", selectAreaCode);
                }
                indexPresenter.getIndexPage(map);
            }
        });
        // Only pull-to-refresh is offered. The goods grid is never paged.
        refreshLayout.setEnableLoadmore(false);
        refreshHeard = (ClassicsHeader) rootView.findViewById(R.id.refreshLayout_Heard);
        adImg = rootView.findViewById(R.id.img_ad);
        goodsRc = rootView.findViewById(R.id.rc_goods);
        goodsRc.setNestedScrollingEnabled(false);
        // Two columns, matching the span count passed to GridItemDecoration below. Change both
        // together.
        goodsRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter keeps a reference to goodsValuesList, so indexDataSuccess refills that same
        // list rather than replacing it.
        indexGoodsAdapter = new IndexGoodsAdapter(getActivity(), goodsValuesList);
        goodsRc.setAdapter(indexGoodsAdapter);
        goodsRc.addItemDecoration(new GridItemDecoration(2, util.dip2px(getActivity(), 15), true));
        indexGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes goodsValuesList directly, and the id is passed as a String
                // extra.
                int goodsId = goodsValuesList.get(position).getId();
                startActivity(new Intent(getContext(), GoodsDetailsActivity.class).putExtra("id", goodsId + ""));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        noticeTv = rootView.findViewById(R.id.tv_notice);
        noticeLayout = rootView.findViewById(R.id.layout_notice);
        areaTv = rootView.findViewById(R.id.tv_area);
        serviceTv = rootView.findViewById(R.id.tv_service);

        serviceLayout = rootView.findViewById(R.id.layout_service);
        serviceLayout.setOnClickListener(this);
        funRc = rootView.findViewById(R.id.rc_function);
        funRc.setNestedScrollingEnabled(false);
        funRc.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Builds the eight shortcuts once. Calling initView again would append a duplicate set to
        // funcValueList.
        for (int i = 0; i < resIdArr.length; i++) {
            funcValueList.add(new FuncValue(resIdArr[i], nameArr[i]));
        }
        funRc.setAdapter(functionAdapter = new FunctionAdapter(getActivity(), funcValueList));
        functionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routing goes by icon resource id, not by position, so reordering the two arrays
                // moves tiles without changing where each one leads.
                int resId = funcValueList.get(position).getResId();
                switch (resId) {
                    case R.mipmap.icon_main_youxuan:
                        startActivity(new Intent(getActivity(), NoOpenActivity.class).putExtra("title", "全员优选"));
                        break;
                    case R.mipmap.icon_main_local_goods:
                        startActivity(new Intent(getActivity(), NoOpenActivity.class).putExtra("title", "本地商品"));
                        break;
                    case R.mipmap.icon_main_local_life:
                        startActivity(new Intent(getActivity(), NoOpenActivity.class).putExtra("title", "本地生活"));
                        break;
                    case R.mipmap.icon_main_local_service:
                        startActivity(new Intent(getActivity(), NoOpenActivity.class).putExtra("title", "本地服务"));
                        break;
                    case R.mipmap.icon_main_local_store:
                        // Passes selectAreaCode, which is still 0 if neither location nor the
                        // picker has supplied an area.
                        startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type", 0).putExtra("code", selectAreaCode));
                        break;
                    case R.mipmap.icon_main_pinpai:
                        startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("isBrand", true));
                        break;
                    case R.mipmap.icon_main_store_goods:
                        startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type", 1));
                        break;
                    case R.mipmap.icon_main_vip_goods:
                        // This entry needs a login first, then user level 1. Logged-in users at
                        // any other level only get a toast.
                        if (!util.isLogin()) {
                            ToastUtils.toastError(getActivity(), "请先登录");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }

                        if (util.getUserLevel() == 1) {
                            startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtra("is_vip", true));
                        } else {
                            ToastUtils.toastError(getActivity(), "加入会员享受精彩");
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });


    }

    private void initListener() {
        rootView.findViewById(R.id.layout_search).setOnClickListener(this);
        rootView.findViewById(R.id.img_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_service:
                // Request code 111 is the one onActivityResult looks for to read the picked area.
                startActivityForResult(new Intent(getActivity(), SelectAreaActivity.class), 111);
                break;
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), UserSearchActivity.class));
                break;
            case R.id.img_message:
                // Logged-out users are sent to login instead of the message center. No toast is
                // shown here, unlike the shortcut.
                if (!util.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserMsgCenterActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // Only an OK result reads the "area" extra. A cancelled picker leaves the current area
            // and content in place.
            if (resultCode == getActivity().RESULT_OK) {
                AreaValue areaValue = (AreaValue) data.getSerializableExtra("area");
                selectAreaCode = areaValue.getCode();
                areaTv.setText(areaValue.getName());
                // Runs the refresh listener, so the new code is used for the next request. The
                // label set here is then replaced by the server's area name in indexDataSuccess.
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Empty marker type. Posting an instance to the default EventBus makes this fragment reload
     * its page.
     */
    public static class RefreshData {

    }

    @Subscribe
    public void onEventMainThread(RefreshData refresh) {
        refreshLayout.autoRefresh();
    }


    /**
     * A new AdMatchUtils is built for each click and given the ad's url and name. Both banner and
     * second-ad clicks go through here.
     */
    private void toChange(IndexAdValues values) {
        String action = values.getUrl();
        String title = values.getName();
        AdMatchUtils adMatchUtils = new AdMatchUtils(getActivity(), true, false);
        adMatchUtils.adUrlMatch(action, title);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Glide.with needs the main thread, so the pause is skipped off it or while the activity
        // is finishing.
        if (Util.isOnMainThread() && !getActivity().isFinishing()) {
            Glide.with(this).pauseRequests();
        }
    }


    @Override
    public void indexDataSuccess(IndexValue indexValue) {
        // Only refreshes started through the refresh layout are finished and timestamped. The
        // first load and the location-driven load leave the header alone.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
            refreshHeard.setLastUpdateTime(new Date());
        }
        // The banner list is reused across loads and cleared before refilling, so old images do
        // not pile up.
        if (bannerImgList != null && bannerImgList.size() > 0) {
            bannerImgList.clear();
            banner.clearDisappearingChildren();
        }
        if (indexValue.getAd1_list() != null) {
            for (int i = 0; i < indexValue.getAd1_list().size(); i++) {
                bannerImgList.add(indexValue.getAd1_list().get(i).getImg());
            }
        }
        areaTv.setText(indexValue.getArea().getName());
        // A new GlideImageLoader is set on every load, with the default shape as its placeholder.
        banner.setImages(bannerImgList).setImageLoader(new GlideImageLoader(R.drawable.shape_img_default)).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions follow ad1_list order because the images were added in that
                // order. Index 2 opens the third ad.
                IndexAdValues adValues = indexValue.getAd1_list().get(position);
                toChange(adValues);
            }
        });

        // Only the first ad2 entry is shown, stretched to full screen width.
        if (indexValue.getAd2_list() != null && indexValue.getAd2_list().size() > 0) {
            adImg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adImg.getLayoutParams();
            layoutParams.width = util.getScreenWidth(getActivity());
            IndexAdValues ad2Values = indexValue.getAd2_list().get(0);
            // The height is recomputed only when both size strings are present. Otherwise the
            // params keep whatever height they already had.
            if (ad2Values.getLocation() != null && !TextUtils.isEmpty(ad2Values.getLocation().getHeight()) && !TextUtils.isEmpty(ad2Values.getLocation().getWidth())) {
                float heightPx = Float.parseFloat(ad2Values.getLocation().getHeight());
                float widthPx = Float.parseFloat(ad2Values.getLocation().getWidth());
                // Keeps the server's aspect ratio: with height 300, width 750 and a 1080px screen,
                // 300/750*1080 gives 432px.
                layoutParams.height = (int) (heightPx / widthPx * util.getScreenWidth(getActivity()));
            }
            adImg.setLayoutParams(layoutParams);
            adImg.setScaleType(ImageView.ScaleType.FIT_XY);
            adImg.setVisibility(View.VISIBLE);
            adImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toChange(indexValue.getAd2_list().get(0));
                }
            });
            // The placeholder is set before the Glide load so the previous ad does not stay
            // visible while the new one loads. SOURCE caches the original downloaded data.
            adImg.setImageResource(R.drawable.shape_img_default);
            Glide.with(this).load(indexValue.getAd2_list().get(0).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adImg);
        } else {
            adImg.setVisibility(View.GONE);
        }
        // Cleared even when the new list is null, so a response without goods empties the grid.
        goodsValuesList.clear();
        if (indexValue.getInterest_goods_list() != null) {
            goodsValuesList.addAll(indexValue.getInterest_goods_list());
        }
        indexGoodsAdapter.notifyDataSetChanged();
        CustomInfoValue serviceValue = indexValue.getCs_info();
        // With no customer-service info the strip is hidden. The click handler set in initView
        // stays attached either way.
        if (serviceValue != null) {
            serviceLayout.setVisibility(View.VISIBLE);
            serviceTv.setText("客服：" + serviceValue.getCust_name() + "   联系电话：" + serviceValue.getCust_phone());
        } else {
            serviceLayout.setVisibility(View.GONE);
        }

        // Only the first notice is shown, and tapping it opens that notice's url in
        // WebViewActivity.
        if (indexValue.getNotice_list() != null && indexValue.getNotice_list().size() > 0) {
           NoticeValue noticeValue = indexValue.getNotice_list().get(0);
            noticeTv.setText(noticeValue.getTitle());
            noticeLayout.setVisibility(View.VISIBLE);
            noticeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", noticeValue.getUrl()));
                }
            });
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void indexDataFailed(StatusValues statusValues) {
        // Any exception in ending the refresh or showing the toast is caught and printed, so a
        // failure report can never crash the fragment.
        try {
            // A failure still ends the refresh animation, so the spinner does not hang after an
            // error.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
                refreshHeard.setLastUpdateTime(new Date());
            }
            ToastUtils.ToastShortMessage(getActivity(), statusValues.getError_message());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
