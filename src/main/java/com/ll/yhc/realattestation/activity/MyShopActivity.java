/*
 * Shows the merchant's shop dashboard. Each onResume asks MyShopPresenterImpl for shop info, and
 * the answer comes back through getSuccess or getFail. getSuccess caches the returned MyShopValues
 * and fills in today's and yesterday's figures, the deposit and the paid-order badge. onClick
 * sends each tile to its own screen. The goods-add, goods-manage and shop-manage tiles need the
 * cached values. Both goods tiles also need a non-empty shop area; without one, a dialog points
 * the user to address management instead.
 */
package com.ll.yhc.realattestation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.activity.ShippingAddressManagementActivity;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.presenter.MyShopPresenterImpl;
import com.ll.yhc.realattestation.values.MyShopValues;
import com.ll.yhc.realattestation.view.MyShopView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;

/**
 * 我的店铺
 */
public class MyShopActivity extends BaseRequestActivity implements View.OnClickListener, MyShopView {

    /**
     * Built with this activity as its view, so the results of getShopInfo arrive back in
     * getSuccess or getFail.
     */
    private MyShopPresenterImpl shopPresenter;
    private TextView tvTodayIncome;
    private TextView tvYesterdayIncome;
    private TextView tvTodayBuyNum;
    private TextView tvYesterdayBuyNum;
    private TextView tvTodayLookSum;
    private TextView tvYesterdayLookSum;
    private LinearLayout layoutGoodsAdd;
    private LinearLayout layoutGoodsManage;
    private LinearLayout layoutShopManage;
    private LinearLayout layoutMyIncome;
    private View layoutOrderManage;
    /**
     * Holds the last successful shop info. It stays null until the first getSuccess, so the goods
     * and shop-manage tiles do nothing when tapped before data arrives.
     */
    private MyShopValues myShopValues;
    private TextView sendOrderNumberTv;
    private TextView bzjTv;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onResume, which runs after onCreate and immediately
        // calls getShopInfo on it.
        shopPresenter = new MyShopPresenterImpl(this);
        initViews();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the data each time the user returns, for
        // example after setting an address, so the area check in onClick sees current values.
        shopPresenter.getShopInfo();
    }

    private void initViews() {
        setTitleText("我的店铺");
        tvTodayIncome = (TextView) findViewById(R.id.tv_today_income);
        tvYesterdayIncome = (TextView) findViewById(R.id.tv_yesterday_income);

        tvTodayBuyNum = (TextView) findViewById(R.id.tv_today_buy_num);
        tvYesterdayBuyNum = (TextView) findViewById(R.id.tv_yesterday_buy_num);

        tvTodayLookSum = (TextView) findViewById(R.id.tv_today_look_num);
        bzjTv = (TextView) findViewById(R.id.tv_bzj);
        tvYesterdayLookSum = (TextView) findViewById(R.id.tv_yesterday_look_num);

        layoutGoodsAdd = (LinearLayout) findViewById(R.id.layout_goods_add);

        layoutGoodsManage = (LinearLayout) findViewById(R.id.layout_goods_manage);

        layoutShopManage = (LinearLayout) findViewById(R.id.layout_shop_manage);

        // Kept as a plain View because only its click listener is used.
        layoutOrderManage = findViewById(R.id.layout_order_manage);

        layoutMyIncome = (LinearLayout) findViewById(R.id.layout_my_income);

        sendOrderNumberTv = (TextView) findViewById(R.id.tv_order_number);
    }

    private void setListener() {
        layoutGoodsAdd.setOnClickListener(this);
        layoutGoodsManage.setOnClickListener(this);
        layoutShopManage.setOnClickListener(this);
        layoutOrderManage.setOnClickListener(this);
        layoutMyIncome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_goods_add://商品新增
                if (myShopValues == null)
                    return;
                // TextUtils.isEmpty treats both null and "" as empty, so a shop with no area is
                // stopped here from reaching either goods screen.
                if (TextUtils.isEmpty(myShopValues.getShop().getArea())) {
                    showNoAddressDialog();
                } else {
                    Intent intent = new Intent(MyShopActivity.this, MyShopAddGoodsActivity.class);
                    if (myShopValues != null){
                        // The target screen receives the extras "shopname" and "merchant_type";
                        // the goods-manage branch below passes the same keys.
                        intent.putExtra("shopname", myShopValues.getShop().getName());
                        intent.putExtra("merchant_type", myShopValues.getMerchant_type());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.layout_goods_manage://商品管理
                if (myShopValues == null)
                    return;
                if (TextUtils.isEmpty(myShopValues.getShop().getArea())) {
                    showNoAddressDialog();
                } else {
                    Intent intent1 = new Intent(MyShopActivity.this, MyShopGoodsManageActivity.class);
                    intent1.putExtra("shopname", myShopValues.getShop().getName());
                    intent1.putExtra("merchant_type", myShopValues.getMerchant_type());
                    startActivity(intent1);
                }
                break;
            case R.id.layout_shop_manage://店铺管理
                if (myShopValues == null)
                    return;
                // Passes the cached shop object under "shopvalues", so the shop-manage screen
                // starts from the values of the last load.
                startActivity(new Intent(MyShopActivity.this, MyShopShopManageActivity.class).putExtra("shopvalues", myShopValues.getShop()));
                break;
            case R.id.layout_order_manage://订单管理
                // The order and income tiles need no cached data, so they open even before the
                // first load succeeds.
                startActivity(new Intent(MyShopActivity.this, MyShopOrderManageActivity.class));
                break;
            case R.id.layout_my_income://我的收入
                startActivity(new Intent(MyShopActivity.this, MyShopMyIncomeActivity.class));
                break;
        }
    }

    /**
     * Replaced on every showNoAddressDialog call; the confirm listener dismisses whichever dialog
     * this field holds.
     */
    private Dialog noAddialog;

    /**
     * Builds a new bottom dialog on each call. Its confirm button opens
     * ShippingAddressManagementActivity with "type" set to 3 and then closes the dialog.
     */
    private void showNoAddressDialog() {
        noAddialog = new Dialog(this, R.style.Translucent_NoTitle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_address, null);
        noAddialog.setContentView(dialogView);
        TextView confirmTv = (TextView) dialogView.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShopActivity.this, ShippingAddressManagementActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                noAddialog.dismiss();
            }
        });

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // Stretches the dialog content to the full screen width in pixels, e.g. 1080 on a
        // 1080-pixel-wide display.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);

        noAddialog.setCanceledOnTouchOutside(true);
        noAddialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        noAddialog.show();
    }

    @Override
    public void getSuccess(MyShopValues myShopValues) {
        // A null result is ignored, so the previously cached values and displayed figures stay in
        // place.
        if (myShopValues == null)
            return;
        this.myShopValues = myShopValues;
        tvTodayIncome.setText(myShopValues.getToday_money_amount());
        // Each yesterday value is shown with the "昨日:" prefix, while the today values are set as
        // returned.
        tvYesterdayIncome.setText("昨日:" + (myShopValues.getYearstoday_money_amount()));
        tvTodayBuyNum.setText(myShopValues.getToday_pay_count());
        tvYesterdayBuyNum.setText("昨日:" + (myShopValues.getYearstoday_pay_count()));
        tvTodayLookSum.setText(myShopValues.getToday_view_count());
        tvYesterdayLookSum.setText("昨日:" + (myShopValues.getYearstoday_view_count()));
        // Formats the deposit through util.getAmountStr and wraps it between the "保证金：" label and
        // the "元" suffix.
        bzjTv.setText("保证金：" + util.getAmountStr(myShopValues.getEarnest_money()) + "元");
        // The badge is hidden when there are no paid orders; otherwise it shows the count, e.g. 3
        // shows "3".
        if (myShopValues.getShop_paid_count() == 0) {
            sendOrderNumberTv.setVisibility(View.GONE);
        } else {
            sendOrderNumberTv.setVisibility(View.VISIBLE);
            sendOrderNumberTv.setText(String.valueOf(myShopValues.getShop_paid_count()));
        }
    }

    @Override
    public void getFail(StatusValues statusValues) {
        // Failure only shows the server message. The cached myShopValues is left unchanged, so the
        // tiles keep using the last good data.
        ToastUtils.ToastShortMessage(this, statusValues.getError_message());
    }
}
