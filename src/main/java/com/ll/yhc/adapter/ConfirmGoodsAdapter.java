/*
 * Binds each ConfirmOrderItemValues into an item_confirmorder_product row via the CommonAdapter
 * base. Each row shows the goods picture, title, SKU price and quantity, and confirm_lineitem is
 * hidden.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.ConfirmOrderItemValues;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.SkuValues;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfirmGoodsAdapter extends CommonAdapter<ConfirmOrderItemValues> {

    public ConfirmGoodsAdapter(Context context, List<ConfirmOrderItemValues> list) {
        super(context, R.layout.item_confirmorder_product, list);
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmOrderItemValues values, int position) {
        // The picture and title come from the goods record nested in the item, and the price comes
        // from its SKU.
        GoodsValues goodsValues=values.getGoods();
        // With no picture URL the default shape drawable is set directly and Glide is not asked to
        // load. Otherwise the same drawable serves as placeholder and error image.
        if(TextUtils.isEmpty(goodsValues.getMain_pic())){
            holder.setImageResource(R.id.img_goods, R.drawable.shape_img_default);
        }else {
            Glide.with(mContext).load(goodsValues.getMain_pic())
                    .error(R.drawable.shape_img_default)
                    .placeholder(R.drawable.shape_img_default).into((ImageView) holder.getView(R.id.img_goods));
        }
        holder.setText(R.id.tv_goods_name, goodsValues.getTitle());
        SkuValues skuValues=values.getSku();
        // The price is written only for a SKU with a positive price. Otherwise tv_price is
        // cleared.
        if(skuValues!=null && skuValues.getD_price()>0) {
            holder.setText(R.id.tv_price, util.getAmountStr(skuValues.getD_price()));
        }else {
            holder.setText(R.id.tv_price, "");
        }
        // The quantity gets an "X" prefix, e.g. an amount of 2 shows as "X2".
        holder.setText(R.id.tv_goods_num, "X" + values.getAmount());
        // The layout's other block (confirm_lineitem) is ConfirmOrderAdapter's.
        holder.getView(R.id.confirm_lineitem).setVisibility(View.GONE);
    }
}
