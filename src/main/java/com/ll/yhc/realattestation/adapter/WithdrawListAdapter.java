/*
 * Binds a RecyclerView list of withdrawal records, each showing the amount in 元, the request time
 * and a status label, through CommonAdapter's convert.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;

import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.WithdrawItemValues;
import com.ll.yhc.utils.util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WithdrawListAdapter extends CommonAdapter<WithdrawItemValues> {

    private Context mContext;
    private List<WithdrawItemValues> mList;

    public WithdrawListAdapter(Context context, List<WithdrawItemValues> datas) {
        super(context, R.layout.item_withdraw, datas);
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, WithdrawItemValues withdrawItemValues, int position) {
        holder.setText(R.id.tv_money, withdrawItemValues.getMoney() + "元");
        // create_time is multiplied by a long literal so the product stays in long arithmetic:
        // 1,600,000,000 times 1000 would overflow int but gives 1,600,000,000,000 here.
        holder.setText(R.id.tv_time, util.getDateTime(withdrawItemValues.getCreate_time() * 1000L));
        // Status 1 shows 已拒绝, status 22 shows 申请中, and any other value, including 0, shows 已完成.
        holder.setText(R.id.tv_status, withdrawItemValues.getStatus() == 1 ? "已拒绝" : (withdrawItemValues.getStatus() == 22 ? "申请中" : "已完成"));
    }

}
