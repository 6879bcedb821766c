/*
 * Shows cash-account entries in an AdapterView, one item_cash_account_list row each with the
 * remark, the time after util.stringToTimes, and a signed, colored amount. Rows are recycled
 * through a ViewHolder kept in the view's tag. The list is read live from the reference given to
 * the constructor.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.CashAccountDetails;

import java.util.List;

public class CashAccountAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Context context;
    List<CashAccountDetails> dataList;

    public CashAccountAdapter(Context ctx, List<CashAccountDetails> data) {
        mLayoutInflater = LayoutInflater.from(ctx);
        context = ctx;
        dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CashAccountDetails getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow an entry if the list changes.
        return position;
    }

    //做一个ViewHolder，用于存放ListView每一项的对象
    class ViewHolder {
        public TextView tv_time;
        public TextView tv_money;
        public TextView tv_reason;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //为每一项返回一个对象convertView
        ViewHolder holder;
        View view = convertView;
        // convertView is null only when no recycled row is offered. Otherwise its tag already
        // holds the holder built in this branch.
        if (view == null) {
            //第一次被调用，没有历史对象，创建新的对象
            holder = new ViewHolder();
            //调用inflate把一个 xml文件 转换成一个 View对象
            view = mLayoutInflater.inflate(R.layout.item_cash_account_list, null);
            //把文件中的每个Componen都找出来
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_reason = (TextView) view.findViewById(R.id.tv_reason);
            //把此对象保存到view中
            view.setTag(holder);
        } else {
            //从view中取出保存好了的对象
            holder = (ViewHolder) view.getTag();
        }

        // Any exception thrown while reading the entry or formatting its time is printed and
        // swallowed, so the row is still returned with whatever was set before the failure.
        try {


            final CashAccountDetails details = dataList.get(position);
            holder.tv_reason.setText(details.getRemark());
            holder.tv_time.setText(util.stringToTimes(details.getTime()));
            // An empty money value clears the money view's text, so nothing from an earlier bind
            // is shown.
            if(! TextUtils.isEmpty(details.getMoney())){
                // The amount is classified by its text alone. "-12.50" keeps its sign in #4bcc42,
                // the exact string "0.00" stays unsigned in #aaaaaa, and anything else, e.g.
                // "12.50", gets a leading "+" in #ec5959. So "0" or "0.0" would show as "+0" and
                // "+0.0".
                if(details.getMoney().startsWith("-")){
                    holder.tv_money.setTextColor(Color.parseColor("#4bcc42"));
                    holder.tv_money.setText(details.getMoney());
                }else{

                    if(TextUtils.equals(details.getMoney(),"0.00")){
                        holder.tv_money.setTextColor(Color.parseColor("#aaaaaa"));
                        holder.tv_money.setText(details.getMoney());
                    }else{
                        holder.tv_money.setTextColor(Color.parseColor("#ec5959"));
                        holder.tv_money.setText("+"+details.getMoney());
                    }
                }
            }else{
                holder.tv_money.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回当前这一项所对应的对象（ctView可能是第一次被初始化也可能是历史缓存对象）
        return view;
    }
}
