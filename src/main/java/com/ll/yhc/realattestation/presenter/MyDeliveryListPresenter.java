package com.ll.yhc.realattestation.presenter;

/**
 * Address list for receiving goods, and setting one address as the default.
 */
public interface MyDeliveryListPresenter {

    /**
     * 获取收货列表
     */
    void getMyDeliveryList();

    /**
     * 设置默认地址
     *
     * @param addressId 地址id
     */
    void setDeliveryDefault(String addressId);
}
