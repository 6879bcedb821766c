/*
 * Feeds a list of Bank entries to an AdapterView, one item_bank_info row each with the bank name
 * and a logo loaded by Glide. The constructor keeps the caller's list by reference, and getCount
 * and getView read it live. getView reuses recycled rows by keeping their looked-up child views in
 * a ViewHolder stored as the row's tag.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.values.Bank;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    Context context;
    List<Bank> dataList;

    public BankAdapter(Context ctx, List<Bank> data) {
        mLayoutInflater = LayoutInflater.from(ctx);
        context = ctx;
        dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Bank getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot in the list, not a particular bank.
        return position;
    }



    //做一个ViewHolder，用于存放ListView每一项的对象
    class ViewHolder {
        public ImageView imgLogo;// //银行图标
        public TextView tvName;    //银行名称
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
            view = mLayoutInflater.inflate(R.layout.item_bank_info, null);
            //把文件中的每个Componen都找出来
            holder.imgLogo = (ImageView) view.findViewById(R.id.img_logo);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);

            //把此对象保存到view中
            view.setTag(holder);
        } else {
            //从view中取出保存好了的对象
            holder = (ViewHolder) view.getTag();
        }


        final Bank bank = dataList.get(position);
        holder.tvName.setText(bank.getName());
        // The default shape drawable shows while the logo loads and stays if the load fails.
        // Loading into the reused ImageView replaces whatever a recycled row was showing.
        Glide.with(context).load(bank.getLogo())
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgLogo);

        //返回当前这一项所对应的对象（ctView可能是第一次被初始化也可能是历史缓存对象）
        return view;
    }
}
