package com.ll.yhc.realattestation.presenter;

import java.util.List;

/**
 * Points deduction per goods item: list the goods by page, set points for one or many items, and
 * read the rule.
 */
public interface IntegralDeductionPresenter {

    /**
     * 获取商品列表
     *
     * @param pageNumber 页码
     */
    void getGoodsList(int pageNumber);

    /**
     * 设置单个商品积分
     *
     * @param id   商品id
     * @param score 积分
     */
    void setScoreGoods(int id, int score);

    /**
     * 获取积分规则
     */
    void getScoreRule();

    /**
     * 批量设置积分
     *
     * @param goodsIds 商品ids
     * @param score     积分
     */
    void batchSetScoreGoods(List<Integer> goodsIds, int score);
}
