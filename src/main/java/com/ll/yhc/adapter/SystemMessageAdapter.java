/*
 * Shows UserMessageValues entries as rows with a title, content, formatted creation time and an
 * icon. The icon is chosen by a tag string shared by all rows. getView reuses a recycled row's
 * ViewHolder from the view tag, or inflates item_system_message and caches a new holder. The host
 * must call setTag before the list draws any row.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.UserMessageValues;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    /**
     * getView calls tag.equals, so a tag that was never set throws NullPointerException on the
     * first bind.
     */
    private String tag;
    LayoutInflater mLayoutInflater;
    Context context;
    List<UserMessageValues> dataList;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public SystemMessageAdapter(Context context, List<UserMessageValues> dataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public UserMessageValues getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mLayoutInflater.inflate(R.layout.item_system_message, null);

            holder.tilte = (TextView) rowView.findViewById(R.id.tv_msg_title);
            holder.content = (TextView) rowView.findViewById(R.id.tv_msg_content);
            holder.time = (TextView) rowView.findViewById(R.id.sys_texttime);
            holder.imgLogo = (ImageView) rowView.findViewById(R.id.img_logo);
            rowView.setTag(holder);

        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }

        // Values come straight from the constructor's list, so position must be below that list's
        // current size.
        UserMessageValues userMessageValues = dataList.get(position);
        holder.tilte.setText(userMessageValues.getTitle());
        holder.content.setText(userMessageValues.getContent());
        // create_time is turned into a string and passed to util.times, which decides the
        // displayed format.
        holder.time.setText(util.times(String.valueOf(userMessageValues.getCreate_time())));
        // Only "system" and "order" set an icon. Any other tag leaves the ImageView as it is, so
        // the row keeps the icon from the layout or from its earlier use.
        if (tag.equals("system")) {
            holder.imgLogo.setImageResource(R.mipmap.systemmsg);
        } else if (tag.equals("order")) {
            holder.imgLogo.setImageResource(R.mipmap.ordermsg);
        }
        return rowView;
    }

    class ViewHolder {
        public TextView content;
        public TextView tilte;
        public TextView time;
        public ImageView imgLogo;
    }
}
