package com.ll.yhc.presenter;

/**
 * Presenter contract for loading, deleting and setting the default for the user's delivery
 * addresses.
 */
public interface AddressListPresenter {

    /**
     * get 请求用户的收货地址列表
     */
    public void getAddressList();
    /**
     * post 请求删除地址
     */
    public void postDeleteAddress(int addressId);
    /**
     * post 设置默认地址
     * @param addressId 地址ID
     */
    public void postSetDefaultAddress(int addressId);
}
