/*
 * Binds delivery template rows into a RecyclerView. Taps on a row's edit icon, its select icon
 * and, optionally, the whole row are forwarded to a listener as adapter positions. Each row shows
 * the template name and a selected state when it is the default. It then shows either a
 * free-shipping text or a fee summary built from three fee fields.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.DeliveryValues;

import java.util.List;

public class GoodsDeliveryRecycleAdapter extends BaseQuickAdapter<DeliveryValues, BaseViewHolder> {

    private Context mContext;
    private List<DeliveryValues> mList;
    private OnItemViewOnCLickListener onItemViewOnCLickListener;
    /**
     * When true, the whole row is clickable and reports onItemClick. The value is fixed at
     * construction.
     */
    private boolean isSelect = false;

    public GoodsDeliveryRecycleAdapter(Context context, List<DeliveryValues> list, boolean isSelect) {
        super(R.layout.item_delivery_mode, list);
        mContext = context;
        mList = list;
        this.isSelect = isSelect;
    }

    public void setOnItemViewOnCLickListener(OnItemViewOnCLickListener onItemViewOnCLickListener){
        this.onItemViewOnCLickListener = onItemViewOnCLickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, DeliveryValues item) {
        holder.setText(R.id.tv_name, item.getName());
        // is_default is compared as the string "1". Any other value, including null, shows the
        // unselected state.
        if ("1".equals(item.getIs_default())) {
            holder.getView(R.id.img_select).setSelected(true);
        } else {
            holder.getView(R.id.img_select).setSelected(false);
        }

        // Free templates hide the edit icon, so onEditDelivery can only be reached from rows that
        // show the fee summary.
        if (item.getIs_free() != null && item.getIs_free().equals("1")) {
            holder.setText(R.id.tv_desc, "全国所有地区包邮");
            holder.getView(R.id.img_edit).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_desc, "江浙沪首件:" + item.getJzh_start_fee()+ "元,每增加" + item
                    .getJzh_extra()+ "件,增加运费"+item.getJzh_extra_fee()+"元...");
            holder.getView(R.id.img_edit).setVisibility(View.VISIBLE);
        }
        // The select icon is always visible, whatever the default state, so every row can be made
        // the default.
        holder.getView(R.id.img_select).setVisibility(View.VISIBLE);
        holder.getView(R.id.img_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewOnCLickListener != null){
                    // getAdapterPosition is read at click time, so the position stays current even
                    // if rows were inserted or removed after binding.
                    onItemViewOnCLickListener.onEditDelivery(holder.getAdapterPosition());
                }
            }
        });
        // Without isSelect no row listener is set, so taps on the row body report nothing.
        if (isSelect){
            holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewOnCLickListener != null){
                        onItemViewOnCLickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        holder.getView(R.id.img_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewOnCLickListener != null){
                    onItemViewOnCLickListener.onSetDefaultDelivery(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Callbacks receive adapter positions. A listener is optional, and each click is ignored while
     * none is set.
     */
    public interface OnItemViewOnCLickListener{
        void onItemClick(int position);
        void onEditDelivery(int position);
        void onSetDefaultDelivery(int position);
    }
}
