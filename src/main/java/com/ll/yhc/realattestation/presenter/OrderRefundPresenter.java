package com.ll.yhc.realattestation.presenter;

/**
 * Refund and finish-refund calls, which are keyed by id and type.
 */
public interface OrderRefundPresenter {


    /**
     * 退款
     *
     * @param id
     * @param type
     * @param reason
     */
    void refund(String id, String type, String reason);

    /**
     * Same as refund, but it also passes the user's remark.
     */
    void refund(String id, String type, String reason,String user_remark);

    /**
     * 完成退款
     *
     * @param id
     * @param type
     */
    void refundover(String id, String type);

}
