package com.ll.yhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.yhc.R;

import java.util.List;

/**
 * Shows past search strings, one item_search row per entry.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    List<String> dataList;
    private int selectedPosition = -1;

    public SearchHistoryAdapter(Context context, List<String> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is held by reference. Callers add or remove strings and then call
        // notifyDataSetChanged().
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
    public String getItem(int position) {
        // Returns the string itself, so a click handler can read the search text straight from the
        // position.
        return dataList.get(position);
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions and change whenever the history list is reordered.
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
        // The text is set on every call because recycled rows still show an earlier entry.
        final String searchValues = dataList.get(position);
        holder.sortName.setText(searchValues);
        return convertView;
    }
    class ViewHolder {
        public TextView sortName;
    }

}
