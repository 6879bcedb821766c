package com.ll.yhc.realattestation.presenter;

/**
 * Function:商品分类
 */
public interface GoodsSortPresenter {

    /**
     * 获取分类
     */
    void getSort();
}
