/*
 * Declares the order-confirmation steps: loading confirmation data from a cart or a single item,
 * the address, the shipping fee, creating the order and preparing a payment signature. Each step
 * takes the request url from the caller.
 */
package com.ll.yhc.presenter;

public interface ConfirmOrderPresenter {
    public void getConfirmOrderFromShopCart(String url, String type, String sid,
                String cidList, String gid, String skuKeyName,String amount,String orderNo);

    public void getAddress(String url);
    //获取运费
    public void getFee(String url, String goodsJson);
    //生成订单
    public void createOrder(String url,String type,String cartId,
                        int cartType,int shopId,String sid,String cidList,
                        String gid,String skuKeyName,String amount,
                        String orderNo,String addressId,String remark,int useGold);
    //获取支付签名
    public void preparePay(String url,String orderNo,String payMethod,String paymentPassword);

}
