/*
 * Shows GoodsValues items as grid cells through BaseQuickAdapter, which inflates
 * item_good_goods_grid and calls convert for each bound cell. convert sizes the image box from the
 * screen width and then fills in the product image, title and price. It may also show a label
 * image taken from the first OfficialInfo entry, which is the same label for every cell. A cell
 * tap goes to an optional delegate set by the host, and nothing happens until that delegate is
 * set.
 */
package com.ll.yhc.adapter;

import android.content.Context;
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
import com.ll.yhc.utils.util;
import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.OfficialInfo;

import java.util.List;

public class SuperMarketGoodsRecycleGridAdapter extends BaseQuickAdapter<GoodsValues, BaseViewHolder> {


    private Context mContext;
    private int isStarted;
    private List<GoodsValues> list;
    /**
     * Shared by all cells, and only its first element is read, for the label URL.
     */
    private List<OfficialInfo> officialDataList;

    private SuperMarketGoodsRecycleGridAdapterDelegate delegate;

    public void setHaveGoodGoodsRecycleGridAdapterDelegate(SuperMarketGoodsRecycleGridAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public SuperMarketGoodsRecycleGridAdapter(Context context, List<GoodsValues> list, List<OfficialInfo> officialDataList) {
        super(R.layout.item_good_goods_grid, list);
        mContext = context;
        this.list = list;
        this.officialDataList = officialDataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsValues item) {
        LinearLayout layoutRoot = helper.getView(R.id.layout_root);
        View imgLayout = helper.getView(R.id.layout_img);
        ImageView imgProduct = helper.getView(R.id.img_product);

        ImageView imgLabel = helper.getView(R.id.img_label);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvProductPrice = helper.getView(R.id.tv_product_price);
        TextView tvProductOldPrice = helper.getView(R.id.tv_product_old_price);
        TextView btnRemind = helper.getView(R.id.btn_remind);


        // square image area: half the screen width minus margins
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
        // Integer division drops the odd pixel. For example, if the screen is 1081 px wide and
        // util.dip2px returns 84 for 28 dp, each side becomes 540 - 84 = 456 px.
        layoutParams.height = util.getScreenWidth(mContext) / 2 - util.dip2px(mContext, 28.0F);
        layoutParams.width = util.getScreenWidth(mContext) / 2 - util.dip2px(mContext, 28.0F);
        // The cast only works if layout_img's parent is a LinearLayout, and it throws
        // ClassCastException for any other parent. The params object is changed in place and then
        // set again, so the view lays itself out with the new size.
        imgLayout.setLayoutParams(layoutParams);


        // When there is a URL, the image is cached on disk in source form. When there is none, the
        // pending request on this recycled view is cleared first, so a load for a previous item
        // can't land in it. Then the default shape is shown.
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
        // non-empty. In every other case it is set to GONE, which hides a label left over from a
        // recycled cell.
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
        // The text is the yuan sign, a space and then getShowPrice unchanged, so a show price of 8
        // gives "¥ 8".
        tvProductPrice.setText("¥ " + item.getShowPrice());


        // A new listener is set on every bind and holds the final item, so a tap reports the item
        // this cell currently shows.
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null)
                    delegate.goToGridDetails(item);
            }
        });
    }

    public interface SuperMarketGoodsRecycleGridAdapterDelegate {
        void goToGridDetails(GoodsValues goods);
    }
}
