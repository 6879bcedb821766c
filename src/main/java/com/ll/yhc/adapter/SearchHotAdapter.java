package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.yhc.R;
import com.ll.yhc.values.SearchValues;

import java.util.List;

/**
 * Shows hot search terms, one item_search row per SearchValues, displaying its getTxt() value.
 */
public class SearchHotAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    List<SearchValues> dataList;
    private int selectedPosition = -1;

    public SearchHotAdapter(Context context, List<SearchValues> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is held by reference. Refreshes need notifyDataSetChanged() after the list
        // changes.
        this.dataList = dataList;
    }

    /**
     * @return The number of items in the data set.
     */
    @Override
    public int getCount() {
        // A null list throws here. An empty list shows no rows.
        return dataList.size();
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The data at the specified position.
     */
    @Override
    public SearchValues getItem(int position) {
        // Returns the SearchValues object, so a click handler gets the whole entry and not only
        // the displayed text.
        return dataList.get(position);
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions and are not stable across list changes.
        return position;
    }
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters using
     * {@link android.widget.AbsListView.LayoutParams} or {@link ViewGroup.LayoutParams}.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.
     * @param parent
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView( int position, android.view.View convertView, ViewGroup parent ) {
        ViewHolder holder;
        //如果convertView已存在，则重用现有ConvertView，对其中的特定子控件重新赋值。否则按正常过程创建一个新的ConvertView
        if (convertView == null) {
            //绑定ListView的行视图ViewHolder:复写getView方法时,提升ListView的显示效率
            holder = new ViewHolder();
            // Inflated without a parent. The list view applies its own layout params.
            convertView = mLayoutInflater.inflate(R.layout.item_search, null);
            //创建空间的ViewHolder
            holder.sortName = (TextView)convertView.findViewById(R.id.tv_search_name);
            //修改convertView的TAG：ViewHolder
            convertView.setTag(holder);
        } else {
            //若convertView不空,则使用已存在的holder
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because recycled rows still show an earlier term.
        final SearchValues searchValues = dataList.get(position);
        holder.sortName.setText(searchValues.getTxt());
        return convertView;
    }
    class ViewHolder {
        public TextView sortName;
    }

}
