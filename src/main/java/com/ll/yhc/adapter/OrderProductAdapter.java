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
import com.ll.yhc.utils.util;
import com.ll.yhc.values.OrderItem;

import java.util.List;

/**
 * Lists the items of one order, one item_order_product row per OrderItem in dataList.
 */
public class OrderProductAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    List<OrderItem> dataList;
    private int selectedPosition = -1;

    public OrderProductAdapter(Context context, List<OrderItem> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is held by reference. Changes to it show only after notifyDataSetChanged().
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
    public OrderItem getItem(int position) {
        return dataList.get(position);
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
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
            // Inflated without a parent, so the list view supplies the row's layout params instead
            // of the XML root.
            convertView = mLayoutInflater.inflate(R.layout.item_order_product, null);
            //创建空间的ViewHolder
            holder.imgProduct = (ImageView)convertView.findViewById(R.id.img_product);
            holder.tvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tvProductStyle = (TextView) convertView.findViewById(R.id.tv_product_style);
            holder.tvProductPrice = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.tvProductOldPrice = (TextView) convertView.findViewById(R.id.tv_product_old_price);
            holder.tvProductNum = (TextView) convertView.findViewById(R.id.tv_product_num);
            //修改convertView的TAG：ViewHolder
            convertView.setTag(holder);
        } else {
            //若convertView不空,则使用已存在的holder
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call because a recycled row still holds the previous item's
        // values.
        final OrderItem values = dataList.get(position);
        // Asks for a sized variant by appending a suffix to the main picture URL, e.g. "a.jpg"
        // becomes "a.jpg_100x100". The placeholder hides a recycled row's old image while the new
        // one loads.
        Glide.with(context).load(values.getOrderProduct().getMain_pic() + "_" + 100 + "x" + 100)
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgProduct);
        holder.tvProductName.setText(values.getOrderProduct().getTitle());
        holder.tvProductStyle.setText(values.getSku_key_name());
        holder.tvProductPrice.setText(util.getAmountStr(values.getD_price()));
        // The count shows as "x" followed by the amount, e.g. 3 becomes "x3".
        holder.tvProductNum.setText("x"+values.getAmount());
        return convertView;
    }
    class ViewHolder {
        public ImageView imgProduct;
        public TextView tvProductName;
        public TextView tvProductStyle;
        public TextView tvProductPrice;
        public TextView tvProductOldPrice;
        public TextView tvProductNum;
    }

}
