/*
 * Binds each coupon in a RecyclerView list to an item_user_coupon row through BaseQuickAdapter,
 * which calls convert once per visible row with that row's CouponValues. Every bind sets the
 * amount, name, threshold text, shop logo, shop name and validity range. The status and type codes
 * then pick the range label, its color and the background image. Only usable coupons (status 1)
 * get a click listener. That listener hands the coupon and its type to the delegate the host
 * registered, so the host decides what happens next.
 */
package com.ll.yhc.adapter;

import android.content.Context;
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
import com.ll.yhc.values.CouponValues;

import java.util.List;

public class UserCouponRecyclerAdapter extends BaseQuickAdapter<CouponValues,BaseViewHolder>
{

    private Context mContext;
    private List<CouponValues> list;
    /**
     * Set through setScoreShopRecyclerAdapterDelegate and may stay null; while it is null, taps on
     * usable coupons do nothing.
     */
    private UserCouponRecyclerAdapterDelegate delegate;

    public void setScoreShopRecyclerAdapterDelegate(UserCouponRecyclerAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * datas becomes the base adapter's row data. The context is kept for Glide and for the color
     * and drawable lookups in convert.
     */
    public UserCouponRecyclerAdapter( Context context, List<CouponValues> datas ) {
        super( R.layout.item_user_coupon, datas );
        this.mContext = context;
        this.list = datas;

    }

    @Override
    protected void convert( BaseViewHolder helper, final CouponValues item )
    {
        LinearLayout layoutRoot = helper.getView(R.id.layout_root);
        TextView tvCouponMoney = helper.getView(R.id.tv_coupon_money);
        TextView tvCouponTitle = helper.getView(R.id.tv_coupon_title);
        TextView tvCouponDesp = helper.getView(R.id.tv_coupon_desp);
        ImageView imgUserAvatar = helper.getView(R.id.img_user_avatar);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvCouponTime = helper.getView(R.id.tv_coupon_time);
        TextView tvCouponRange = helper.getView(R.id.tv_coupon_range);

        // The large figure goes through util.getAmountStr, but the description line joins the raw
        // begin and discount values: begin 100 and discount 10 give 满100减10 (spend 100, take 10
        // off).
        tvCouponMoney.setText(util.getAmountStr(item.getDiscount_money()));
        tvCouponTitle.setText(item.getName());
        tvCouponDesp.setText("满"+item.getBegin_money()+"减"+item.getDiscount_money());


        // Glide loads the shop logo as a bitmap and shows the default avatar both while loading
        // and when the load fails. SOURCE keeps the downloaded original in the disk cache.
        Glide.with( mContext ).load(item.getShop_logo()).asBitmap().placeholder( R.mipmap.icon_default_avatar ).error( R.mipmap.icon_default_avatar ).diskCacheStrategy( DiskCacheStrategy.SOURCE ).into( imgUserAvatar );
        tvUserName.setText(item.getShop_name());
        // Both validity timestamps are formatted by util.longToDate and joined with a hyphen after
        // the 使用时间 (usage time) label.
        tvCouponTime.setText("使用时间："+util.longToDate(item.getValid_start_time())+"-"+util.longToDate(item.getValid_end_time()));


        // Rows are recycled, so a listener attached earlier for a status 1 coupon would otherwise
        // survive on this row. Clearing it first leaves only the status 1 branches clickable.
        layoutRoot.setOnClickListener(null);
        // Labels per status: 0 deleted, 1 usable, 2 and 3 used, 5 not yet in its validity period,
        // 9 expired. In every listed status, type 1 is drawn in blue and type 2 in red. A status
        // outside these cases hits default, which changes neither the label nor the background.
        switch (item.getStatus()){
            case 0:
                tvCouponRange.setText("已删除");
                if (item.getType() == 1){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_used));
                }else if (item.getType() == 2){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_overdue));
                }
                break;
            case 1:
                // A type 1 coupon is labeled usable store-wide and reports 1 to the delegate. The
                // type 2 branch below is labeled usable on some goods and reports 2.
                if (item.getType() == 1){
                    tvCouponRange.setText("全店可用");
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_bg));
                    // item is final in the signature so this anonymous listener captures the
                    // coupon bound at this moment, not whatever the row shows later.
                    layoutRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View v )
                        {
                            if (delegate != null){
                                delegate.goToGoodsListForCoupon(item,1);
                            }
                        }
                    });
                }else if (item.getType() == 2){
                    tvCouponRange.setText("部分商品可用>");
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_limit));
                    layoutRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View v )
                        {
                            if (delegate != null){
                                delegate.goToGoodsListForCoupon(item,2);
                            }
                        }
                    });
                }
                break;
            // Statuses 2 and 3 render identically, both labeled 已使用 (used), with the same
            // backgrounds as a deleted coupon.
            case 2:
                tvCouponRange.setText("已使用");
                if (item.getType() == 1){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_used));
                }else if (item.getType() == 2){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_overdue));
                }
                break;
            case 3:
                tvCouponRange.setText("已使用");
                if (item.getType() == 1){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_used));
                }else if (item.getType() == 2){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_overdue));
                }
                break;
            // Uses the same backgrounds as status 1, but no listener is attached, so the row does
            // not respond to taps.
            case 5:
                tvCouponRange.setText("未到使用时间");
                if (item.getType() == 1){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_bg));
                }else if (item.getType() == 2){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_limit));
                }
                break;
            // An expired coupon shares the used and overdue backgrounds with the deleted and used
            // cases.
            case 9:
                tvCouponRange.setText("已过期");
                if (item.getType() == 1){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_blue));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_used));
                }else if (item.getType() == 2){
                    tvCouponRange.setTextColor(mContext.getResources().getColor(R.color.textcolor_red));
                    layoutRoot.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupon_overdue));
                }
                break;
            default:
                break;
        }


    }


    /**
     * The host implements this. The type argument is 1 for a store-wide coupon and 2 for a
     * goods-limited one, matching the coupon's own type code.
     */
    public interface UserCouponRecyclerAdapterDelegate{

        void goToGoodsListForCoupon(CouponValues couponValues,int type);

    }
}
