/*
 * Paged system and order message lists, plus marking one message read.
 */
package com.ll.yhc.realattestation.presenter;

public interface MyShopMessageCenterPresenter {
    //获取系统消息
    void getMsgCenter(int pageNum);

    //获取订单消息
    void getOrderMsg(int pageNum);

    //设置消息已读
    void setMessageRead(int id);
}
