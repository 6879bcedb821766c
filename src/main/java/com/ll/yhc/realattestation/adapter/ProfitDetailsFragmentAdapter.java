/*
 * Binds a ListView of orders for an earnings page. Each row shows the goods count, the total with
 * delivery fee, a second money figure, a pending or credited status and a nested goods list.
 * getView inflates or reuses the row and keeps its views in the shared hodel field, which setdata
 * then fills, so setdata has to follow getView directly. setShowTime sets the status for every row
 * at once, and isFrom is only stored and returned by its accessors.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.adapter.ProfitItemAdapterAdapter;
import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.utils.util;

import java.util.ArrayList;

public class ProfitDetailsFragmentAdapter extends BaseAdapter {
    private ArrayList<ShopOrderValues> detailsList;
    private Context mContext;
    /**
     * Row currently being bound; getView reassigns it and setdata reads it.
     */
    private ViewHodel hodel;
    private String isFrom;
    /**
     * Defaults to false, so until setShowTime(true) is called every row shows 待入账 with no time.
     */
    private boolean showTime;

    public ProfitDetailsFragmentAdapter(Context context, ArrayList<ShopOrderValues> details) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is kept in the view tag so that recycled rows reuse the views already
            // looked up.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_ptdetails, null);
            hodel = new ViewHodel();
            hodel.statusTv = (TextView) convertView.findViewById(R.id.tv_status);
            hodel.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
            hodel.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            hodel.tv_commistion = (TextView) convertView.findViewById(R.id.tv_commistion);
            hodel.goodsNumberTv = (TextView) convertView.findViewById(R.id.tv_total_num);
            hodel.listView = (ListView) convertView.findViewById(R.id.list_goods);
            hodel.goodLayout = (LinearLayout) convertView.findViewById(R.id.layout_good);
            convertView.setTag(hodel);
        } else {
            hodel = (ViewHodel) convertView.getTag();
        }
        setdata(position);

        return convertView;
    }

    public class ViewHodel {
        private TextView statusTv;
        private TextView tv_money;
        private TextView tv_datetime;
        private TextView tv_commistion;
        private TextView goodsNumberTv;
        private ListView listView;
        private LinearLayout goodLayout;


    }

    private void setdata(int position) {
        ShopOrderValues values = detailsList.get(position);
        if (values == null) {
            return;
        }
        String deliver_fee = values.getDeliver_fee();
        if (TextUtils.isEmpty(deliver_fee)) {
            deliver_fee = "0.00";
        }
        // The goods count sums each entry's amount: entries with amounts 1 and 4 give 共5件商品, and a
        // null list leaves 0.
        int total = 0;
        if (values.getItem_list() != null) {
            for (ProfitItemValues item : values.getItem_list()) {
                total += item.getAmount();
            }
        }
        hodel.goodsNumberTv.setText("共" + total + "件商品");
        hodel.tv_money.setText("¥" + values.getAmount_money() + "（含运费:¥" + deliver_fee + ")");
        // This field shows the same amount_money as the total line, without the fee.
        hodel.tv_commistion.setText("¥" + values.getAmount_money());
        // tv_datetime is cleared in the pending branch.
        if (!showTime) {
            hodel.statusTv.setText("待入账");
            hodel.tv_datetime.setText("");
        } else {
            hodel.statusTv.setText("已入账");
            // When times are shown, each row is marked 已入账 and its create_time is formatted
            // through util.stringToDate2.
            hodel.tv_datetime.setText(util.stringToDate2(values.getCreate_time()));
        }
        ArrayList<ProfitItemValues> itemvalues = values.getItem_list();
        // A new nested adapter is built on every bind because the reused ListView must show this
        // order's goods.
        ProfitItemAdapterAdapter adapter = new ProfitItemAdapterAdapter(mContext, itemvalues);
        hodel.listView.setAdapter(adapter);

    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
