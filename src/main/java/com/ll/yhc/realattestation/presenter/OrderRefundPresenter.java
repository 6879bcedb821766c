package com.ll.yhc.realattestation.presenter;

/**
 * Refund and finish-refund calls, which are keyed by id.
 */
public interface OrderRefundPresenter {


    /**
     * 退款
     *
     * @param id
     * @param status
     * @param reason
     */
    void refund(String id, String status, String reason);

    /**
     * Same as refund, but it also passes the payment password.
     */
    void refund(String id, String status, String reason,String password);

    /**
     * 完成退款
     *
     * @param id
     * @param password
     */
    void refundover(String id, String password);

}
