/*
 * Binds each shop category to an item_sort row showing only its name; BaseQuickAdapter holds the
 * list and calls convert for each bound row.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.ShopSortValues;

import java.util.List;

/**
 * 店铺商品分类adapter
 */
public class GoodsSortRecycleAdapter extends BaseQuickAdapter<ShopSortValues, BaseViewHolder> {
    private Context mContext;
    private List<ShopSortValues> mList;

    public GoodsSortRecycleAdapter(Context context, List<ShopSortValues> mList) {
        // The same list is handed to BaseQuickAdapter, which drives the rows.
        super(R.layout.item_sort, mList);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ShopSortValues item) {
        viewHolder.setText(R.id.tv_sort_name, item.getName());
    }
}
