package com.ll.yhc.realattestation.presenter;

/**
 * Points top-up. The amount travels as a string and is not parsed.
 */
public interface IntegralTopUpPresenter {

    /**
     * 积分充值
     *
     * @param channel 充值通道
     * @param amount  充值金额
     */
    void recharge(String channel, String amount);
}
