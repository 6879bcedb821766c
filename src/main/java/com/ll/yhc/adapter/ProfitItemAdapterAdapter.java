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
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.utils.util;

import java.util.List;

/**
 * Uses the same row layout as the order product list, filled from ProfitItemValues and its goods.
 */
public class ProfitItemAdapterAdapter extends BaseAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    List<ProfitItemValues> dataList;
    private int selectedPosition = -1;

    public ProfitItemAdapterAdapter(Context context, List<ProfitItemValues> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * @return The number of items in the data set.
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The data at the specified position.
     */
    @Override
    public ProfitItemValues getItem(int position) {
        return dataList.get(position);
    }

    /**
     * @param position The position of the item within the adapter's data set
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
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
            // Inflated without a parent, so the list view supplies the row's layout params.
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
        // All fields are set again on each call so a recycled row drops the previous item's
        // values.
        final ProfitItemValues values = dataList.get(position);
        // Appends the size suffix to the goods picture URL, e.g. "a.jpg" becomes "a.jpg_100x100".
        Glide.with(context).load(values.getGoods().getMain_pic() + "_" + 100 + "x" + 100)
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgProduct);
        holder.tvProductName.setText(values.getGoods().getTitle());
        holder.tvProductStyle.setText(values.getSku_key_name());
        // A zero price shows an empty text. The text must still be cleared here, or a recycled row
        // would keep the price of the item it showed before.
        if(values.getD_price() == 0){
            holder.tvProductPrice.setText("");
        }else{
            holder.tvProductPrice.setText(util.getAmountStr(values.getD_price()));
        }
        // The amount shows with an "x" prefix, e.g. 2 becomes "x2".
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
