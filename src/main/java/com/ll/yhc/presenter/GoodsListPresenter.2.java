package com.ll.yhc.presenter;

import java.util.Map;

/**
 * 商品列表接口
 */
public interface GoodsListPresenter {
    // 获取商品列表    根据分类
    void getGoodsListByCategory(final String goodsTypeId, final String goodsName, final String brand, final String priceSort, final String color, final int page);

    // 获取商品列表    根据分类
    void getGoodsListByCategory(final String typeId, final String goodname, final String brand, final int page);

    // 根据关键字----不带筛选的
    void getGoodsListByKeywords(final String kw, final String order, final String sort, final int page);

    // 根据关键字----能够筛选的
    void getGoodsListByKeywords(final String kw, final String order, final String sort, final String filter, final int page);

    //更多商品
    void getGoodsList(final Map<String, Object> params);
}
