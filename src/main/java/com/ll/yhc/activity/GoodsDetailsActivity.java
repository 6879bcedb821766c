/*
 * Shows one product's details: onCreate reads the product id from the intent extras, binds the
 * views and, when the network is up, asks the presenter for the data behind a progress HUD. The
 * presenter answers through the v_ callbacks: success fills the banner, price, stock, freight,
 * seller, sales and origin, then adds a details fragment and a comment fragment, while failure may
 * mark the product as delisted. Clicks pass through onClick, which checks the network and the
 * delisted flag before routing to the shop, the cart, the collection toggle or the SKU dialog. The
 * dialog stores the chosen SKU and amount, then updates the amount label, adds to the cart through
 * onAdd, or opens ConfirmOrderActivity. Most actions need goodsDetailsValues, which stays null
 * until the success callback runs.
 */
package com.ll.yhc.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.base.BaseFragmentActivity;
import com.ll.yhc.dialog.ChooseGoodsSkuDialog;
import com.ll.yhc.fragment.GoodsDetailsAndCommentFragment;
import com.ll.yhc.presenter.GoodsDetailsPresenterImpl;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsDetailsValues;
import com.ll.yhc.values.SkuValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.GoodsDetailsFragmentView;
import com.ll.yhc.widget.MyScrollView;
import com.ll.yhc.widget.Popu_From_Buttom;
import com.ll.yhc.widget.banner.Banner;
import com.ll.yhc.widget.banner.GlideImageLoader;
import com.ll.yhc.widget.svprogress.SVProgressHUD;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情 fragment方式
 */
public class GoodsDetailsActivity extends BaseFragmentActivity
        implements GoodsDetailsFragmentView, View.OnClickListener, Popu_From_Buttom.onAddShopCartInter, MyScrollView.OnScrollChanged {

    /**
     * Built with this activity as its view, so every request result comes back through the v_
     * callbacks below.
     */
    private GoodsDetailsPresenterImpl goodsDetailsPresenter;
    /**
     * Null until v_onGetDetailsSuccess runs; the click branches that need it check for null first
     * and do nothing otherwise.
     */
    private GoodsDetailsValues goodsDetailsValues;
    private StatusValues statusValues;
    private SVProgressHUD svProgressHUD;
    private View img_shopcurt;
    private TextView gds_oldprice;
    private TextView gds_textaddtoshopcart, gds_textbuynow;
    private View gds_rel_goshop;
    private LinearLayout gds_relselectnum;
    private View gds_relselectaddress;
    private TextView gds_setnum;
    private TextView gds_setaddress, textdes;
    private TextView gds_kuaiditextnum;
    private TextView gds_nowprice;
    private TextView gds_stocknum;
    private TextView gds_sale_amount;
    private TextView gds_address;

    //商品id
    private String goodsid;


    //屏幕宽度
    private int screen_weight;
    /**
     * The back button has its own listener instead of using onClick, so it still closes the page
     * when offline or when the product is delisted.
     */
    private ImageView img_back, inshop_col;
    //是否是收藏状态
    private String isFav;

    private GoodsDetailsAndCommentFragment fragmentDetails;

    /**
     * setbnner only appends to this list and never clears it.
     */
    private List<String> bannerImgList = new ArrayList<>();
    private Banner gds_banner;
    private View titleLayout;  // 标题布局
    private TextView gds_seller;
    /**
     * Set to true only when loading fails with GOODS_NOT_PUBLIC; after that, every click routed
     * through onClick is refused with a delisted toast.
     */
    private boolean downBool;
    /**
     * finalSku and finalamount hold the last choice confirmed in the SKU dialog; finalamount stays
     * 0 until the dialog is confirmed once.
     */
    private SkuValues finalSku;
    private int finalamount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        // The screen width in pixels is kept so setbnner can size the banner as a square of that
        // width.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_weight = dm.widthPixels;

        /*** 获取商品ID ******/
        Intent intent = getIntent();
        // If the intent has no extras, goodsid stays null and is still passed to the presenter by
        // getdata.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.goodsid = bundle.getString("id");
            }
        }

        // The presenter and HUD are created before initview and getdata, which both rely on them.
        goodsDetailsPresenter = new GoodsDetailsPresenterImpl(this);
        svProgressHUD = new SVProgressHUD(this);

        //初始化view
        initview();
        //获取数据
        if (util.isNetWorkConnected(this)) {
            // With no network, nothing is requested and no HUD appears; the page keeps its empty
            // layout and goodsDetailsValues stays null.
            this.getdata();
        }
    }

    private void initview() {

        gds_setnum = (TextView) findViewById(R.id.gds_setnum);
        //  商品轮播图
        gds_banner = (Banner) findViewById(R.id.gds_banner);
        gds_banner.setScaleType(6);

        textdes = (TextView) findViewById(R.id.gds_des);
        gds_nowprice = (TextView) findViewById(R.id.gds_nowprice);
        gds_stocknum = (TextView) findViewById(R.id.gds_stocknum);
        gds_sale_amount = (TextView) findViewById(R.id.gds_sale_amount);
        gds_address = (TextView) findViewById(R.id.gds_address);
        gds_seller = (TextView) findViewById(R.id.gds_seller);

        gds_oldprice = (TextView) findViewById(R.id.gds_oldprice);
        gds_oldprice.setVisibility(View.VISIBLE);

        gds_relselectnum = (LinearLayout) findViewById(R.id.gds_relselectnum);
        gds_relselectnum.setOnClickListener(this);
        gds_kuaiditextnum = (TextView) findViewById(R.id.gds_kuaiditextnum);

        gds_relselectaddress = findViewById(R.id.gds_relselectaddress);
        gds_relselectaddress.setOnClickListener(this);

        inshop_col = (ImageView) findViewById(R.id.img_collection);
        inshop_col.setOnClickListener(this);
        gds_rel_goshop = (RelativeLayout) findViewById(R.id.gds_rel_goshop);
        gds_rel_goshop.setOnClickListener(this);

        img_back = (ImageView) findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img_shopcurt = findViewById(R.id.img_shopcurt);
        img_shopcurt.setOnClickListener(this);
        gds_textaddtoshopcart = (TextView) findViewById(R.id.gds_textaddtoshopcart);
        gds_textaddtoshopcart.setOnClickListener(this);
        gds_textbuynow = (TextView) findViewById(R.id.gds_textbuynow);
        gds_textbuynow.setOnClickListener(this);

        //商品标题title布局
        titleLayout = findViewById(R.id.layout_title);
    }

    /**
     * fragmentDetails must already be assigned; commitAllowingStateLoss lets the commit go through
     * even if the network callback arrives after the activity state has been saved.
     */
    private void requestData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout_details, fragmentDetails)
                .show(fragmentDetails)
                .commitAllowingStateLoss();
    }


    /**
     * The HUD shown here is dismissed by either the success or the failure callback, whichever the
     * presenter calls.
     */
    private void getdata() {
        svProgressHUD.showWithStatus("加载中...");
        goodsDetailsPresenter.getGoodsDetails(this.goodsid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取商品详情成功
     *
     * @param goodsDetailsValues
     */
    @Override
    public void v_onGetDetailsSuccess(GoodsDetailsValues goodsDetailsValues) {
        svProgressHUD.dismiss();
        this.goodsDetailsValues = goodsDetailsValues;
        // 设置轮播图
        setbnner(goodsDetailsValues.getDetail_pic_list());
        // 设置关注的状态
        this.isFav = goodsDetailsValues.getIs_fav();
        // isFav is "0" when the product is not collected; any other value is treated as collected
        // by the collection click.
        if (this.isFav.equals("0")) {
        } else {
        }

        //商品描述
        textdes.setText(goodsDetailsValues.getDesc().trim());
        //设置现价
        gds_nowprice.setText(util.getAmountStr(goodsDetailsValues.getD_price()));
        //库存
        gds_stocknum.setText(goodsDetailsValues.getStock().trim());
        //邮费
        if (goodsDetailsValues.getDeliver_fee().equals("0") || goodsDetailsValues.getDeliver_fee().equals("0.0") || goodsDetailsValues.getDeliver_fee().equals("0.00")) {
            // Only the exact strings "0", "0.0" and "0.00" count as free shipping; for example "5"
            // shows "运费：5元", and "0.000" would also take the paid branch.
            gds_kuaiditextnum.setText("包邮");
        } else {
            gds_kuaiditextnum.setText("运费：" + goodsDetailsValues.getDeliver_fee() + "元");
        }

        //卖家
        if (goodsDetailsValues.getShop() != null) {
            int shopStatus = goodsDetailsValues.getShop().getStatus();
            // Shop status 3 means a certified seller, and every other status shows an ordinary
            // seller; if there is no shop, the label keeps its layout text.
            if (shopStatus == 3) {
                gds_seller.setText("认证商家");
            } else {    // 普通商家
                gds_seller.setText("普通商家");
            }
        }
        //销量
        gds_sale_amount.setText("销量： " + goodsDetailsValues.getSale_amount());
        //发货
        String[] address = goodsDetailsValues.getDeliver_from_city();

        // The city parts are joined with no separator, so for example ["广东","深圳"] gives "广东深圳",
        // and an empty array gives an empty label.
        String deliverFrom = "";
        if (address.length > 0) {
            for (String s : address) {
                deliverFrom += s;
            }
        }
        gds_address.setText(deliverFrom);

        //获取商品详情Fragment
        if (!TextUtils.isEmpty(goodsDetailsValues.getDetail_url())) {
            // The details fragment is added only when a detail URL exists; the comment fragment
            // below is added every time.
            fragmentDetails = GoodsDetailsAndCommentFragment.getInstance(1, goodsDetailsValues);
            requestData();
        }
        // The same fragment in comment mode (any type but 1) shows the comments and their filters.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout_comment, GoodsDetailsAndCommentFragment.getInstance(2, goodsDetailsValues)).commitAllowingStateLoss();
    }

    /**
     * With a null or empty array, the banner is hidden; otherwise the images are appended to
     * bannerImgList and the banner container is sized to screen_weight by screen_weight.
     */
    private void setbnner(String[] img_array) {
        if (img_array != null && img_array.length > 0) {
            gds_banner.setVisibility(View.VISIBLE);
            for (int i = 0; i < img_array.length; i++) {
                bannerImgList.add(img_array[i]);
            }
            View view = this.findViewById(R.id.layout_banner);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearParams.width = screen_weight;
            linearParams.height = screen_weight;
            view.setLayoutParams(linearParams);
            //设置是否可以获得焦点
            gds_banner.setFocusable(true);
            // The banner is made focusable and then loses focus right away.
            gds_banner.clearFocus();

            // 设置图片加载器
            gds_banner.setImages(bannerImgList).setImageLoader(new GlideImageLoader(R.drawable.shape_img_default)).start();
        } else {
            gds_banner.setVisibility(View.GONE);
        }
    }

    /***
     * 获取商品详情数据失败
     *
     * @param statusValues
     */
    @Override
    public void v_onGetDetailsFail(StatusValues statusValues) {
        // The HUD is dismissed before anything that could throw, so it never stays on screen after
        // a failed load.
        svProgressHUD.dismiss();
        try {
            // A null getError() simply does not match, and the message is still shown.
            if("GOODS_NOT_PUBLIC".equals(statusValues.getError())) {
            downBool = true;
            }
            ToastUtils.ToastShortMessage(this, statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加关注
     *
     * @param
     */
    @Override
    public void v_onAddGoodsCollectionSuccess(String string) {
        //设置flag为1
        this.isFav = "1";
        // Marks the product as collected so the next collection click sends a removal instead.
        ToastUtils.ToastShortMessage(this, string);

    }

    /***
     * 添加关注 失败
     *
     * @param statusValues
     */
    @Override
    public void v_onAddGoodsCollectionFail(StatusValues statusValues) {

        // Any exception while reading the status, such as a null statusValues, is caught and
        // printed instead of crashing the callback.
        try {
            ToastUtils.ToastShortMessage(this, statusValues.getError_message());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 取消关注 专场 成功
     */
    @Override
    public void v_onDelGoodsCollection(String string) {
        //设置flag为0
        this.isFav = "0";

        ToastUtils.ToastShortMessage(this, string);
    }

    @Override
    public void v_onToast(String message) {
        ToastUtils.ToastShortMessage(this, message);
    }

    @Override
    public void v_onGetGoodExpressSuccess(String price) {
        // Replaces the freight label, which may already show the free-shipping text, with the fee
        // the presenter returned.
        gds_kuaiditextnum.setText("运费：" + price + "元");
    }

    @Override
    public void v_onGetGoodExpressFail(StatusValues values) {
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }

    /**
     * Sets the window's alpha and adds the dim-behind flag; a value of 1.0 makes the window fully
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        // The network check comes before the delisted check, so when offline the user sees the
        // network toast even for a delisted product.
        if (!util.isNetWorkConnected(this)) {
            ToastUtils.ToastShortMessage(this, "无法连接网络,请检查网络设置");
            return;
        }
        // 已下架商品
        if(downBool) {
            ToastUtils.ToastShortMessage(mContext, "商品已下架");
            return;
        }

        Intent intent;
        switch (v.getId()) {
            case R.id.gds_rel_goshop:
                if (goodsDetailsValues != null) {
                    intent = new Intent(this, ShopActivity.class);
                    intent.putExtra("sid", goodsDetailsValues.getSid());
                    startActivity(intent);
                }
                break;
            /**选择数量*/
            case R.id.gds_relselectnum:
                if (goodsDetailsValues == null) {
                    break;
                }
                // Quantity selection needs a login; otherwise the login page opens and no dialog
                // is shown.
                if (util.isLogin()) {
                    showSkuChooseDialog(0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            /**加入购物车*/
            case R.id.gds_textaddtoshopcart:
                if (goodsDetailsValues == null) {
                    break;
                }
                if (util.isLogin()) {
                    ArrayList<SkuValues> sku_valueses = goodsDetailsValues.getSkuValues();
                    if (null != sku_valueses && sku_valueses.size() > 0) {
                        // Every SKU's stock is checked. If none has stock above 0, both
                        // add-to-cart and buy-now stop before any dialog opens.
                        if (!hasSkuStock(sku_valueses)) {
                            ToastUtils.ToastShortMessage(this, "库存不足!");
                            return;
                        }
                        // With exactly one SKU, the dialog is skipped: its key name is URL-encoded
                        // as UTF-8 and added with finalamount, or "1" while finalamount is 0; for
                        // example, after choosing 3 in the quantity dialog, "3" is sent.
                        if (sku_valueses.size() == 1) {
                            try {
                                this.onAdd(URLEncoder.encode(sku_valueses.get(0).getKey_name(false) + "", "UTF-8"), finalamount == 0 ? "1" : finalamount + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (sku_valueses.size() > 1) {
                            showSkuChooseDialog(1);
                        }
                    } else {
                        // A product without SKUs still opens the dialog, which then chooses only
                        // the amount.
                        showSkuChooseDialog(1);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            /**立即购买*/
            case R.id.gds_textbuynow:
                if (goodsDetailsValues == null) {
                    break;
                }
                if (util.isLogin()) {
                    ArrayList<SkuValues> sku_valueses = goodsDetailsValues.getSkuValues();
                    if (null != sku_valueses && sku_valueses.size() > 0) {
                        if (!hasSkuStock(sku_valueses)) {
                            ToastUtils.ToastShortMessage(this, "库存不足!");
                            return;
                        }
                        // Buy-now always goes through the dialog in mode 2, whether or not the
                        // product has SKUs.
                        showSkuChooseDialog(2);
                    } else {
                        showSkuChooseDialog(2);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_collection:
                if (util.isLogin()) {
                    if (goodsDetailsValues != null) {

                        // isFav picks between the add and remove requests; the success callbacks
                        // then flip it between "1" and "0".
                        if (this.isFav.equals("0")) {
                            //添加关注
                            goodsDetailsPresenter.onCollection(String.valueOf(goodsDetailsValues.getId()));
                        } else {
                            //取消关注
                            goodsDetailsPresenter.onDelCollection(String.valueOf(goodsDetailsValues.getId()));
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            /**跳转到购物车**/
            case R.id.img_shopcurt:
                // Opening the cart needs neither login nor loaded details, only the network and
                // delisted checks above.
                intent = new Intent(this, ShopCartActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true at the first SKU with stock above 0; an empty list gives false. For example,
     * stocks [0, 0, 2] return true at the third SKU.
     */
    private boolean hasSkuStock(List<SkuValues> skus) {
        for (SkuValues sku : skus) {
            if (sku.getStock() > 0) {
                return true;
            }
        }
        return false;
    }

    /***
     * 立即购买 直接进入确认订单
     */
    private void goToConfirmOrderActivity(ArrayList<SkuValues> list, String amount, boolean isUseSq) {
        // The amount string is parsed with Integer.valueOf, which works for the
        // String.valueOf(int) passed by the dialog callback but would throw on a non-numeric
        // string.
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("type", "goods");
        intent.putExtra("sid", goodsDetailsValues.getSid());
        intent.putExtra("amount", Integer.valueOf(amount));
        intent.putExtra("gid", goodsDetailsValues.getId());
        // Only the first list entry is used for sku_id; the dialog can pass a list holding a null
        // SKU, which the null check skips, so the order is sent without a sku_id.
        if (null != list && list.size() > 0) {//有sku
            SkuValues skuValues = list.get(0);
            if (null != skuValues) {
                try {
                    intent.putExtra("sku_id", skuValues.getKey_name(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        startActivity(intent);
    }

    /**
     * 选择完商品属性后可以加入购物车或者立即购买
     * status：0代表选择属性，1代表加入购物车，2代表直接购买
     *
     * @param status
     */
    public void showSkuChooseDialog(final int status) {
        // Mode 0 only updates the quantity label, mode 1 adds to the cart, and modes 2 and 3 both
        // go to order confirmation; the choice is stored in finalSku and finalamount before
        // branching.
        new ChooseGoodsSkuDialog(this, goodsDetailsValues, new ChooseGoodsSkuDialog.ClickInterface() {
            @Override
            public void okClick(SkuValues sku, int amount) {
                GoodsDetailsActivity.this.finalSku = sku;
                GoodsDetailsActivity.this.finalamount = amount;
                if (status == 0) {
                    // For example, SKU key name "红色" with amount 2 shows "红色  *2"; with no SKU it
                    // shows "  *2".
                    gds_setnum.setText((sku != null ? (sku.getKey_name(false)) : "") + "  *" + amount);
                } else if (status == 1) {
                    if (sku != null) {
                        // The dialog path passes getKey_name(true) without URL encoding, unlike
                        // the single-SKU path in onClick, which encodes getKey_name(false).
                        onAdd(sku.getKey_name(true), amount + "");
                    } else {
                        onAdd("", amount + "");
                    }
                } else if (status == 2 || status == 3) {
                    ArrayList<SkuValues> skuValues = new ArrayList<>();
                    skuValues.add(sku);
                    goToConfirmOrderActivity(skuValues, String.valueOf(amount), false);
                }
            }
        }).show();


    }

    /***
     * 加入购物车
     *
     * @param name
     * @param amount
     */
    @Override
    public void onAdd(String name, String amount) {
        // 加入购物车
        goodsDetailsPresenter.onAddShopCart(String.valueOf(goodsDetailsValues.getId()), name, amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only request code 10 with RESULT_OK and non-null data is handled; the returned
            // UserAddress fills the address label.
            if (requestCode == 10) {
                if (null != data) {
                    UserAddress userAddress = (UserAddress) data.getSerializableExtra("userAddress");
                    gds_setaddress.setText(userAddress.getAddress());
                    String city_id = userAddress.getArea();

                    ArrayList<Map<String, Object>> datagoods = new ArrayList<>();
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("id", goodsDetailsValues.getId());
                    maps.put("amount", "1");
                    datagoods.add(maps);
                }
            }
        }


    }

    // 重置为默认配置
    @Override
    public Resources getResources() {
        // Every call resets the resources' configuration to defaults, for example font scale 1, so
        // system font scaling does not change this page's text size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * The body is empty, so scroll events have no effect on this page.
     */
    @Override
    public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
    }
}
