/*
 * Shows one order's details, fetched by order number, and lets the user act on the order according
 * to its status. onCreate reads the extras, binds the views and asks UserOrderDetailsPresenterImpl
 * for the details. The presenter answers through the UserOrderDetailsView callbacks:
 * v_getUserOrderDetailsSuccess stores the OrderDetails, fills the screen and labels the two bottom
 * buttons, and onClick later reads that stored status to decide what each button does. Paying runs
 * through SelectPayWayActivity, then the presenter's goToPay, then the WeChat or Alipay SDK, and
 * ends in a reload or the result dialog. Each successful cancel, delete, receipt or pay request
 * posts OrderFlushBean(-1) on EventBus.
 */
package com.ll.yhc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.MyApplication;
import com.ll.yhc.R;
import com.ll.yhc.adapter.OrderProductAdapter;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.presenter.UserOrderDetailsPresenterImpl;
import com.ll.yhc.utils.PayResult;
import com.ll.yhc.utils.StringUtil;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.OrderDetails;
import com.ll.yhc.values.OrderFlushBean;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WxPayRefresh;
import com.ll.yhc.view.UserOrderDetailsView;
import com.ll.yhc.widget.svprogress.SVProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户订单详情
 */
public class UserOrderDetailsActivity extends BaseRequestActivity implements View.OnClickListener, UserOrderDetailsView, AdapterView.OnItemClickListener {

    /**
     * Order number sent with every presenter call; onCreate replaces the default with the
     * "order_no" extra, which is null when that extra is absent.
     */
    private String order_no = "";
    /**
     * Payment code as a string, which goToPaySuccess tests against "22" (WeChat) and "32"
     * (Alipay); it is set from SelectPayWayActivity's result, or, while still empty, from the
     * loaded order's pay_method.
     */
    private String payType;

    /**
     * Caller tag; only the value "from_shop_cart" makes payResultDialog show anything.
     */
    private String from = "";

    private TextView tvUserName, tvUserMobile, tvUserAddress, tvShopName, tvOrderStatus, tvPayWay, tvScoreDeductionMoney,
            tvProductTotalMoney, tvOrderDeiveryCost, tvOrderTotalMoney, tvOrderNo, tvCreateTime, btnOrderLeft, btnOrderRight,
            remarkTv, phoneTv;
    private View bottomLayout, remarkLayout;

    private ListView mListView;
    private ImageView imgShop;

    private UserOrderDetailsPresenterImpl userOrderDetailsPresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Stays null until the first successful load; onClick, onItemClick and the permission result
     * all read it, so they assume a load has completed.
     */
    private OrderDetails orderDetails;
    /**
     * Flag from the "refresh" extra (default 0) passed with each details request; the WxPayRefresh
     * handler switches it to 1 for all later requests.
     */
    private int refresh;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets onEventMainThread receive WxPayRefresh events for the whole life
        // of the screen.
        registerEventBus();
        mSVProgressHUD = new SVProgressHUD(this);
        if (getIntent() != null) {
            order_no = getIntent().getStringExtra("order_no");
            from = getIntent().getStringExtra("from");
            refresh = getIntent().getIntExtra("refresh", 0);
        }
        // The order matters: setListener uses the buttons found by initViews, and intdate creates
        // the presenter that onResume calls right after onCreate.
        initViews();
        setListener();
        intdate();
        payResultDialog();
    }

    /**
     * Asks whether payment worked, but only when the screen was opened with from equal to
     * "from_shop_cart"; the Alipay result handler calls it too, so for other callers an Alipay
     * result shows nothing.
     */
    private void payResultDialog() {
        if (TextUtils.equals(from, "from_shop_cart")) {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog
                    .isTitleShow(false)
                    .content("是否成功?")
                    .btnText("遇到问题", "确定")
                    .show();

            dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                @Override
                public void onBtnLeftClick() {
                    dialog.dismiss();
                    List<Activity> list = MyApplication.getInstance().getList();
                    // True means "not found": it turns false once an OrderCenterListActivity is
                    // seen in the application's activity list.
                    Boolean isFind = true;
                    for (Activity activity : list) {
                        if (activity instanceof OrderCenterListActivity) {
                            isFind = false;
                            break;
                        }
                    }
                    // With no order list open, a new one starts with mType -1; otherwise the open
                    // one gets OrderFlushBean(-1). This screen closes either way.
                    if (isFind) {
                        startActivity(new Intent(getMContext(), OrderCenterListActivity.class).putExtra("mType", -1));
                    }else {
                        EventBus.getDefault().post(new OrderFlushBean(-1));
                    }
                    finish();
                }
            });
            dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                @Override
                public void onBtnRightClick() {
                    dialog.dismiss();
                    EventBus.getDefault().post(new OrderFlushBean(-1));
                    // The confirm button keeps the screen open and reloads it with the loading
                    // HUD.
                    intdate();
                }
            });

        }
    }

    /**
     * Shows the HUD, builds a new presenter on every call, then requests the details; both load
     * callbacks dismiss the HUD.
     */
    private void intdate() {
        mSVProgressHUD.showWithStatus("加载中...");
        userOrderDetailsPresenter = new UserOrderDetailsPresenterImpl(this);
        userOrderDetailsPresenter.getUserOrderDetails(order_no, refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without the HUD each time the screen returns to the foreground, for example
        // after SelectPayWayActivity or the dialer, so the status and buttons match the server.
        userOrderDetailsPresenter.getUserOrderDetails(order_no, refresh);
    }

    private void initViews() {
        setTitleText("订单详情");
        remarkTv = (TextView) findViewById(R.id.tv_remark);
        remarkLayout = findViewById(R.id.layout_remark);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserMobile = (TextView) findViewById(R.id.tv_user_mobile);
        tvUserAddress = (TextView) findViewById(R.id.tv_user_address);
        imgShop = (ImageView) findViewById(R.id.img_shop);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mListView = (ListView) findViewById(R.id.list_order);
        tvPayWay = (TextView) findViewById(R.id.tv_pay_way);
        bottomLayout = findViewById(R.id.layout_bottom);
        tvScoreDeductionMoney = (TextView) findViewById(R.id.tv_score_deduction_money);
        tvProductTotalMoney = (TextView) findViewById(R.id.tv_total_product_money);
        tvOrderDeiveryCost = (TextView) findViewById(R.id.tv_delivery_cost);
        tvOrderTotalMoney = (TextView) findViewById(R.id.tv_total_order_money);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);

        btnOrderLeft = (TextView) findViewById(R.id.btn_order_left);
        btnOrderRight = (TextView) findViewById(R.id.btn_order_right);

        // Rows open the product's details; see onItemClick.
        mListView.setOnItemClickListener(this);
    }

    private void setListener() {

        btnOrderLeft.setOnClickListener(this);
        btnOrderRight.setOnClickListener(this);
        findViewById(R.id.layout_tel_phone).setOnClickListener(this);

    }

    /**
     * WeChat API handle, created and registered again on each WeChat payment in goToPaySuccess.
     */
    IWXAPI api;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_left:
                // Statuses 2 and 3 are folded into 4. No case below matches 4, so the click does
                // nothing; the bottom bar is hidden for 2, 3 and 4 anyway.
                int orderStatus = orderDetails.getStatus();
                if (orderStatus == 2 || orderStatus == 3) {
                    orderStatus = 4;
                }

                switch (orderStatus) {
                    // Status 1 (awaiting payment): cancels only after the user confirms.
                    case 1:
                        final MaterialDialog dialog = new MaterialDialog(this);
                        dialog
                                .isTitleShow(false)
                                .content("是否确认取消订单?")
                                .btnText("取消", "确定")
                                .show();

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
                                userOrderDetailsPresenter.cancelOrder(order_no);
                            }
                        });
                        break;
                    // Cancelled (9) or completed (6, 7) orders can be deleted after confirmation;
                    // this dialog is shown only after both listeners are set.
                    case 9:
                    case 6:
                    case 7:
                        final MaterialDialog dialog1 = new MaterialDialog(this);
                        dialog1
                                .isTitleShow(false)
                                .content("是否确认删除订单?")
                                .btnText("取消", "确定");
                        dialog1.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                            @Override
                            public void onBtnLeftClick() {
                                dialog1.dismiss();
                            }
                        });
                        dialog1.setOnBtnRightClickL(new OnBtnRightClickL() {
                            @Override
                            public void onBtnRightClick() {
                                dialog1.dismiss();
                                userOrderDetailsPresenter.deleteOrder(order_no);
                            }
                        });
                        dialog1.show();
                        break;
                }
                break;
            case R.id.btn_order_right:
                int status = orderDetails.getStatus();
                if (status == 2 || status == 3) {
                    status = 4;
                }
                switch (status) {
                    case 1:
                        // Status 1: the payment picker gets the amount as a float and the current
                        // payType; request code 99 is matched in onActivityResult.
                        startActivityForResult(new Intent(this, SelectPayWayActivity.class).putExtra("money", Float.parseFloat(orderDetails.getAmount_money())).putExtra("payType", payType), 99);
                        break;
                    // Status 5 (awaiting receipt): receipt is confirmed only after the dialog's
                    // confirm button.
                    case 5:
                        final MaterialDialog dialog = new MaterialDialog(this);
                        dialog
                                .isTitleShow(false)
                                .content("是否确认收货?")
                                .btnText("取消", "确定")
                                .show();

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
                                userOrderDetailsPresenter.confirmReceived(order_no);
                            }
                        });
                        break;
                    case 9:
                    case 6:
                    case 7:
                        // "Buy again" opens ConfirmOrderActivity with the shop id as a string,
                        // type "order" and this order number; without a shop, nothing happens.
                        if (orderDetails.getShop() != null) {
                            startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("sid", String.valueOf(orderDetails.getShop().getId())).putExtra("type", "order").putExtra("order_no", order_no));
                        }
                        break;
                }
                break;
            case R.id.layout_tel_phone:
                // Null when the order has no shop; both branches below check for empty before
                // dialing.
                String number = orderDetails.getShop() == null ? null : orderDetails.getShop().getService_tel();
                // Without CALL_PHONE the permission is requested with code 1 and the call happens
                // in onRequestPermissionsResult; with it, ACTION_DIAL only opens the dialer with
                // the number filled in.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    if (!TextUtils.isEmpty(number)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    } else {
                        ToastUtils.toastError(this, "商家未设置联系方式，请联系平台客服");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on code 99 with RESULT_OK, then reads the chosen payType from data and starts
        // the pay request with an empty third argument; goToPaySuccess dismisses the HUD shown
        // here.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            payType = data.getStringExtra("payType");
            userOrderDetailsPresenter.goToPay(order_no, payType, "");
            mSVProgressHUD.show();
        }
    }

    @Override
    public void cancelOrderSuccess() {
        // Each success callback posts the same flush event before closing, so an open order list
        // can update.
        EventBus.getDefault().post(new OrderFlushBean(-1));
        ToastUtils.ToastShortMessage(this, "取消订单成功");
        finish();
    }

    @Override
    public void cancelOrderFail(StatusValues value) {
        // Failures show the server's error text and keep the screen open.
        ToastUtils.ToastShortMessage(this, value.getError_message());
    }

    @Override
    public void goToPaySuccess(String value) {

        // value is the presenter's payment payload: a JSON string of WeChat fields, or an Alipay
        // order string for payV2.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // The flush is posted before any payment SDK runs, so it reflects the order request, not
        // the payment result.
        EventBus.getDefault().post(new OrderFlushBean(-1));

        // Any payType other than "22" or "32" ends here, after the HUD and the flush event.
        if (TextUtils.equals(payType, "22")) { //微信支付
            // Without a usable WeChat client, a dialog offers a download through ACTION_VIEW, and
            // the method returns before building a request.
            if (!util.isWXAppInstalledAndSupported(this)) {
                new AlertDialog.Builder(UserOrderDetailsActivity.this)
                        .setMessage("未检测到微信客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("http://dldir1.qq.com/weixin/android/weixin6523android1180.apk");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null).show();
                return;
            }
            // The app must be registered before sendReq. The result is not delivered here; this
            // screen reloads when a WxPayRefresh event arrives.
            api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            // A missing key throws JSONException, and then no request is sent and 支付失败 shows;
            // the HUD is already dismissed at that point.
            try {
                JSONObject json = new JSONObject(value);
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                // packageValue is the fixed value the WeChat SDK expects; every other field comes
                // from the server JSON.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
                api.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.toastError(this, "支付失败");
            }
        } else if (TextUtils.equals(payType, "32")) { //支付宝支付
            // Alipay needs the client installed; otherwise only an error toast appears.
            boolean installed = util.checkAliPayInstalled(UserOrderDetailsActivity.this);
            if (installed) {
                alipayPay(value);
            } else {
                ToastUtils.toastError(this, "您没有安装支付宝");
            }
        }
    }

    @Override
    public void goToPayFail(StatusValues statusValues) {

    }

    @Override
    public void confirmOrderReceivedSuccess() {
        // Receipt confirmed: the same flush event is posted, then the screen closes.
        EventBus.getDefault().post(new OrderFlushBean(-1));
        ToastUtils.ToastShortMessage(this, "收货成功");
        finish();
    }

    @Override
    public void confirmOrderReceivedFail(StatusValues value) {
        ToastUtils.ToastShortMessage(this, value.getError_message());
    }

    @Override
    public void deleteOrderSuccess() {
        // Deleted orders cannot be shown again, so the screen closes after the flush event.
        EventBus.getDefault().post(new OrderFlushBean(-1));
        ToastUtils.ToastShortMessage(this, "删除成功");
        finish();
    }

    @Override
    public void deleteOrderFail(StatusValues value) {
        ToastUtils.ToastShortMessage(this, value.getError_message());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.with(Activity) must be called on the main thread and not on a destroyed activity
        // (isDestroyed() is already true here); requests are paused only when the activity is
        // neither finishing nor destroyed.
        if (Util.isOnMainThread()) {
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(this).pauseRequests();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes item_list, the same list handed to OrderProductAdapter, so rows and
        // products line up.
        startActivity(new Intent(this, GoodsDetailsActivity.class).putExtra("id", String.valueOf(orderDetails.getItem_list().get(position).getOrderProduct().getId())));
    }

    @Override
    public void v_getUserOrderDetailsSuccess(OrderDetails orderDetails) {
        // Stored first, so button clicks act on the latest status.
        this.orderDetails = orderDetails;
        tvUserName.setText(orderDetails.getAddress().getName());
        tvUserMobile.setText(orderDetails.getAddress().getMobile());

        // City parts are joined with no separator, then the street address is added; for example
        // ["A省","B市"] plus "C路1号" shows "A省B市C路1号".
        String[] cities = orderDetails.getAddress().getCity();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cities.length; i++) {
            sb.append(cities[i]);
        }

        //客服电话
        String number;
        // Shows "--" when there is no shop or its service number is empty.
        if (orderDetails.getShop() != null && !TextUtils.isEmpty(orderDetails.getShop().getService_tel())) {
            number = orderDetails.getShop().getService_tel();
            phoneTv.setText(number);
        } else {
            phoneTv.setText("--");
        }

        String address = sb.toString();
        tvUserAddress.setText(address + orderDetails.getAddress().getAddress());

        if (orderDetails.getShop() != null) {
            // The logo is loaded only when a shop exists; the same placeholder is shown while
            // loading and on error.
            Glide.with(this)
                    .load(orderDetails.getShop().getLogo())
                    .asBitmap()
                    .placeholder(R.drawable.shape_img_default)
                    .error(R.drawable.shape_img_default)
                    .into(imgShop);
            tvShopName.setText(orderDetails.getShop().getName());
        }

        // A new adapter is built on every load, so items from a reload replace the old rows.
        OrderProductAdapter adapter = new OrderProductAdapter(this, orderDetails.getItem_list());
        mListView.setAdapter(adapter);
        StringUtil.listAutoHeight(mListView);

        // fid 0 means no payment record, so the finance log is not read.
        if (orderDetails.getFid() == 0) {
            tvPayWay.setText("没有选择");
        } else {
            int payMethod = orderDetails.getFinance_log().getPay_method();
            // A payType picked in SelectPayWayActivity wins over the stored one; for example, a
            // pay_method of 22 fills payType with "22" only if it is still empty.
            if (TextUtils.isEmpty(payType)) {
                payType = String.valueOf(payMethod);
            }
            // 11 and 22 show WeChat and 31 and 32 show Alipay; any other code leaves the text from
            // the layout or from an earlier load.
            switch (payMethod) {
                case 11://微信
                case 22:
                    tvPayWay.setText("微信支付");
                    break;
                case 31:
                case 32:
                    tvPayWay.setText("支付宝");
                    break;
            }
        }

        // Amounts are shown as the server sends them, only prefixed with ¥.
        tvProductTotalMoney.setText("¥" + orderDetails.getOriginal_price());
        tvOrderDeiveryCost.setText("¥" + orderDetails.getDeliver_fee());
        tvOrderTotalMoney.setText("¥" + orderDetails.getAmount_money());
        // The remark row is hidden when the remark is empty.
        if (TextUtils.isEmpty(orderDetails.getUser_remark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkTv.setText(orderDetails.getUser_remark());
        }
        // The points deduction is shown as a negative amount formatted by util.getAmountStr.
        tvScoreDeductionMoney.setText("- " + util.getAmountStr(orderDetails.getGold_money()));
        tvOrderNo.setText(orderDetails.getNo());
        // create_time is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow, e.g. 1600000000 s becomes 1600000000000 ms.
        tvCreateTime.setText(util.getDateTime(orderDetails.getCreate_time() * 1000L));
        int status = orderDetails.getStatus();
        // Everything is made visible again before the switch, so a button hidden on an earlier
        // load does not stay hidden after the status changes.
        bottomLayout.setVisibility(View.VISIBLE);
        btnOrderLeft.setVisibility(View.VISIBLE);
        btnOrderRight.setVisibility(View.VISIBLE);
        switch (status) {
            // Each status sets the label and the button texts; onClick maps the same numbers to
            // actions. A status not listed leaves the texts from the layout or from an earlier
            // load.
            case 0:
                tvOrderStatus.setText("已删除");
                btnOrderLeft.setVisibility(View.GONE);
                btnOrderRight.setText("再次购买");
                break;
            case 1:
                tvOrderStatus.setText("待付款");
                btnOrderLeft.setText("取消订单");
                btnOrderRight.setText("去支付");
                break;
            case 2:
            case 3:
                tvOrderStatus.setText("待发货");
                // Statuses 2 to 4 (awaiting shipment) have no user action, so the whole bottom bar
                // is hidden.
                bottomLayout.setVisibility(View.GONE);
                break;
            case 4:
                tvOrderStatus.setText("待发货");
                bottomLayout.setVisibility(View.GONE);
                break;
            case 5:
                tvOrderStatus.setText("待收货");
                btnOrderLeft.setVisibility(View.GONE);
                btnOrderRight.setText("确认收货");
                break;
            case 6:
            case 7:
                tvOrderStatus.setText("订单已完成");
                btnOrderLeft.setText("删除订单");
                btnOrderRight.setText("再次购买");
                break;
            case 9:
                tvOrderStatus.setText("已取消");
                btnOrderLeft.setText("删除订单");
                btnOrderRight.setText("再次购买");
                break;
        }
        // The HUD is dismissed only after the view is filled.
        mSVProgressHUD.dismiss();
    }

    @Override
    public void v_getUserOrderDetailsFail(StatusValues value) {
        // A failed load closes the screen, since no order can be shown.
        mSVProgressHUD.dismiss();
        ToastUtils.ToastShortMessage(this, value.getError_message());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in onClick; other codes go to the superclass.
        if (requestCode == 1) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With permission granted, ACTION_CALL places the call at once, unlike the
                // ACTION_DIAL used when the permission was already held.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toastError(getMContext(), "请开启电话权限");
                    return;
                } else {
                    String number = orderDetails.getShop() == null ? null : orderDetails.getShop().getService_tel();
                    if (!TextUtils.isEmpty(number)) {
                        startActivity(new Intent(android.content.Intent.ACTION_CALL, Uri
                                .parse("tel:" + number)));
                    } else {
                        ToastUtils.toastError(this, "商家未设置联系方式，请联系平台客服");
                    }
                }
            } else {
                // Permission Denied
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT)
                        .show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets refresh to 1 for this and every later request, including the ones from onResume, then
     * reloads with the HUD.
     */
    @Subscribe
    public void onEventMainThread(WxPayRefresh event) {
        refresh = 1;
        intdate();
    }


    /**
     * Tags the message carrying the Alipay result from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /** 同步返回需要验证的信息 */
                    String resultInfo = payResult.getResult();
                    // Both branches show the same result dialog, so a 9000 status is not treated
                    // as final.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payResultDialog();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payResultDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void alipayPay(String value) {

        // 订单信息
        if (TextUtils.isDigitsOnly(value)) {
            // A value made only of digits is not treated as an Alipay order string, so no payment
            // starts.
            return;
        }
        final String orderInfo = value;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) getMContext());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what is checked in handleMessage, and obj carries the map that PayResult reads.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
