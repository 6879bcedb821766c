/*
 * Lists commission records in an AdapterView. Each item_user_income row shows the remark, the
 * formatted creation time and an amount whose sign and color come from the record's type. Data
 * arrives through setData, which swaps the list and asks the view to redraw; the constructor sets
 * no list.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.WithdrawCommissionListValues;

import java.util.List;

public class CommissionAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Context context;
    /**
     * Null until setData is called. getCount reports 0 meanwhile, so no row is requested before
     * data arrives.
     */
    List<WithdrawCommissionListValues> dataList;

    public CommissionAdapter(Context ctx) {
        mLayoutInflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    public void setData(List<WithdrawCommissionListValues> data){
        this.dataList=data;
        // Without this notification the attached view would keep the old row count and content.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    //做一个ViewHolder，用于存放ListView每一项的对象
    class ViewHolder {
        public TextView tilte;// 标题
        public TextView cost;    //金额
        public TextView time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //为每一项返回一个对象convertView
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            //第一次被调用，没有历史对象，创建新的对象
            holder = new ViewHolder();
            //调用inflate把一个 xml文件 转换成一个 View对象
            view = mLayoutInflater.inflate(R.layout.item_user_income, null);
            //把文件中的每个Componen都找出来
            holder.tilte = (TextView) view.findViewById(R.id.tv_income_title);
            holder.cost = (TextView) view.findViewById(R.id.tv_income_cost);
            holder.time = (TextView) view.findViewById(R.id.tv_income_time);

            //把此对象保存到view中
            view.setTag(holder);
        } else {
            //从view中取出保存好了的对象
            holder = (ViewHolder) view.getTag();
        }


        final WithdrawCommissionListValues values = dataList.get(position);
        holder.tilte.setText(values.getRemark());
        holder.time.setText(util.stringToTimes(values.getCreate_time()));

        // Type "1" shows the money as a gain, e.g. "5.00" becomes "+5.00" in textcolor_red. Type
        // "2" shows it as a deduction, "-5.00" in #23A061. Any other type shows "¥5.00" in
        // textcolor_black. Each branch sets both text and color, so a recycled row keeps nothing
        // from before.
        if(values.getType().equals("1")){
            holder.cost.setText("+" + values.getMoney());
            holder.cost.setTextColor(ContextCompat.getColor(context, R.color.textcolor_red));
        }else if(values.getType().equals("2")){
            holder.cost.setText("-"+values.getMoney());
            holder.cost.setTextColor(Color.parseColor("#23A061"));
        }else{
            holder.cost.setTextColor(ContextCompat.getColor(context, R.color.textcolor_black));
            holder.cost.setText("¥"+values.getMoney());
        }

        //返回当前这一项所对应的对象（ctView可能是第一次被初始化也可能是历史缓存对象）
        return view;
    }
}
