/*
 * Binds a ListView of shop orders, each row showing the buyer's nickname and avatar, an item
 * count, the total with delivery fee, a status label and a nested list of goods. getView inflates
 * or reuses a row and stores its views in the shared hodel field. setdata and setStatus then write
 * into whatever row hodel points at, so they must run right after getView sets it. Taps are not
 * handled here but forwarded to the OrderStatusAdapterDelegete passed to setDelegete, which has to
 * be set before any row is tapped.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.adapter.ProfitItemAdapterAdapter;
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.widget.NotScrollListview;

import java.util.ArrayList;

public class OrderStatusFragmentAdapter extends BaseAdapter {
    private ArrayList<ShopOrderValues> detailsList;
    private Context mContext;
    /**
     * Holder of the row currently being bound; it is overwritten on every getView call and read by
     * setdata and setStatus.
     */
    private ViewHodel hodel;
    private OrderStatusAdapterDelegete delegete;
    private int Tag;

    public void setDelegete(OrderStatusAdapterDelegete delegete) {
        this.delegete = delegete;
    }

    public void setTag(int tag) {
        Tag = tag;
    }

    public OrderStatusFragmentAdapter(Context context, ArrayList<ShopOrderValues> details) {
        this.detailsList = details;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return detailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is kept in the view's tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_orderstatus, null);
            hodel = new ViewHodel();
            hodel.rootLayout = convertView.findViewById(R.id.layout_root);
            hodel.avatarImg = (ImageView) convertView.findViewById(R.id.img_avatar);
            hodel.nicknameTv = (TextView) convertView.findViewById(R.id.tv_nickname);
            hodel.totalNumTv = (TextView) convertView.findViewById(R.id.tv_total_num);
            hodel.totalMoneyTv = (TextView) convertView.findViewById(R.id.tv_total_money);
            hodel.optTv = (TextView) convertView.findViewById(R.id.tv_opt);
            hodel.listview = (NotScrollListview) convertView.findViewById(R.id.listview);
            hodel.optView = convertView.findViewById(R.id.layout_opt);
            hodel.statusTv = (TextView) convertView.findViewById(R.id.tv_order_status);
            convertView.setTag(hodel);
        } else {
            hodel = (ViewHodel) convertView.getTag();
        }
        setdata(position);
        return convertView;
    }

    public class ViewHodel {
        private View rootLayout;
        private ImageView avatarImg;
        private TextView nicknameTv;
        private TextView totalNumTv;
        private TextView totalMoneyTv;
        private TextView tv_money;
        private NotScrollListview listview;
        private TextView optTv;
        private TextView statusTv;
        private View optView;


    }

    /**
     * Callback for taps on a row (onItemClick with the order's position) and on the operation
     * button (onButtonClick with the tapped view and the position).
     */
    public interface OrderStatusAdapterDelegete {
        void onItemClick(int position);

        void onButtonClick(View view, int position);
    }

    private void setdata(final int position) {
        final ShopOrderValues values = detailsList.get(position);
        if (values == null) {
            return;
        }
        // An empty or null fee is shown as 0.00: an amount of 99.00 then reads
        // 合计：¥99.00（含运费:¥0.00).
        String deliver_fee = values.getDeliver_fee();
        if (TextUtils.isEmpty(deliver_fee)) {
            deliver_fee = "0.00";
        }
        hodel.totalMoneyTv.setText("合计：¥" + values.getAmount_money() + "（含运费:¥" + deliver_fee + ")");
        ArrayList<ProfitItemValues> itemvalues = values.getItem_list();
        // The count is the sum of each entry's amount, not the number of entries: entries with
        // amounts 2 and 3 give 共5件商品, and a null list gives 0.
        int total = 0;
        if (values.getItem_list() != null) {
            for (ProfitItemValues item : values.getItem_list()) {
                total += item.getAmount();
            }
        }
        // Listeners are attached again on every bind so that a recycled row reports its new
        // position, not the one it was first built for.
        hodel.optTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegete.onButtonClick(view, position);
            }
        });
        hodel.totalNumTv.setText("共" + total + "件商品");
        // With a null item list the nested list is emptied and its item listener removed.
        if (itemvalues != null) {
            ProfitItemAdapterAdapter adapter = new ProfitItemAdapterAdapter(mContext, itemvalues);
            hodel.listview.setAdapter(adapter);
            hodel.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps inside the nested goods list report the order's own index in the outer
                    // list, found with indexOf, not the inner row position.
                    delegete.onItemClick(detailsList.indexOf(values));
                }
            });
        } else {
            hodel.listview.setAdapter(null);
            hodel.listview.setOnItemClickListener(null);
        }
        hodel.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegete.onItemClick(position);
            }
        });
        // setStatus reads hodel, so it must run while hodel still refers to this row.
        setStatus(values);

        // getUser() is dereferenced without a null check, so each order needs a user.
        hodel.nicknameTv.setText(values.getUser().getNickname());
        if (!TextUtils.isEmpty(values.getUser().getAvatar())) {
            Glide.with(mContext).load(values.getUser().getAvatar()).into(hodel.avatarImg);
        } else {
            // Loading a null model replaces any avatar request left over from the row's previous
            // use.
            Glide.with(mContext).load((String) null).into(hodel.avatarImg);
        }

    }

    private void setStatus(ShopOrderValues values) {
        // The operation area is hidden first, so a recycled row keeps it visible only when this
        // order's status turns it back on.
        hodel.optView.setVisibility(View.GONE);
        // getStatus must hold an integer string, or parseInt throws NumberFormatException. Only
        // statuses 2, 3 and 4 show the operation area, 6 and 7 share one label, and a value
        // without a case leaves the label as it was.
        switch (Integer.parseInt(values.getStatus())) {
            case 0: // 订单已删除
                hodel.statusTv.setText("已删除");
                break;
            case 1: // 待付款
                hodel.statusTv.setText("待支付");
                break;
            case 2:
            case 3:
            case 4: // 待发货
                hodel.statusTv.setText("待发货");
                hodel.optView.setVisibility(View.VISIBLE);
                break;
            case 5:// 待收货
                hodel.statusTv.setText("待收货");
                break;
            case 6: // 完成
                hodel.statusTv.setText("已完成");
                break;
            case 7:
                hodel.statusTv.setText("已完成");
                break;
            case 9:
                hodel.statusTv.setText("订单取消");
                break;
            default:
                break;
        }
    }

}
