/*
 * Callback pair for a goods list tied to a coupon: success passes the GoodsValues list and its
 * Page, and failure a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.GoodsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface GoodsListForCouponView {
    /**
     * 获得商品列表成功
     * @param goodsList
     * @param page
     */
    void getGoodsListForCouponSuccess(ArrayList<GoodsValues> goodsList, Page page);

    /**
     * 获得商品列表失败
     * @param statusValues
     */
    void getGoodsListForCouponFail(StatusValues statusValues);
}
