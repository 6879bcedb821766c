package com.ll.yhc.realattestation.presenter;

/**
 * Function:商品管理
 */
public interface GoodsMangerPresenter {

    /**
     * 获取商品列表
     *
     * @param goodsType 商品类型
     * @param status    商品更新状态
     * @param keyword   商品关键字
     * @param pageNumber     当前页码
     */
    void getGoodsList(String goodsType, String status, String keyword, int pageNumber);

    /**
     * 设置商品状态
     *
     * @param goodsId     商品ID
     * @param goodsStatus 商品状态
     */
    void setGoodsStatus(String goodsId, String goodsStatus);

    /**
     * 刷新/推广商品
     *
     * @param goodsIds 商品ID集合
     */
    void refreshGoods(String[] goodsIds);
}
