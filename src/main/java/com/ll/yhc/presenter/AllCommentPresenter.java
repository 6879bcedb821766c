package com.ll.yhc.presenter;

/**
 * Page, page size and filter values are all passed as strings.
 */
public interface AllCommentPresenter {

    /**
     * 获取所有评论
     * @param goodId 商品ID
     * @param page 页码
     * @param per_page 每页条目数
     * @param type 类型
     * @param order
     * @param sort
     */
    public void getData(String goodId, String page,String per_page,String type,String order, String sort);
}
