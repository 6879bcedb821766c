/*
 * Order list adapter for a ListView. Each row shows the order's shop logo and name, a status
 * label, the order's products in a nested non-scrolling list, the total item count and money, and
 * two action buttons whose text and action depend on the numeric status. Button taps capture the
 * order and status at bind time and go to an OrderAdapterDelegate set through setOrderDelegate.
 * Tapping a product row opens UserOrderDetailsActivity for that order. The adapter changes no
 * order itself; the delegate does that work.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.activity.UserOrderDetailsActivity;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.Order;
import com.ll.yhc.values.OrderItem;
import com.ll.yhc.widget.NotScrollListview;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<Order> dataList;

    /**
     * Keeps the caller's list; getCount and getView read it directly, so it must be non-null.
     */
    public OrderAdapter(Context context, List<Order> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        dataList = datas;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Order getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Holder pattern: child views are looked up once per new row view and cached in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_order, null);
            viewHolder.imgShop = (ImageView) view.findViewById(R.id.img_shop);
            viewHolder.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
            viewHolder.orderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            viewHolder.imgDelete = (ImageView) view.findViewById(R.id.img_delete);
            viewHolder.mListView = (NotScrollListview) view.findViewById(R.id.list_goods);
            viewHolder.tvTotalNum = (TextView) view.findViewById(R.id.tv_total_num);
            viewHolder.tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
            viewHolder.btnLeft = (TextView) view.findViewById(R.id.btn_left);
            viewHolder.btnRight = (TextView) view.findViewById(R.id.btn_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // getOrderShop() is dereferenced below with no null check, so each order must carry a
        // shop.
        final Order data = dataList.get(position);

        Glide.with(context).load(data.getOrderShop().getLogo()).asBitmap().placeholder(R.drawable.shape_img_default).error(R.drawable.shape_img_default).into(viewHolder.imgShop);
        viewHolder.shopName.setText(data.getOrderShop().getName());
        viewHolder.orderStatus.setText(data.getStatus_str());

        // Sums the per-product amount fields. For example, two product lines with amounts 2 and 3
        // show "共5件商品", and an order with no products shows 0.
        int amount = 0;
        for (int i = 0; i < data.getOrderItemDataList().size(); i++) {
            amount = amount + data.getOrderItemDataList().get(i).getAmount();
        }
        viewHolder.tvTotalNum.setText("共" + amount + "件商品");
        // Both the total and the freight go through util.getAmountStr; the text shows amount_money
        // with the delivery fee in parentheses.
        viewHolder.tvTotalMoney.setText("合计：" + util.getAmountStr(data.getAmount_money()) + "(运费:" + util.getAmountStr(data.getDeliver_fee()) + ")");
        // A new product adapter is created on every bind, so the nested list always shows this
        // order's products even when the row view is reused.
        OrderProductAdapter mAdapter = new OrderProductAdapter(context, data.getOrderItemDataList());
        viewHolder.mListView.setAdapter(mAdapter);

        // Both buttons are reset to VISIBLE before the switch, because a reused row may still
        // carry INVISIBLE from a previous order's status.
        viewHolder.btnLeft.setVisibility(View.VISIBLE);
        viewHolder.btnRight.setVisibility(View.VISIBLE);
        final int orderStatus = data.getStatus();
        // Handled statuses are 1, 2–4, 5, 6–7 and 9. Any other value keeps the server's status_str
        // and hides both buttons.
        switch (orderStatus) {
            // Status 1 shows a grey cancel button on the left and pay on the right, and replaces
            // status_str with a fixed label.
            case 1:
                //待支付
                viewHolder.btnLeft.setText("取消订单");
                viewHolder.btnLeft.setTextColor(Color.parseColor("#999999"));
                viewHolder.btnLeft.setBackgroundResource(R.drawable.bg_null_grey);
                viewHolder.btnLeft.setVisibility(View.VISIBLE);

                viewHolder.btnRight.setText("去支付");

                viewHolder.orderStatus.setText("待支付");
                break;
            // Statuses 2 to 4 share one look: the left button is INVISIBLE, so it still holds its
            // space, and the right button leads to order details.
            case 2:
            case 3:
            case 4:
                //待发货
                viewHolder.orderStatus.setText("待发货");

                viewHolder.btnLeft.setVisibility(View.INVISIBLE);
                viewHolder.btnRight.setText("订单详情");
                break;
            // Status 5 styles the left button in red as the logistics button but leaves it
            // INVISIBLE, so only confirm-receipt shows. No label is set here, so the row keeps the
            // server's status_str.
            case 5:
                viewHolder.btnLeft.setText("查看物流");
                viewHolder.btnLeft.setVisibility(View.INVISIBLE);
                viewHolder.btnLeft.setTextColor(context.getResources().getColor(R.color.textcolor_red));
                viewHolder.btnLeft.setBackgroundResource(R.drawable.bg_null_red);
                viewHolder.btnRight.setVisibility(View.VISIBLE);
                viewHolder.btnRight.setText("确认收货");
                break;
            // Statuses 6 and 7 both read as completed; status 9 uses the same buttons with a
            // cancelled label.
            case 6:
            case 7:
                viewHolder.btnLeft.setText("删除订单");
                viewHolder.btnLeft.setTextColor(Color.parseColor("#999999"));
                viewHolder.btnLeft.setBackgroundResource(R.drawable.bg_null_grey);
                viewHolder.btnLeft.setVisibility(View.VISIBLE);
                viewHolder.btnRight.setText("再次购买");
                viewHolder.orderStatus.setText("已完成");

                break;
            case 9:
                viewHolder.btnLeft.setText("删除订单");
                viewHolder.btnLeft.setTextColor(Color.parseColor("#999999"));
                viewHolder.btnLeft.setBackgroundResource(R.drawable.bg_null_grey);
                viewHolder.btnLeft.setVisibility(View.VISIBLE);
                viewHolder.btnRight.setText("再次购买");
                viewHolder.orderStatus.setText("已取消");
                break;
            default:
                viewHolder.btnLeft.setVisibility(View.INVISIBLE);
                viewHolder.btnRight.setVisibility(View.INVISIBLE);
                break;
        }


        // The listener is replaced on every bind and captures this row's orderStatus and data, so
        // a reused view never acts on an earlier order. Every action is skipped while no delegate
        // is set.
        viewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left-button actions exist only for statuses 1, 5 and 6/7/9; for 2 to 4 and any
                // other status a tap does nothing.
                switch (orderStatus) {
                    case 1:
                        //取消订单

                        if (mDelegate != null) {
                            mDelegate.cancelOrder(data);
                        }

                        break;
                    case 5:
                        //查看物流
                        if (mDelegate != null) {
                            mDelegate.showDelivery(data);
                        }
                        break;
                    case 6:
                    case 7:
                    case 9:
                        //删除订单
                        if (mDelegate != null) {
                            mDelegate.deleteOrder(data);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        viewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right-button mapping: 1 pays, 2 to 4 open details, 5 confirms receipt, and 6/7/9
                // buy again. Any other status does nothing, which matches the hidden buttons set
                // above.
                switch (orderStatus) {
                    case 1:
                        //去支付
                        if (mDelegate != null) {
                            mDelegate.goToPay(data);
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        //订单详情
                        if (mDelegate != null) {
                            mDelegate.goToOrderDetails(data);
                        }
                        break;
                    case 5:
                        //确认收货
                        if (mDelegate != null) {
                            mDelegate.confirmReceived(data);
                        }
                        break;
                    case 6:
                    case 7:
                    case 9:
                        //再次购买
                        if (mDelegate != null) {
                            mDelegate.buyAgain(data);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // A tap on any product row opens details for the enclosing order. The outer position is
        // used and position2 is ignored, so all products of one order lead to the same order_no.
        viewHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                Intent mIntent = new Intent(context, UserOrderDetailsActivity.class);
                // The order is read from dataList at tap time by the captured outer position, so
                // the list must still hold that index when the tap arrives.
                mIntent.putExtra("order_no", dataList.get(position).getNo());
                context.startActivity(mIntent);
            }
        });

        return view;
    }


    /**
     * Caches one row's child views, so reused rows skip findViewById.
     */
    class ViewHolder {
        public ImageView imgShop;
        public ImageView imgDelete;
        public TextView shopName;
        public TextView orderStatus;
        public NotScrollListview mListView;
        public TextView tvTotalNum;
        public TextView tvTotalMoney;
        public TextView btnLeft;
        public TextView btnRight;
    }

    /**
     * Single receiver for every button action; it is null until setOrderDelegate is called, and
     * until then taps are ignored.
     */
    private OrderAdapterDelegate mDelegate;

    public void setOrderDelegate(OrderAdapterDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Each method receives the Order of the tapped row; which one is called depends on the button
     * and the status, as mapped in getView.
     */
    public interface OrderAdapterDelegate {
        /**
         * 取消订单
         */
        void cancelOrder(Order orderData);

        /**
         * 删除订单
         */
        void deleteOrder(Order orderData);

        /**
         * 去支付
         */
        void goToPay(Order orderData);

        /**
         * 查看物流
         */
        void showDelivery(Order orderData);

        /**
         * 去订单详情
         */
        void goToOrderDetails(Order orderData);

        /**
         * 确认收货
         */
        void confirmReceived(Order orderData);

        /**
         * 再次购买
         */
        void buyAgain(Order orderData);
    }

}
