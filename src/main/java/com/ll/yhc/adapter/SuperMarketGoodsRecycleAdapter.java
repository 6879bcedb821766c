/*
 * Shows GoodsValues items as list rows through BaseQuickAdapter, which inflates
 * item_good_goods_list and calls convert for each bound row. convert fills in the product image,
 * title, description and price. It may also show a label image taken from the first OfficialInfo
 * entry, which is the same label for every row. A row tap goes to an optional delegate set by the
 * host, which decides what opening the details means.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.yhc.R;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;

import java.util.List;

public class SuperMarketGoodsRecycleAdapter extends BaseQuickAdapter<GoodsValues, BaseViewHolder> {


    private Context mContext;
    private List<GoodsValues> list;
    /**
     * Shared by all rows, and only its first element is read, for the label image URL.
     */
    private List<OfficialInfo> officialDataList;

    /**
     * Null until the setter runs, and taps made before then are ignored.
     */
    private SuperMarketGoodsRecycleAdapterDelegate delegate;

    public void setHaveGoodGoodsRecycleAdapterDelegate(SuperMarketGoodsRecycleAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public SuperMarketGoodsRecycleAdapter(Context context, List<GoodsValues> list, List<OfficialInfo> officialDataList) {
        super(R.layout.item_good_goods_list, list);
        mContext = context;
        this.list = list;
        this.officialDataList = officialDataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsValues item) {
        LinearLayout layoutRoot = helper.getView(R.id.layout_root);
        ImageView imgProduct = helper.getView(R.id.img_product);
        ImageView imgLabel = helper.getView(R.id.img_label);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductDesp = helper.getView(R.id.tv_product_desp);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductOldPrice = helper.getView(R.id.tv_product_old_price);

        // When there is a URL, the image is cached on disk in source form. When there is none, the
        // pending request on this recycled view is cleared first, so a load started for an earlier
        // item can't finish into it. Then the default shape is shown.
        if (!TextUtils.isEmpty(item.getMain_pic())) {
            Glide.with(mContext).load(item.getMain_pic())
                    .asBitmap()
                    .placeholder(R.drawable.shape_img_default)
                    .error(R.drawable.shape_img_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgProduct);
        } else {
            Glide.clear(imgProduct);
            imgProduct.setImageResource(R.drawable.shape_img_default);
        }
        // The label shows only when the list is non-null and non-empty and its first tag URL is
        // non-empty. In every other case it is set to GONE, which also hides a label left over
        // from a recycled row.
        if (officialDataList != null && officialDataList.size() > 0
                && !TextUtils.isEmpty(officialDataList.get(0).getTag_url())) {
            imgLabel.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(officialDataList.get(0).getTag_url())
                    .asBitmap()
                    .into(imgLabel);
        } else {
            imgLabel.setVisibility(View.GONE);
        }


        tvProductName.setText(item.getTitle());
        tvProductDesp.setText(item.getDesc());

        // The text is the yuan sign, a space and then getShowPrice as it comes, so a show price of
        // 12.50 gives "¥ 12.50".
        tvProductPrice.setText("¥ " + item.getShowPrice());

        // Using OR keeps the paint's other flags, and setting the bit again on a recycled row
        // changes nothing.
        tvProductOldPrice.getPaint().setFlags(tvProductOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线


        // A new listener is set on every bind and captures the final item, so a tap always reports
        // the item currently shown in that row.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (delegate != null)
                    delegate.goToListDetails(item);

            }
        });
    }

    public interface SuperMarketGoodsRecycleAdapterDelegate {
        void goToListDetails(GoodsValues values);
    }
}
