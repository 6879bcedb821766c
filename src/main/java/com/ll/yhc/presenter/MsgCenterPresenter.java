package com.ll.yhc.presenter;

/**
 * 消息接口
 */
public interface MsgCenterPresenter {
    //一般消息
    void getMsgCenter(int pageNo);

    //订单消息
    void getOrderMsg(int pageNo);

    //设置已读
    void setMessageRead(int msg_id);
}
