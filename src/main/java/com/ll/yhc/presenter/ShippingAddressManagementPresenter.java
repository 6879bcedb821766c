/*
 * Declares saving a user address, correcting an order's delivery details, and saving a shop
 * address.
 */
package com.ll.yhc.presenter;

public interface ShippingAddressManagementPresenter {

    void saveAddress(int addressId, String address, String deliver_name, String deliver_phone, String deliver_area);

    void modifyOrderAddress(String orderId,String deliver_name, String deliver_phone, String deliver_area, String address);
    void saveShopAddress(String address);
}
