/*
 * Confirms an order built from a shop cart, a single goods item or an existing order, picks an
 * address and payment method, and starts payment. onCreate reads the mode and IDs from the Intent,
 * and the presenter then fetches addresses; either address callback asks for the order preview.
 * That preview fills goodsList, computes goodsPrice and, once an area code is known, requests the
 * shipping fee, after which fillPriceView recomputes the totals. Tapping pay creates the order
 * once, keeps its number in orderNum, and asks for payment parameters. The pay method returned
 * then chooses between WeChat and Alipay through PayUtil, whose callbacks open the order detail
 * screen.
 */
package com.ll.yhc.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ll.yhc.R;
import com.ll.yhc.adapter.ConfirmGoodsAdapter;
import com.ll.yhc.base.BaseApi;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.ConfirmOrderPresenterImpl;
import com.ll.yhc.utils.PayUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.ConfirmOrderItemValues;
import com.ll.yhc.values.ConfirmOrderValues;
import com.ll.yhc.values.ScoreDeductionMoney;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.SkuValues;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.view.ConfirmOrderView;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the presenter's view callbacks, the click handler for its own widgets, and the
 * receiver of PayUtil results.
 */
public class ConfirmOrderActivity extends BaseRequestActivity implements ConfirmOrderView, View.OnClickListener, PayUtil.PayResults {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_confirm_order;
    }

    /* 交易类型 */
    private String payType = "22";
    /**
     * Mode taken from the "type" extra: "cart", "goods" or "order". It chooses which extras
     * onCreate reads and which createOrder branch runs.
     */
    private String type = "";
    private String remark = "";
    private IWXAPI api;
    private TextView go_pay, tv_textpay;
    private ProgressDialog pd = null;
    private AlertDialog dialog;
    private String userAddressId = "";
    /**
     * Request body for the fee call: "area" is set when an address is shown and "goods_list" by
     * initEvents. It is serialized whole with Gson in setjson.
     */
    private HashMap<String, Object> allmap = new HashMap<>();
    /**
     * Quantity for "goods" mode; it defaults to 1 when the extra is absent.
     */
    private int amount = 1;
    /**
     * Area code of the chosen address. While it is empty, no fee is requested and the pay button
     * only shows a prompt to choose an address.
     */
    private String areaCode;
    private View conf_reladdress;
    private View conf_relnoaddress;
    private View conf_relpay;
    private TextView conf_textname;
    private TextView conf_textphone;
    private TextView conf_textaddress;
    private TextView total_price;
    private float expressPrice;
    /**
     * Amount actually charged: goods price less any coin deduction, floored at 0, plus shipping.
     * It is passed to the pay-way screen, and a value of 0 skips payment.
     */
    private float totalPrice;
    private TextView subTotalPriceTv;
    /**
     * Goods plus shipping before any coin deduction, shown as the subtotal.
     */
    private float subTotalPrice;
    private List<ConfirmOrderItemValues> goodsList = new ArrayList<>();
    /**
     * Sum over goodsList of unit price times amount, with the price halved for type-1 shops when
     * the user level is 1.
     */
    private float goodsPrice;
    private TextView expressFeeTv;
    private TextView goodsPriceTv;
    private ConfirmGoodsAdapter goodsAdapter;
    private ImageView shopImg;
    private TextView shopNameTv;
    private RecyclerView recyclerView;
    private String Sid = "";
    private String Cart = "";
    private Dialog timeDialog;
    private String Skuid = "";
    private int Goodsid = 0;
    /**
     * Order number passed in for "order" mode. It is separate from orderNum, which holds the order
     * this screen created.
     */
    private String order_no = "";
    private ConfirmOrderValues confirmOrderValues;
    private EditText remarkEt;
    private ImageView useScoreImg;
    /**
     * Whether the coin deduction is switched on; the score row toggles it and createOrder sends
     * gold only when it is true.
     */
    private boolean userGold = false;
    /**
     * Coins offered by the preview; fillPriceView subtracts them one-for-one from goodsPrice.
     */
    private int gold = 0;
    private View dialogView;
    private TextView areaTv;
    private ConfirmOrderPresenterImpl confirmOrderPresenter;
    private TextView addressDefaultTv;
    private boolean isPageFinished;
    private boolean isPaySuccess;
    private TextView scoreReduceTv;
    private View scoreLayout;
    private ScoreDeductionMoney scoreDeductionMoney;
    /**
     * Set from the save-order response. Once it is set, later pay taps reuse this order instead of
     * creating another.
     */
    private String orderNum;

    /**
     * initpresenter already starts the address request, while the mode-specific IDs are read after
     * it. getConfirmOrder only reads those fields later, from the address callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        initview();
        initpresenter();
        if (type.equals("cart")) {
            Sid = intent.getStringExtra("sid");
            Cart = intent.getStringExtra("cid");
        } else if (type.equals("goods")) {
            Sid = intent.getStringExtra("sid");
            amount = intent.getIntExtra("amount", 1);
            Skuid = intent.getStringExtra("sku_id");
            Goodsid = intent.getIntExtra("gid", 0);
        } else if (type.equals("order")) {
            Sid = intent.getStringExtra("sid");
            order_no = intent.getStringExtra("order_no");
        }
    }

    /**
     * Recomputes every price label from goodsPrice, expressPrice, gold and userGold. The deduction
     * only reduces the goods part and is floored at 0 before shipping is added: goods 8, gold 10,
     * shipping 5 gives 8-10=-2, then 0, then a total of 5, while the subtotal shows 13.
     */
    private void fillPriceView() {
        goodsPriceTv.setText(util.getAmountStr(goodsPrice));
        expressFeeTv.setText(util.getAmountStr(expressPrice));
        subTotalPrice = util.floatAdd(goodsPrice, expressPrice);
        subTotalPriceTv.setText(util.getAmountStr(subTotalPrice));
        if (userGold) {
            totalPrice = util.floatSubtract(goodsPrice, gold);
        } else {
            totalPrice = goodsPrice;
        }
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        totalPrice = util.floatAdd(totalPrice, expressPrice);
        total_price.setText(util.getAmountStr(totalPrice));
    }

    private void initview() {
        useScoreImg = findViewById(R.id.img_use_score);
        areaTv = findViewById(R.id.tv_address_area);
        addressDefaultTv = findViewById(R.id.tv_address_default);
        expressFeeTv = findViewById(R.id.tv_express_fee);
        subTotalPriceTv = findViewById(R.id.tv_sub_total_price);
        goodsPriceTv = findViewById(R.id.tv_goods_price);
        shopImg = findViewById(R.id.img_shop_logo);
        shopNameTv = findViewById(R.id.tv_shop_name);
        recyclerView = findViewById(R.id.rc_goods);

        scoreReduceTv = findViewById(R.id.tv_score_deduction);
        scoreLayout = findViewById(R.id.layout_score_deduction);
        scoreLayout.setOnClickListener(this);

        remarkEt = findViewById(R.id.et_remark);
        total_price = findViewById(R.id.total_price);
        recyclerView = findViewById(R.id.rc_goods);
        conf_reladdress = findViewById(R.id.conf_reladdress);
        conf_relpay = findViewById(R.id.conf_relpay);
        conf_reladdress.setOnClickListener(this);
        conf_relpay.setOnClickListener(this);
        conf_textname = findViewById(R.id.conf_textname);
        conf_textphone = findViewById(R.id.conf_textphone);
        tv_textpay = findViewById(R.id.tv_textpay);
        conf_textaddress = findViewById(R.id.conf_textaddress);
        setTitleText("确认订单");
        conf_relnoaddress = findViewById(R.id.conf_relnoaddress);
        conf_relnoaddress.setOnClickListener(this);
        go_pay = findViewById(R.id.go_pay);
        go_pay.setOnClickListener(this);
        pd = new ProgressDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new ConfirmGoodsAdapter(mContext, goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * The presenter replies with onShowDefaultAddress or onNoAddress, and both of those go on to
     * request the order preview.
     */
    private void initpresenter() {
        confirmOrderPresenter = new ConfirmOrderPresenterImpl(this);
        confirmOrderPresenter.getAddress(BaseApi.URL_GET_ADDRESS_LIST);
    }

    @Override
    public void onShowDefaultAddress(UserAddress userAddress) {
        conf_reladdress.setVisibility(View.VISIBLE);
        conf_relnoaddress.setVisibility(View.GONE);
        conf_textname.setText(userAddress.getName());
        conf_textphone.setText(userAddress.getMobile());
        conf_textaddress.setText(userAddress.getAddress());
        userAddressId = String.valueOf(userAddress.getId());
        if (Integer.valueOf(userAddress.getIs_default()) == 1) {
            addressDefaultTv.setVisibility(View.VISIBLE);
        } else {
            addressDefaultTv.setVisibility(View.GONE);
        }
        // The city parts are joined with no separator for the area label.
        String[] city = userAddress.getCity();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < city.length; i++) {
            buffer.append(city[i]);
        }
        areaTv.setText(buffer);
        String area = userAddress.getArea();
        this.areaCode = area;
        allmap.put("area", area);
        getConfirmOrder();
    }

    @Override
    public void onNoAddress() {
        conf_reladdress.setVisibility(View.GONE);
        conf_relnoaddress.setVisibility(View.VISIBLE);
        getConfirmOrder();
    }

    /**
     * The presenter receives every identifier at once; only those filled in for the current mode
     * hold real values, and the rest keep their empty or zero defaults.
     */
    private void getConfirmOrder() {
        confirmOrderPresenter.getConfirmOrderFromShopCart(BaseApi.URL_GET_CONFIRM_ORDER, type, Sid, Cart,
                String.valueOf(Goodsid), Skuid,
                String.valueOf(amount), order_no);
    }

    /**
     * Rebuilds allmap's "goods_list" from the current goodsList as gid/amount pairs. The fee is
     * requested only once an area code is known.
     */
    private void initEvents() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ConfirmOrderItemValues cartBean : goodsList) {
            Map<String, Object> map = new HashMap<>();
            map.put("gid", cartBean.getGoods().getId());
            map.put("amount", cartBean.getAmount());
            list.add(map);
        }
        allmap.put("goods_list", list);
        if (!TextUtils.isEmpty(areaCode)) {
            setjson();
        }
    }

    private void setjson() {
        Gson gson = new Gson();
        String goodsStr = gson.toJson(allmap);
        confirmOrderPresenter.getFee(BaseApi.URL_GET_GOODS_FREE, goodsStr);
    }

    @Override
    public void onShowFee(String fee) {
        if (fee != null) {
            expressPrice = Float.parseFloat(fee);
        } else {
            expressPrice = 0f;
        }
        fillPriceView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPageFinished = true;
    }

    @Override
    public void onSaveOrderSuccess(JSONObject jsonObject) {
        pd.dismiss();
        try {
            JSONObject order = jsonObject.getJSONObject("order");
            orderNum = order.getString("no");
            confirmOrderPresenter.preparePay(BaseApi.URL_PREPARE_PAY, orderNum, payType, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmOrderFromShopCart(ConfirmOrderValues confirmOrderValues) {
        this.confirmOrderValues = confirmOrderValues;
        ShopCartShopValues shop = confirmOrderValues.getShop();
        if (shop != null) {
            shopNameTv.setText(shop.getName());
            if (!TextUtils.isEmpty(shop.getLogo())) {
                Glide.with(mContext).load(shop.getLogo()).into(shopImg);
            }
        }
        goodsList.clear();
        goodsList.addAll(confirmOrderValues.getItem_list());
        goodsAdapter.notifyDataSetChanged();

        goodsPrice = 0;
        float price;
        for (ConfirmOrderItemValues itemValues : goodsList) {
            price = itemValues.getGoods().getD_price();
            if (shop != null && shop.getType() == 1) {
                price = util.floatMultiply(price, util.getUserLevel() == 1 ? 0.5f : 1);
            }
            // The amount arrives as a string and is parsed here, so a non-numeric amount throws.
            float subTotal = util.floatMultiply(Integer.parseInt(itemValues.getAmount()), price);
            goodsPrice = util.floatAdd(goodsPrice, subTotal);
        }
        fillPriceView();
        initEvents();

        // 积分
        gold = confirmOrderValues.getGold();
        // The coin row is always shown after a preview loads; its label shows the same number for
        // coins and yuan because the deduction is one to one.
        scoreLayout.setVisibility(View.VISIBLE);
        scoreReduceTv.setText("可用" + gold + "金币抵扣" + gold + "元");
    }

    @Override
    public void onPreParePay(String payMethod, String payInfo) {
        pd.dismiss();
        if (totalPrice == 0) {
            Intent intent = new Intent(this, UserOrderDetailsActivity.class);
            intent.putExtra("order_no", orderNum);
            startActivity(intent);
            finish();
            return;
        }
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtils.ToastShortMessage(this, "支付方式(pay_method)未返回");
            return;
        }
        PayUtil payUtil = new PayUtil(this, this);
        // If WeChat is missing, a dialog offers to open a download link and payment is abandoned.
        // Any method other than "22" or "32" does nothing.
        if (TextUtils.equals(payMethod, "22")) {//22微信支付
            boolean wxAppInstalledAndSupported = util.isWXAppInstalledAndSupported(this);
            if (!wxAppInstalledAndSupported) {
                new android.app.AlertDialog.Builder(this)
                        .setMessage("未检测到微信客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Uri uri = Uri.parse("http://dldir1.qq.com/weixin/android/weixin6523android1180.apk");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                return;
            }
            payUtil.weChatPay(payInfo);
        } else if (TextUtils.equals(payMethod, "32")) {//32支付宝支付
            if (util.checkAliPayInstalled(this)) {
                payUtil.alipayPay(payInfo);
            } else {
                ToastUtils.toastError(this, "您没有安装支付宝");
            }
        }
    }

    @Override
    public void paySuccess() {
        Intent intent = new Intent(this, UserOrderDetailsActivity.class);
        intent.putExtra("order_no", orderNum);
        startActivity(intent);
        finish();
    }

    @Override
    public void payFailure(String err_msg) {
        Intent intent = new Intent(this, UserOrderDetailsActivity.class);
        intent.putExtra("order_no", orderNum);
        startActivity(intent);
        ToastUtils.toastError(this, err_msg);
    }

    @Override
    public void onGetfail(StatusValues statusValues) {
        if (null != pd) {
            pd.dismiss();
        }
        try {
            ToastUtils.ToastShortMessage(this, statusValues.getError_message());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conf_reladdress:
            case R.id.conf_relnoaddress: {
                Intent intent = new Intent(this, UserAddressListActivity.class);
                intent.putExtra("tag", "confirmorder");
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.conf_relpay: {
                startActivityForResult(new Intent(this, SelectPayWayActivity.class)
                        .putExtra("payType", payType).putExtra("money", totalPrice), 99);
                break;
            }
            case R.id.go_pay:
                if (util.isNetWorkConnected(this)) {
                    if (!TextUtils.isEmpty(areaCode)) {
                        // Reusing orderNum means a second tap after an abandoned payment pays the
                        // same order rather than saving a new one.
                        if (!TextUtils.isEmpty(orderNum)) {
                            confirmOrderPresenter.preparePay(BaseApi.URL_PREPARE_PAY, orderNum, payType, "");
                        } else {
                            createOrder();
                        }
                    } else {
                        ToastUtils.ToastShortMessage(getMContext(), "请选择地址");
                    }
                }
                break;

            case R.id.layout_score_deduction: {
                // Toggling only changes the displayed totals; the deduction is sent to the server
                // later, in createOrder.
                userGold = !userGold;
                useScoreImg.setSelected(userGold);
                fillPriceView();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The progress dialog stays up until onSaveOrderSuccess or onGetfail dismisses it. Cart mode
     * needs the preview's shop, so it aborts with a toast when the preview has not arrived.
     */
    private void createOrder(){
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在创建订单");
        pd.show();
        remark = remarkEt.getText().toString();

        if (type.equals("cart")) {
            if (confirmOrderValues == null || confirmOrderValues.getShop() == null) {
                pd.dismiss();
                ToastUtils.ToastShortMessage(this, "店铺信息(shop)未返回");
                return;
            }
            int shopId = confirmOrderValues.getShop().getId();
            String sids = "" + shopId;
            String gid_nums = "";
            // Builds id^^amount[^^sku key name] entries joined by $$$. For example, goods 5 ×2
            // with key "red" and goods 7 ×1 give "5^^2^^red$$$7^^1" after the trailing separator
            // is cut.
            for (ConfirmOrderItemValues uv : goodsList) {
                SkuValues sku = uv.getSku();
                if (sku != null && sku.getKey_name(false) != null) {
                    gid_nums += uv.getGoods().getId() + "^^" + uv.getAmount() + "^^" + sku.getKey_name(false) + "$$$";
                } else {
                    gid_nums += uv.getGoods().getId() + "^^" + uv.getAmount() + "$$$";
                }
            }
            // Only the final $$$ is removed. With an empty list the string stays empty.
            if (gid_nums.contains("$$$")) {
                gid_nums = gid_nums.substring(0, gid_nums.lastIndexOf("$$$"));
            }
            confirmOrderPresenter.createOrder(BaseApi.BaseIp + BaseApi.URL_SAVE_ORDER,
                    type, null, 0, 0, sids, gid_nums, null, null, null, null, userAddressId, remark, userGold ? gold : 0);
        } else if (type.equals("goods")) {
            confirmOrderPresenter.createOrder(BaseApi.BaseIp + BaseApi.URL_SAVE_ORDER,
                    type, null, 0, 0, Sid, Cart, String.valueOf(Goodsid), Skuid, String.valueOf(amount), "", userAddressId, remark, userGold ? gold : 0);
        } else if (type.equals("order")) {
            confirmOrderPresenter.createOrder(BaseApi.BaseIp + BaseApi.URL_SAVE_ORDER,
                    type, null, 0, 0, Sid, Cart, String.valueOf(Goodsid), Skuid, String.valueOf(amount), order_no, userAddressId, remark, userGold ? gold : 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // A picked address is applied and the fee recomputed. Returning with no data reloads the
        // address list instead, for example after the list was edited.
        if (requestCode == 100) {
            if (data != null) {
                UserAddress address = (UserAddress) data.getSerializableExtra("userAddress");
                onShowDefaultAddress(address);
                userAddressId = String.valueOf(address.getId());
                conf_reladdress.setVisibility(View.VISIBLE);
                conf_relnoaddress.setVisibility(View.GONE);
                initEvents();
            } else {
                confirmOrderPresenter.getAddress(BaseApi.URL_GET_ADDRESS_LIST);
            }
        }
        // Only "32" and "22" change the label, but any returned payType is stored and later sent
        // to preparePay.
        if (data != null && requestCode == 99) {
            payType = data.getStringExtra("payType");
            if (TextUtils.equals(payType, "32")) {
                tv_textpay.setText("支付宝");
            } else if (TextUtils.equals(payType, "22")) {
                tv_textpay.setText("微信");
            }
        }
    }
}
