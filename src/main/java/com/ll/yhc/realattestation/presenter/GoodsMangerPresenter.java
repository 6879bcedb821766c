package com.ll.yhc.realattestation.presenter;

/**
 * Function:商品管理
 */
public interface GoodsMangerPresenter {

    /**
     * 获取商品列表
     *
     * @param status 商品上下架状态（on/off）
     * @param sort   排序字段
     * @param order  排序方向（DESC/ASC）
     * @param pageNo 当前页码
     */
    void getGoodsList(String status, String sort, String order, int pageNo);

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
