/*
 * Shows the details of one shop order and lets the shop ship it. onCreate reads the order number,
 * plus any order and shop objects, from the launching Intent and asks the presenter for fresh
 * details. The presenter calls back onGetDetailSuccess, which stores the returned order and shop
 * and fills every section through initdata. The ship button opens a confirmation dialog and sends
 * the shipping request. sendSuccess or getFail then closes the progress box and updates the
 * screen. onActivityResult can also overwrite the shown receiver details with values returned by
 * another screen.
 */
package com.ll.yhc.realattestation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.ll.yhc.R;
import com.ll.yhc.base.BaseRequestActivity;
import com.ll.yhc.realattestation.adapter.OrderDetailsGoodsListAdapter;
import com.ll.yhc.realattestation.presenter.OrderDetailsPresenterImpl;
import com.ll.yhc.realattestation.values.ShopBeanValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.view.OrderDetailsView;
import com.ll.yhc.utils.ToastUtils;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.UserAddress;
import com.ll.yhc.widget.NotScrollListview;
import com.ll.yhc.widget.svprogress.SVProgressHUD;

public class MyShopOrderDetailsActivity extends BaseRequestActivity implements View.OnClickListener,OrderDetailsView {
    /**
     * Order number used for the detail request; if the Intent has none, it is taken from the order
     * object passed in the Intent.
     */
    private String orderNo;
    /**
     * Starts as the Intent's "values" extra and is replaced by the server's copy in
     * onGetDetailSuccess; initdata and the ship action read it.
     */
    private ShopOrderValues values;//订单
    private ShopBeanValues shopBeanValues;//店铺

    private View remarkLayout, layoutBottom;//备注信息
    private TextView remarkTv;

    private TextView tv_user_name;//昵称
    private TextView tv_user_mobile;//电话
    private TextView tv_user_address;

    private ImageView shoplogo;//店铺信息
    private TextView shopname;
    private TextView tv_paystatus;//订单状态
    private TextView tv_order_pay;//支付方式
    private TextView tv_order_num;//总价
    private TextView tv_order_fee;//运费
    private TextView tv_total_order_money;//合计
    private TextView tvScoreDeductionMoney;//抵扣金额
    private LinearLayout layoutScoreDeduction;//抵扣金额
    private TextView tv_order_no;//订单编号
    private TextView tv_order_create_time;//下单时间
    private NotScrollListview goods_listview;
    private TextView btn_order_right;

    private OrderDetailsPresenterImpl presenter;
    private SVProgressHUD svProgressHUD;//等待框
    /**
     * Numeric order status parsed from the order in initdata; it picks the status label and
     * decides whether the bottom bar shows.
     */
    private int orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are read before the presenter request, so the fallback below can use
        // the passed order when "order_no" is missing.
        orderNo = getIntent().getStringExtra("order_no");
        values = (ShopOrderValues) getIntent().getSerializableExtra("values");
        shopBeanValues = (ShopBeanValues) getIntent().getSerializableExtra("shop");
        svProgressHUD =new SVProgressHUD(this);
        presenter=new OrderDetailsPresenterImpl(this);
        initViews();
        // When the extra is null or empty, the number comes from the order object passed in the
        // Intent instead.
        if (TextUtils.isEmpty(orderNo)){
            orderNo = values.getNo();
        }
        // The views stay unfilled until the presenter reports back through onGetDetailSuccess or
        // getFail.
        presenter.onGetDetail(orderNo);
    }

    private void initViews() {
        setTitleText("订单详情");
        //其他信息
        remarkLayout = findViewById(R.id.layout_remark);
        remarkTv = (TextView) findViewById(R.id.tv_remark);

        //物流信息
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_mobile = (TextView) findViewById(R.id.tv_user_mobile);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        //支付信息
        shoplogo = (ImageView) findViewById(R.id.shoplogo);
        shopname = (TextView) findViewById(R.id.shopname);
        tv_paystatus = (TextView) findViewById(R.id.tv_paystatus);
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_fee = (TextView) findViewById(R.id.tv_order_fee);
        tv_total_order_money = (TextView) findViewById(R.id.tv_total_order_money);

        layoutScoreDeduction = (LinearLayout) findViewById(R.id.layout_score_deduction_money);
        tvScoreDeductionMoney = (TextView) findViewById(R.id.tv_score_deduction_money);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_order_create_time = (TextView) findViewById(R.id.tv_order_create_time);
        goods_listview = (NotScrollListview) findViewById(R.id.goods_listview);

        btn_order_right=(TextView)findViewById(R.id.btn_order_right);
        btn_order_right.setOnClickListener(this);
        layoutBottom = findViewById(R.id.layout_bottom);
    }

    /**
     * Fills every section from the current order and shop; each section is skipped when its object
     * is null.
     */
    private void initdata() {               
        if (values != null){//订单信息
            //留言
            if (!TextUtils.isEmpty(values.getUser_remark()) && !TextUtils.equals(values.getUser_remark(),"null")){
                remarkLayout.setVisibility(View.VISIBLE);
                remarkTv.setText(values.getUser_remark());
            }else {
                remarkLayout.setVisibility(View.GONE);
            }
            //物流信息
            UserAddress address = values.getDeliver_info();
            tv_user_name.setText(address.getName());
            tv_user_mobile.setText(address.getMobile());
            // City parts are joined with no separator and the street address is added straight
            // after, so ["A","B"] with "C" shows "ABC".
            String[] cityInfoStr = address.getCity();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < cityInfoStr.length; i++) {
            	sb.append(cityInfoStr[i]);
            }
            String cityInfo = sb.toString();
            tv_user_address.setText(cityInfo +address.getAddress());
            goods_listview.setAdapter(new OrderDetailsGoodsListAdapter(mContext,values.getItem_list()));
            //支付信息
            Float totalMoney=Float.parseFloat(values.getGoods_money());
            tv_order_num.setText("¥" +totalMoney);
            tv_order_fee.setText("¥" +values.getDeliver_fee());
            //支付信息
            tv_total_order_money.setText("¥" +values.getAmount_money());
            //订单信息
            tv_order_no.setText(values.getNo());
            tv_order_create_time.setText(util.stringToTimes(values.getCreate_time()));
            // An empty pay method becomes 0, which no case matches, so the label falls to the
            // default "未选择".
            int PayType = TextUtils.isEmpty(values.getPay_method())?0:Integer.parseInt(values.getPay_method());
            switch (PayType) {
                case 11:
                    //平安银行卡支付
                    tv_order_pay.setText("平安银行卡");
                    break;
                case 21:
                    //微信扫码支付
                    tv_order_pay.setText("微信扫码");
                    break;
                case 22:
                    //微信App支付
                    tv_order_pay.setText("微信App");
                    break;
                case 23:
                    //微信公众号支付
                    tv_order_pay.setText("微信公众号");
                    break;
                case 24:
                    //微信Wap支付
                    tv_order_pay.setText("微信H5支付");
                    break;
                case 31:
                    //支付宝支付
                    tv_order_pay.setText("支付宝");
                    break;
                case 41:
                    //通联支付
                    tv_order_pay.setText("通联支付");
                    break;
                case 42:
                    //通联H5支付
                    tv_order_pay.setText("通联H5支付");
                    break;
                case 43:
                    //通联支付宝
                    tv_order_pay.setText("通联支付宝");
                    break;
                case 91:
                    //现金账户
                    tv_order_pay.setText("现金账户");
                    break;
                case 92:
                    //云惠宝
                    tv_order_pay.setText("云惠宝");
                    break;
                case 99:
                    //货到付款
                    tv_order_pay.setText("货到付款");
                    break;
                default:
                    tv_order_pay.setText("未选择");
                    break;
            }
            // The deduction row shows only for a nonzero amount, with a "- " prefix, so 5 is shown
            // as "- 5".
            if (values.getGold_money() != 0) {//云惠币
                tvScoreDeductionMoney.setText("- "+values.getGold_money());
                layoutScoreDeduction.setVisibility(View.VISIBLE);

            }else {
                layoutScoreDeduction.setVisibility(View.GONE);
            }
            // The bottom bar is hidden first, so only statuses 2, 3 and 4 make it visible; any
            // status without a case leaves the label as it was.
            layoutBottom.setVisibility(View.GONE);
            orderStatus = Integer.parseInt(values.getStatus());
            switch (orderStatus) {
                case 1://待支付
                    tv_paystatus.setText("待支付");
                    layoutBottom.setVisibility(View.GONE);
                    break;
                case 2://待发货
                case 3:
                case 4:
                    tv_paystatus.setText("待发货");
                    layoutBottom.setVisibility(View.VISIBLE);
                    break;
                case 5://待收货
                    tv_paystatus.setText("待收货");
                    break;
                case 6:
                case 7://已完成
                    tv_paystatus.setText("已完成");
                    break;
                case 9://交易关闭
                    tv_paystatus.setText("订单取消");
                    break;
                case 0://已经删除
                    tv_paystatus.setText("已删除");
                    break;
            }
            
        }
        if (shopBeanValues != null) {
            String logo = shopBeanValues.getLogo();
            // An empty logo skips loading and keeps whatever image the view already has; the
            // default shape serves as both placeholder and error image.
            if (!TextUtils.isEmpty(logo)) {
                // DiskCacheStrategy.SOURCE tells Glide to cache the original downloaded data
                // rather than resized copies.
                Glide.with(this).load(logo).placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(shoplogo);
            }
            //店铺信息
            shopname.setText(shopBeanValues.getName());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_order_right) {
            // Asks for confirmation before shipping; the left button only closes the dialog, and
            // the right button sends the request.
            final MaterialDialog dialog = new MaterialDialog(mContext);
            dialog.isTitleShow(true).title("温馨提示").content("确认发货").btnText("取消", "确定").show();
            dialog.setCancelable(true);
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
                    // Shipping is requested with empty second and third arguments. The progress
                    // box is shown after the request is sent and closed in sendSuccess or getFail.
                    presenter.order_Send(values.getNo(), "", "");
                    svProgressHUD.showCustom();
                }
            });
        }
    }

    @Override
    public void getFail(StatusValues values) {
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
        ToastUtils.ToastShortMessage(this, values.getError_message());
    }

    @Override
    public void sendSuccess() {
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
        tv_paystatus.setText("待收货");
        ToastUtils.ToastShortMessage(this, "发货成功!");
        layoutBottom.setVisibility(View.GONE);
    }

    @Override
    public void onGetDetailSuccess(ShopOrderValues values, ShopBeanValues shop) {
        this.values = values;
        this.shopBeanValues = shop;
        initdata();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 105 and non-null data is used. It overwrites the
        // receiver name, phone and address on screen only, joining city and address the same way
        // initdata does.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    if (data != null) {
                        String receiverName = data.getStringExtra("receiverName");
                        String receiverMobile = data.getStringExtra("receiverMobile");
                        String receiverDetailsAddress= data.getStringExtra("receiverDetailsAddress");
                        String cityInfo = data.getStringExtra("cityInfo");
                        tv_user_name.setText(receiverName);
                        tv_user_mobile.setText(receiverMobile);
                        tv_user_address.setText(cityInfo +receiverDetailsAddress);
                    }
                    break;
            }
        }
    }
    
    @Override
    public int getContentViewResId() {
        return R.layout.fragment_shop_order_details;
    }
}
