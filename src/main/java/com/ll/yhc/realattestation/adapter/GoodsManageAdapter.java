/*
 * Shows a seller's products with picture, title, price, sales, turnover, stock and add date. It
 * switches each row's action buttons by goodsType: 1 for items on sale, 2 for items taken down.
 * Button taps go to a GoodsManageAdapterDelegate with the row's GoodsBean and are dropped while no
 * delegate is set. In batch mode a per-row checkbox replaces the action bar, and its state is
 * written into GoodsBean.setSelected, so the caller reads selections from the data list.
 */
package com.ll.yhc.realattestation.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.GoodsBean;
import com.ll.yhc.utils.DateUtil;
import com.ll.yhc.utils.util;

import java.util.Date;
import java.util.List;

/**
 * 描述：商品管理适配器
 */

public class GoodsManageAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<GoodsBean> dataList;
    /**
     * Fixed at construction; a value other than 1 or 2 skips both the button setup in getView and
     * every click dispatch.
     */
    private int goodsType;//1：出售中，2：已下架
    // 选中的position
    private int selectedPosition = -1;
    private boolean isBatchManger = false;
    private GoodsManageAdapterDelegate mDelegate;

    public GoodsManageAdapter(Context context, List<GoodsBean> dataList, int goodsType) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
        this.goodsType = goodsType;
    }

    public boolean isBatchManger() {
        return isBatchManger;
    }

    /**
     * Only stores the flag; rows change when the list next calls getView.
     */
    public void setBatchManger(boolean batchManger) {
        isBatchManger = batchManger;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return dataList.get(position);
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_goods_manage, null);

            holder.imgGoods = (ImageView) convertView.findViewById(R.id.img_goods_img);

            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);

            holder.goodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);

            holder.goodsSaleNum = (TextView) convertView.findViewById(R.id.tv_goods_sale_num);
            holder.goodsSaleMoney = (TextView) convertView.findViewById(R.id.tv_goods_sale_money);
            holder.goodsStock = (TextView) convertView.findViewById(R.id.tv_goods_stock);
            holder.goodsAddTime = (TextView) convertView.findViewById(R.id.tv_goods_add_time);

            holder.layoutGoodsSee = (LinearLayout) convertView.findViewById(R.id.layout_goods_see);

            holder.layoutGoodsSpread = (LinearLayout) convertView.findViewById(R.id.layout_goods_spread);
            holder.layoutGoodsDownShop = (LinearLayout) convertView.findViewById(R.id.layout_goods_down);
            holder.layoutGoodsShare = (LinearLayout) convertView.findViewById(R.id.layout_goods_share);

            holder.tvSpreadUp = (TextView) convertView.findViewById(R.id.tv_spread_up);
            holder.tvDownDelete = (TextView) convertView.findViewById(R.id.tv_down_delete);
            // The label's inflated colors are captured once, so a taken-down row can restore them
            // after a reused view was painted red for a violation status.
            holder.tvSpreadUpColors = holder.tvSpreadUp.getTextColors();

            holder.layoutBottom = (LinearLayout) convertView.findViewById(R.id.line_bottom);
            holder.layoutContent = (LinearLayout) convertView.findViewById(R.id.line_content);
            holder.layoutVoilation = (LinearLayout) convertView.findViewById(R.id.line_voilation);


            holder.ckSignleCheck = (CheckBox) convertView.findViewById(R.id.single_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean goodsManageValues = dataList.get(position);

        // 将图片加载到imageview上
        Glide.with(context)
                .load(goodsManageValues.getMain_pic())
                .asBitmap()
                .placeholder(R.drawable.shape_img_default)
                .error(R.drawable.shape_img_default)
                .into(holder.imgGoods);
        // 名字
        holder.goodsName.setText(goodsManageValues.getTitle());
        // 价格
        holder.goodsPrice.setText("¥" + goodsManageValues.getPrice());
        // 销量
        holder.goodsSaleNum.setText("销量：" + goodsManageValues.getSale_amount());
        // 成交额
        holder.goodsSaleMoney.setText("成交额：¥" + goodsManageValues.getAmount_money());
        // 库存
        holder.goodsStock.setText("库存：" + goodsManageValues.getStock());

        // 添加

        if (goodsManageValues.getCreate_time() != 0) {
            // create_time is treated as seconds and multiplied by 1000 for milliseconds. A value
            // of 0 clears the date text.
            holder.goodsAddTime.setText("添加：" + DateUtil.getDateToString(goodsManageValues.getCreate_time() * 1000, "yyyy/MM/dd"));
        } else {
            holder.goodsAddTime.setText("");
        }

        // Case 1 uses the spread button as refresh and the down button as take-down; case 2 uses
        // them as put-back-on-sale (or a violation status) and delete.
        switch (goodsType) {
            case 1:
                // 出售中-查看
                holder.layoutGoodsSee.setVisibility(View.VISIBLE);
                holder.layoutGoodsShare.setVisibility(View.GONE);
                holder.tvSpreadUp.setText("刷新");

                String refreshTime = goodsManageValues.getRefresh_time();
                // Refresh is dimmed to 30% and disabled when isSimpleDay reports the last refresh
                // was today. A missing refresh time or another day restores full opacity and
                // enables it, so both outcomes overwrite a reused row's state.
                if (!TextUtils.isEmpty(refreshTime)) {
                    boolean refreshedToday = isSimpleDay(refreshTime);
                    if (refreshedToday) {
                        holder.layoutGoodsSpread.setEnabled(false);
                        holder.layoutGoodsSpread.setClickable(false);
                        holder.layoutGoodsSpread.setAlpha(0.3f);
                    } else {
                        holder.layoutGoodsSpread.setEnabled(true);
                        holder.layoutGoodsSpread.setClickable(true);
                        holder.layoutGoodsSpread.setAlpha(1f);
                    }
                } else {
                    holder.layoutGoodsSpread.setEnabled(true);
                    holder.layoutGoodsSpread.setClickable(true);
                    holder.layoutGoodsSpread.setAlpha(1f);
                }
                // 下架
                holder.tvDownDelete.setText("下架");
                break;
            case 2:
                // 已下架
                if (!TextUtils.isEmpty(goodsManageValues.getIs_violation()) && !goodsManageValues.getIs_violation().equals("0")) {
                    // A non-empty is_violation other than "0" marks a violation. "1", "2" and "9"
                    // each get their own red label, while any other code keeps the label text of
                    // the reused view. Empty or "0" shows the normal put-on-sale label in the
                    // original colors.
                    if (goodsManageValues.getIs_violation().equals("1")) {
                        holder.tvSpreadUp.setText("违规下架");
                        holder.tvSpreadUp.setTextColor(context.getResources().getColor(R.color.textcolor_red));
                    } else if (goodsManageValues.getIs_violation().equals("2")) {
                        holder.tvSpreadUp.setText("审核中");
                        holder.tvSpreadUp.setTextColor(context.getResources().getColor(R.color.textcolor_red));
                    } else if (goodsManageValues.getIs_violation().equals("9")) {
                        holder.tvSpreadUp.setText("违规未通过");
                        holder.tvSpreadUp.setTextColor(context.getResources().getColor(R.color.textcolor_red));
                    }
                } else {
                    holder.tvSpreadUp.setText("上架");
                    holder.tvSpreadUp.setTextColor(holder.tvSpreadUpColors);
                }
                // INVISIBLE rather than GONE keeps the view-details slot's space in the row
                // layout.
                holder.layoutGoodsSee.setVisibility(View.INVISIBLE);
                holder.layoutGoodsShare.setVisibility(View.GONE);
                // 下架-删除
                holder.tvDownDelete.setText("删除");
                break;
            default:
                break;
        }

        // 批量逻辑
        if (isBatchManger()) {
            // In batch mode a violation row is dimmed, shows the violation panel and gets no
            // checkbox, so it cannot be selected; other rows get the checkbox. The bottom action
            // bar is hidden in both cases and shown again only outside batch mode.
            if(!TextUtils.isEmpty(goodsManageValues.getIs_violation()) && !goodsManageValues.getIs_violation().equals("0")){//违规
                holder.layoutContent.setAlpha(0.3f);
                holder.layoutVoilation.setVisibility(View.VISIBLE);
                holder.layoutBottom.setVisibility(View.GONE);
                holder.ckSignleCheck.setVisibility(View.GONE);
            }else{
                holder.layoutContent.setAlpha(1f);
                holder.layoutVoilation.setVisibility(View.GONE);
                holder.layoutBottom.setVisibility(View.GONE);
                holder.ckSignleCheck.setVisibility(View.VISIBLE);
            }

        } else {
            holder.layoutContent.setAlpha(1f);
            holder.layoutVoilation.setVisibility(View.GONE);
            holder.layoutBottom.setVisibility(View.VISIBLE);
            holder.ckSignleCheck.setVisibility(View.GONE);
        }

        // 每个item的checkbox单独处理
        holder.ckSignleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dataList.get(position).setSelected(isChecked);
            }
        });
        // The new listener is attached before setChecked, so the change event fired here writes
        // into this position's item. Setting the state first would let the previous row's listener
        // on a reused checkbox write this state into that other item.
        holder.ckSignleCheck.setChecked(dataList.get(position).isSelected());

        holder.layoutGoodsSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.goToSeeDetails(goodsManageValues);
                }
            }
        });
        // Uses the same violation test as the label above. For a taken-down item a violation goes
        // to onVoilation and anything else goes to goToUpShop.
        holder.layoutGoodsSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    switch (goodsType) {
                        case 1:
                            mDelegate.goToSpread(goodsManageValues);
                            break;
                        case 2:
                            if(!TextUtils.isEmpty(goodsManageValues.getIs_violation()) && !goodsManageValues.getIs_violation().equals("0")){//违规
                                mDelegate.onVoilation(goodsManageValues);
                            }else{
                                mDelegate.goToUpShop(goodsManageValues);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Type 1 takes the item down, type 2 deletes it.
        holder.layoutGoodsDownShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    switch (goodsType) {
                        case 1:
                            mDelegate.goToDownShop(goodsManageValues);
                            break;

                        case 2:
                            mDelegate.goToDelete(goodsManageValues);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        holder.layoutGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.goToShare(goodsManageValues);
                }
            }
        });

        return convertView;
    }


    class ViewHolder {
        public ImageView imgGoods;
        public TextView goodsName;
        public TextView goodsPrice;
        public TextView goodsSaleNum;
        public TextView goodsSaleMoney;
        public TextView goodsStock;
        public TextView goodsAddTime;

        public LinearLayout layoutGoodsSee;
        public LinearLayout layoutGoodsSpread;
        public LinearLayout layoutGoodsDownShop;
        public LinearLayout layoutGoodsShare;

        public TextView tvSpreadUp;
        public TextView tvDownDelete;
        public ColorStateList tvSpreadUpColors;

        public LinearLayout layoutBottom;
        public LinearLayout layoutVoilation;
        public LinearLayout layoutContent;

        public CheckBox ckSignleCheck;
    }

    /**
     * Every method receives the row's GoodsBean rather than its position.
     */
    public interface GoodsManageAdapterDelegate {
        void goToSeeDetails(GoodsBean goodsBean);

        void goToSpread(GoodsBean goodsBean);

        void goToDownShop(GoodsBean goodsBean);

        void onVoilation(GoodsBean goodsBean);//违规

        void goToUpShop(GoodsBean goodsBean);

        void goToDelete(GoodsBean goodsBean);

        void goToShare(GoodsBean goodsBean);
    }

    public void setGoodsManageAdapterDelegate(GoodsManageAdapterDelegate delegate) {
        mDelegate = delegate;
    }

    /*
    判断给定时间是否为今天
     */
    public boolean isSimpleDay(String time) {//刷新时间与今天是同一天则返回true
        // The given time and the current time both go through util.stringToDate, and the result is
        // true only when the two strings are equal.
        String date = util.stringToDate(time);
        long timeMillis = System.currentTimeMillis();
        // Taking the first 10 digits of the current 13-digit millisecond count drops the last
        // three digits, leaving whole seconds.
        String nowSeconds = String.valueOf(timeMillis).substring(0, 10);
        String today = util.stringToDate(nowSeconds);
        if (date.equals(today)) {
            return true;
        } else {
            return false;
        }

    }

}
