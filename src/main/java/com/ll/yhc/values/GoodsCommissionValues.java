/*
 * A read-only list of goods that carry a commission. Each entry is a GoodsListBean with a main
 * picture, title, display price and commission, all held as strings.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.List;

/**
 * 带佣金的商品列表
 */
public class GoodsCommissionValues implements Serializable {
    /**
     * Nothing here sets it, so it stays null until it is filled from outside.
     */
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * 带佣金的商品
     */
    public static class GoodsListBean implements Serializable {
        private String main_pic;
        private String title;
        private String showPrice;
        private String commission;

        public String getMain_pic() {
            return main_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public String getCommission() {
            return commission;
        }
    }
}
