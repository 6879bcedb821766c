/*
 * Shows the goods lines of a ProfitItemValues list in an AdapterView. Each adapter_order_sub_item
 * row gets the goods picture, title, SKU name, formatted show price and quantity. The
 * constructor's list is read directly, and a null list counts as empty.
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
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.utils.util;

import java.util.ArrayList;

public class CommodityInformationAdapter extends BaseAdapter {

    // 上下文对象
    private Context mContext;
    // 数据
    private ArrayList<ProfitItemValues> mdata;

    /**
     * Holder of the row currently being bound. Every getView call assigns it, from a fresh inflate
     * or from the view's tag, before using it.
     */
    private ViewHodel hodel;
    private ImageLogoDelegete delegete;

    public CommodityInformationAdapter(Context mContext, ArrayList<ProfitItemValues> mdata) {
        this.mContext = mContext;
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        return mdata == null ? 0:mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view ==  null){
            // A new row is inflated only when no recycled view is offered. Its child views are
            // looked up once and kept in the tag for later binds.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_sub_item, null);
            hodel = new ViewHodel();
            hodel.imageview = (ImageView) view.findViewById(R.id.imageview);
            hodel.title_tv = (TextView) view.findViewById(R.id.title_tv);
            hodel.specifications_tv = (TextView) view.findViewById(R.id.specifications_tv);
            hodel.actual_price_tv = (TextView) view.findViewById(R.id.actual_price_tv);
            hodel.original_price_tv = (TextView) view.findViewById(R.id.original_price_tv);
            hodel.number_tv = (TextView) view.findViewById(R.id.number_tv);
            view.setTag(hodel);
        }else{
            hodel = (ViewHodel) view.getTag();
        }

        final ProfitItemValues profitItemValues = mdata.get(position);
        Glide.with(mContext).load(profitItemValues.getGoods().getMain_pic())
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(hodel.imageview);
        hodel.title_tv.setText(profitItemValues.getGoods().getTitle());
        hodel.specifications_tv.setText(profitItemValues.getGoods().getSku_key_name() == null ? "":profitItemValues.getGoods().getSku_key_name());
        hodel.actual_price_tv.setText(util.getAmountStr(profitItemValues.getShowPrice()));
        // Only the actual price is shown; the original-price view is hidden on every bind, so it
        // never appears in this list.
        hodel.original_price_tv.setVisibility(View.GONE);
        // The quantity is prefixed with "×", e.g. an amount of 3 shows as "×3".
        hodel.number_tv.setText("×"+profitItemValues.getAmount());
        return view;
    }


    /**
     * Caches the six child views of one row. Its fields are private, but the adapter can reach
     * them because the class is nested in it.
     */
    public class ViewHodel{
        private ImageView imageview;
        private TextView title_tv;
        private TextView specifications_tv;
        private TextView actual_price_tv;
        private TextView original_price_tv;
        private TextView number_tv;
    }

    /**
     * Callback type for a logo tap, stored and returned through setDelegete and getDelegete.
     */
    public interface ImageLogoDelegete{
        void onLogoClick();
    }

    public ImageLogoDelegete getDelegete() {
        return delegete;
    }

    public void setDelegete(ImageLogoDelegete delegete) {
        this.delegete = delegete;
    }
}
