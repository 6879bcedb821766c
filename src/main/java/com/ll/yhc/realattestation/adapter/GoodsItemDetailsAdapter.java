/*
 * Fills a ListView with the goods of one sub-order: image, title, price, quantity and spec, plus a
 * nested list of comments when the item has any. Rows are recycled through a ViewHolder kept in
 * the view tag. Each row's comment list gets its own GoodsItemDetailsCommentAdapter, which reports
 * reply and complain taps back here with a sub-position. This adapter adds the row position and
 * forwards both numbers to the GoodsItemDelegete set by the host.
 */
package com.ll.yhc.realattestation.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ll.yhc.R;
import com.ll.yhc.realattestation.values.CommentListValues;
import com.ll.yhc.realattestation.values.ProfitItemValues;
import com.ll.yhc.utils.util;

import java.util.ArrayList;

/**
 * @description 商品详情页商品列表
 */

public class GoodsItemDetailsAdapter extends BaseAdapter implements GoodsItemDetailsCommentAdapter.CommentDeleget {

    /**
     * Backing list, read by index in getView. A null list yields a count of zero.
     */
    private ArrayList<ProfitItemValues> childrens;
    private Activity mcontext;
    /**
     * Receives reply and complain events. It must be set before any comment can be tapped, since
     * onReply and onComplain call it without a null check.
     */
    private GoodsItemDelegete itemDelegete;

    public GoodsItemDetailsAdapter(Activity context,
                                   ArrayList<ProfitItemValues> childrens) {
        this.mcontext = context;
        this.childrens = childrens;
    }

    @Override
    public int getCount() {
        return childrens == null ? 0 : childrens.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither getItem nor getItemId returns row data; getView reads rows from childrens
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onReply(int position, int subPosition) {
        // position is the goods row, supplied to the comment adapter in getView. subPosition is
        // the comment inside that row.
        itemDelegete.onItemReply(position,subPosition);
    }

    @Override
    public void onComplain(int position, int subPosition) {
        itemDelegete.onItemComplain(position, subPosition);

    }

    public GoodsItemDelegete getItemDelegete() {
        return itemDelegete;
    }

    public void setItemDelegete(GoodsItemDelegete itemDelegete) {
        this.itemDelegete = itemDelegete;
    }


    /**
     * 设置子订单下的商品
     *
     * @param position    选中位置
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when no recycled view is passed in. The holder's view references
        // are then reused for every later bind of that view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.goods_item, null);
            holder.goodsImage = (ImageView) convertView
                    .findViewById(R.id.goods_image);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.goods_size = (TextView) convertView
                    .findViewById(R.id.goods_size);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.goods_price);
            holder.goodsBuyNum = (TextView) convertView
                    .findViewById(R.id.goods_buyNum);
            holder.item_comment = (LinearLayout) convertView.findViewById(R.id.item_comment);
            holder.gds_commlist = (ListView) convertView.findViewById(R.id.gds_commlist);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProfitItemValues itemData = childrens.get(position);

        if (itemData != null) {
            holder.goodsName.setText(itemData.getGoods().getTitle());
            holder.goodsPrice.setText(util.getAmountStr(itemData.getShowPrice()));
            // Quantity is shown with an "x" prefix: amount 2 shows "x2".
            holder.goodsBuyNum.setText("x" + itemData.getAmount());
            String main_pic = itemData.getGoods().getMain_pic();
            // The image is loaded only for a non-empty URL. Otherwise the ImageView is cleared.
            if (!TextUtils.isEmpty(main_pic)) {
                Glide.with(mcontext).load(main_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.goodsImage);
            } else {
                Glide.clear(holder.goodsImage);
                holder.goodsImage.setImageDrawable(null);
            }
            // The size text is set only when a spec name exists; otherwise it is emptied.
            if (!TextUtils.isEmpty(itemData.getSku_key_name()))
                holder.goods_size.setText("规格:" + itemData.getSku_key_name());
            else
                holder.goods_size.setText("");
            ArrayList<CommentListValues> commentList = itemData.getComment_list();
            // Every bind builds a fresh comment adapter, so a recycled row shows the comments of
            // the goods now bound, not those it showed before. A null or empty comment list hides
            // the whole comment block.
            if (commentList != null && commentList.size() > 0) {
                holder.item_comment.setVisibility(View.VISIBLE);
                GoodsItemDetailsCommentAdapter commentAdapter = new GoodsItemDetailsCommentAdapter(mcontext, commentList);
                // Passes this row's position so comment callbacks can be mapped back to the goods
                // item.
                commentAdapter.setCommentDeleget(this, position);
                holder.gds_commlist.setAdapter(commentAdapter);
            }else {
                holder.item_comment.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        private ImageView goodsImage;// 商品图片
        private TextView goodsName;// 商品名称
        private TextView goods_size;// 商品规格
        private TextView goodsPrice;// 商品价格
        private TextView goodsBuyNum;// 商品数量
        private LinearLayout item_comment;
        private ListView gds_commlist;

    }

    /**
     * position is the goods row. The second argument is the comment index within that row's
     * comment list.
     */
    public interface GoodsItemDelegete {
        void onItemReply(int position, int replyPosition);
        void onItemComplain(int position, int complainPosition);
    }
}
