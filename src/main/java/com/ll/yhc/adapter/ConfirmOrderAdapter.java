/*
 * Feeds an ExpandableListView with one group, the shop whose name heads the list, and one child
 * row per order item. The last child row also renders the order summary: goods total, freight,
 * coupon, score deduction, score reward and the final payable amount. The host hands in freight,
 * group-buy price, score data, coupons and callbacks through setters before the list renders. The
 * summary is recomputed each time the last row is bound, and the result is pushed to the delegate
 * through showResult. Toggling the score switch reports through useScore and calls
 * notifyDataSetChanged, so the rebind recomputes the summary with the new switch state.
 */
package com.ll.yhc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.utils.util;
import com.ll.yhc.values.ConfirmCouponValues;
import com.ll.yhc.values.ConfirmOrderItemValues;
import com.ll.yhc.values.ScoreDeductionMoney;
import com.ll.yhc.values.ShopCartShopValues;
import com.ll.yhc.values.SkuValues;
import com.ll.yhc.widget.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Order items, one child row each; getPrice sums all of them for the summary, not just the row
     * being bound.
     */
    private ArrayList<ConfirmOrderItemValues> childrens;
    /**
     * The single shop shown as the group; getChildView also reads its coupon total string and
     * writes "0.00" into it when that total is null.
     */
    private ShopCartShopValues groups;
    private Context mcontext;

    /**
     * Group-buy unit price as a numeric string; when non-empty it replaces both the displayed
     * total and payable with this price times the last item's amount.
     */
    private String groupBuyMoney;

    /**
     * Only checked for being non-empty, which decides whether the coupon row is shown.
     */
    private List<ConfirmCouponValues> couponList;

    private ScoreDeductionMoney scoreDeductionMoney;
    /**
     * Deduction in yuan, formatted from deductible_score2 / 100 during one bind and subtracted on
     * later binds while the switch is open; on the first bind it is still empty, so nothing is
     * subtracted.
     */
    private String deductionMoney;
    /**
     * Points returned for this order, derived from payable and capped at 1000.
     */
    private int resultScore;
    private String user_coupon_ids;

    private ConfirmOrderAdapterDelegate delegate;

    private int count = 1;

    private boolean flag = true;

    private float couponTotal = 0;

    /**
     * Amount after score deduction and coupon, clamped at 0; freight is added only when displayed
     * and reported.
     */
    private double payable;

    /**
     * Goods total after the score deduction but before the coupon.
     */
    private double afterScore;

    /**
     * -1 means not yet captured; the first non-zero deductible score from scoreDeductionMoney is
     * latched here and kept on later binds.
     */
    private  int deductible_score2 = -1;

    private int deductible_score;

    public ConfirmOrderAdapter(ShopCartShopValues groups, ArrayList<ConfirmOrderItemValues> childrens, Context mcontext) {
        this.groups = groups;
        this.childrens = childrens;
        this.mcontext = mcontext;
    }

    public void setConfirmOrderAdapterDelegate(ConfirmOrderAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getGroupCount() {
        // All items belong to one shop, so there is exactly one group and getGroup ignores its
        // position.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrens.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups;
    }

    public void setGroupBuyMoney(String groupBuyMoney) {
        this.groupBuyMoney = groupBuyMoney;
    }

    public void setScoreDeductionMoney(ScoreDeductionMoney scoreDeductionMoney) {
        this.scoreDeductionMoney = scoreDeductionMoney;
    }

    public void setUserCouponList(List<ConfirmCouponValues> couponList) {
        this.couponList = couponList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because the single group owns every item.
        return childrens.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the item list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_shopcat_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final ShopCartShopValues group = (ShopCartShopValues) getGroup(groupPosition);
        groupViewHolder.storeName.setText(group.getName());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_confirmorder_product, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ConfirmOrderItemValues child = (ConfirmOrderItemValues) getChild(groupPosition, childPosition);
        // A null item leaves the recycled view as it was, with no fields rebound.
        if (child == null) {
            return convertView;
        }
        childViewHolder.goodsName.setText(child.getGoods().getTitle());
        childViewHolder.goodsPrice.setText(util.getAmountStr(child.getGoods().getD_price()));
        childViewHolder.goodsBuyNum.setText("x" + child.getAmount());
        String goodsImageStr = child.getGoods().getMain_pic();

        if (!TextUtils.isEmpty(goodsImageStr)) {
            Glide.with(mcontext).load(goodsImageStr)
                    .placeholder(R.drawable.shape_img_default)
                    .error(R.drawable.shape_img_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(childViewHolder.goodsImage);
        }

        SkuValues sku = child.getSku();
        // A sku with a positive price overrides the goods price and shows its spec text; otherwise
        // the spec text is cleared so a recycled row does not keep the previous item's spec.
        if (sku != null && sku.getD_price() > 0) {
            childViewHolder.goods_size.setText(sku.getKey_name(false));
            childViewHolder.goodsPrice.setText(util.getAmountStr(sku.getD_price()));
        } else {
            childViewHolder.goods_size.setText("");
        }

        // The listener is reset on each bind so the tap reports the item currently bound;
        // remarkTextCallBack must be set before the user taps a row.
        childViewHolder.confirm_lineitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkTextCallBack.itemClick(child);
            }
        });

        // The order summary (total, freight, coupon, score) is shown below the last item only
        if (isLastChild) {
            childViewHolder.item_confirm_heji.setVisibility(View.VISIBLE);

            // Sums every item, e.g. one sku at 12.5 × 2 plus one goods at 3 × 1 gives 28.
            double totalPrice = getPrice(groupPosition);
            DecimalFormat fnum = new DecimalFormat("#0.00");
            double fee = 0.00;
            String hopePrice = fnum.format(totalPrice);
            if (!TextUtils.isEmpty(groupBuyMoney)) {
                // Uses only the last item's amount, e.g. groupBuyMoney "9.90" with amount "2"
                // shows 19.80.
                double singPrice = Float.valueOf(groupBuyMoney) * Float.valueOf(child.getAmount());
                childViewHolder.item_confirm_hejinum.setText(util.getAmountStr((float) singPrice));
            } else {
                childViewHolder.item_confirm_hejinum.setText("¥" + hopePrice);
            }
            // Freight stays 0 when no fee string was set.
            if (!TextUtils.isEmpty(getFee())) {
                fee = Double.parseDouble(getFee());
                childViewHolder.item_confirm_yunfei.setText("¥" + getFee());
            }

            if (couponList != null && couponList.size() > 0) {
                // A null total or exactly "0.00" counts as no coupon chosen and shows the prompt
                // instead of a discount.
                if (groups.getCouponTotal() == null || TextUtils.equals("0.00", groups.getCouponTotal())) {
                    childViewHolder.tv_coupon.setText("有优惠券可用");
                } else {
                    childViewHolder.tv_coupon.setText("-" + groups.getCouponTotal());
                }
                childViewHolder.layout_coupon.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.layout_coupon.setVisibility(View.GONE);
            }

            // hopePrice is already rounded to two decimals, e.g. a total of 123.456 gives 123.46
            // here.
            afterScore = Double.parseDouble(hopePrice);
            if (!TextUtils.isEmpty(deductionMoney)) {
                if (childViewHolder.switch_use_score.isSwitchOpen()) {
                    afterScore = afterScore - Double.parseDouble(deductionMoney);
                }
            }

            // Normalising null to "0.00" on the shared group object lets the comparison below and
            // later binds treat it as no coupon.
            if(groups.getCouponTotal() == null){
                groups.setCouponTotal("0.00");
            }
            // E.g. afterScore 100 with coupon total "10.00" gives payable 90.
            if (!TextUtils.equals("0.00", groups.getCouponTotal())) {
                payable = afterScore;
                payable = payable - Double.parseDouble(groups.getCouponTotal());
            }else {
                payable = afterScore;
            }
            // A group-buy price replaces payable entirely, so neither the score deduction nor the
            // coupon applies.
            if (!TextUtils.isEmpty(groupBuyMoney)) {
                payable = Double.parseDouble(groupBuyMoney) * Integer.parseInt(child.getAmount());
            }

            if (scoreDeductionMoney != null) {
                // Latching only while the value is -1 keeps the first non-zero deductible score
                // even if the score data is later replaced.
                if (scoreDeductionMoney.getDeductible_score() != 0 && deductible_score2 == -1) {
                    deductible_score2 = scoreDeductionMoney.getDeductible_score();
                }
                if (scoreDeductionMoney.getReward_score() != 0) {
                    if (childViewHolder.switch_use_score.isSwitchOpen()) {
                        // With the switch open the reward is capped at 1000; with it closed the
                        // reward is the truncated payable with no cap, though the block below
                        // overwrites both results.
                        if (payable > 1000) {
                            resultScore = 1000;
                        } else {
                            resultScore = (int) payable;
                        }
                    } else {
                        resultScore = (int) payable;
                    }
                    childViewHolder.tv_score_return.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.tv_score_return.setVisibility(View.GONE);
                }

                // 100 score points are worth 1 yuan
                if (deductible_score2 != 0 && scoreDeductionMoney.getDeductible_score() != 0) {
                    // E.g. 250 points gives "2.50"; the value is only subtracted from the total on
                    // a later bind.
                    deductionMoney = fnum.format(deductible_score2 / 100F);
                    childViewHolder.tv_score_deduction.setText("可用 " + deductible_score2 + " 积分抵用 " + deductionMoney + " 元");
                    childViewHolder.layout_score_deduction.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.layout_score_deduction.setVisibility(View.GONE);
                }
            }

            // The returned score equals the paid amount, capped at 1000
            if (scoreDeductionMoney != null && scoreDeductionMoney.getReward_score() > 0) {
                resultScore = (int) payable;
                if (payable > 1000) {
                    resultScore = 1000;
                } else {
                    resultScore = (int) payable;
                }
            } else {
                resultScore = 0;
            }
            // A coupon or deduction larger than the total, e.g. coupon 10 on a total of 5, yields
            // payable 0; the resultScore computed from the negative amount is at most 0, so the
            // block below hides the return hint.
            if (payable <= 0) {
                payable = 0.00;
                childViewHolder.tv_score_return.setText(Html.fromHtml("可返 <font color=#F93B2C>0</font> 积分"));
                childViewHolder.tv_score_return.setVisibility(View.GONE);
            }
            if (resultScore > 0) {
                childViewHolder.tv_score_return.setText(Html.fromHtml("可返 <font color=#F93B2C>" + resultScore + "</font> 积分"));
                childViewHolder.tv_score_return.setVisibility(View.VISIBLE);
            } else {
                resultScore = 0;
                childViewHolder.tv_score_return.setVisibility(View.GONE);
            }

            // E.g. payable 90 with freight "8.00" shows ¥98.00.
            childViewHolder.item_confirm_xiaoji.setText("¥" + fnum.format(payable + fee));
            if (delegate != null) {
                // This fires on every bind of the last row, so the host may receive the same total
                // several times.
                delegate.showResult(fnum.format(payable + fee), user_coupon_ids);
            }

            // Flips the switch first and then rebinds, so the recomputation reads the new switch
            // state.
            childViewHolder.switch_use_score.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childViewHolder.switch_use_score.isSwitchOpen()) {
                        childViewHolder.switch_use_score.closeSwitch();
                        if (delegate != null) {
                            delegate.useScore(false);
                        }
                    } else {
                        childViewHolder.switch_use_score.openSwitch();
                        if (delegate != null) {
                            delegate.useScore(true);
                        }
                    }

                    notifyDataSetChanged();
                }
            });

            // The Boolean tag ensures a recycled EditText gets only one TextWatcher; without it,
            // each rebind would add another watcher and every keystroke would be reported several
            // times.
            if (childViewHolder.item_confirm_remark.getTag() == null) {
                childViewHolder.item_confirm_remark.setTag(Boolean.TRUE);
                childViewHolder.item_confirm_remark.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reports the whole remark on every change; remarkTextCallBack must be set
                        // before the user types.
                        remarkTextCallBack.getRemarkText(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            childViewHolder.layout_coupon.setOnClickListener(this);

        } else {
            childViewHolder.item_confirm_heji.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Multiplies each item's price by its amount, with amount parsed from a string; a non-numeric
     * amount throws NumberFormatException. The sku price is used when it is positive, otherwise
     * the goods price.
     */
    private double getPrice(int grouPosition) {

        double price = 0;
        for (ConfirmOrderItemValues value : childrens) {
            if (value.getSku() != null && value.getSku().getD_price() > 0) {
                double result = Double.parseDouble(String.valueOf(value.getSku().getD_price())) * Double.parseDouble(value.getAmount());
                price += result;
            } else {
                double result = value.getGoods().getD_price() * Double.parseDouble(value.getAmount());
                price += result;
            }
        }
        return price;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the group row's views; the shared shop layout's checkbox is hidden because this list
     * selects nothing.
     */
    static class GroupViewHolder {
        private TextView storeName;
        private CheckBox storeCheckBox;

        public GroupViewHolder(View view) {
            storeCheckBox = (CheckBox) view.findViewById(R.id.store_checkBox);
            storeCheckBox.setVisibility(View.GONE);
            storeName = (TextView) view.findViewById(R.id.store_name);
        }
    }

    /**
     * Caches an item row's views in the row tag so rebinding skips findViewById.
     */
    static class ChildViewHolder {
        private ImageView goodsImage;
        private TextView goodsName;
        private TextView goods_size;
        private TextView goodsPrice;
        private TextView goodsBuyNum;
        private TextView item_confirm_xiaoji;
        private TextView item_confirm_hejinum;
        private LinearLayout item_confirm_heji;
        private TextView item_confirm_yunfei;
        private EditText item_confirm_remark;
        private SwitchButton switch_use_score;
        private LinearLayout confirm_lineitem;
        private TextView tv_score_return;
        private LinearLayout layout_score_deduction;
        private TextView tv_score_deduction;
        private LinearLayout layout_coupon;
        private TextView tv_coupon;

        public ChildViewHolder(View view) {
            goodsImage = (ImageView) view.findViewById(R.id.goods_image);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            goods_size = (TextView) view.findViewById(R.id.goods_size);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            goodsBuyNum = (TextView) view.findViewById(R.id.goods_buyNum);
            confirm_lineitem = (LinearLayout) view.findViewById(R.id.confirm_lineitem);
            tv_score_return = (TextView) view.findViewById(R.id.tv_score_return);
            layout_score_deduction = (LinearLayout) view.findViewById(R.id.layout_score_deduction);
            tv_score_deduction = (TextView) view.findViewById(R.id.tv_score_deduction);
            layout_coupon = (LinearLayout) view.findViewById(R.id.layout_coupon);
            tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        }
    }

    /**
     * getRemarkText receives the remark on each text change; itemClick receives the tapped item.
     */
    public interface RemarkTextCallBack {
        void getRemarkText(String logisticsText);

        void itemClick(ConfirmOrderItemValues values);
    }

    /**
     * showResult receives the formatted payable plus freight and the coupon ids; useScore reports
     * the switch state after a toggle.
     */
    public interface ConfirmOrderAdapterDelegate {
        void showResult(String total, String coupon_ids);

        void useScore(boolean isUse);
    }

    /**
     * Freight as a numeric string; null or empty means freight counts as 0 and the freight text is
     * not updated.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    private String fee;

    public RemarkTextCallBack getRemarkTextCallBack() {
        return remarkTextCallBack;
    }

    public void setRemarkTextCallBack(RemarkTextCallBack remarkTextCallBack) {
        this.remarkTextCallBack = remarkTextCallBack;
    }

    private RemarkTextCallBack remarkTextCallBack;

}
