package com.ll.yhc.presenter;

/**
 * Covers order confirmation: loading the order from the cart, the address and the freight fee,
 * creating the order, and requesting a payment signature.
 */
public interface ConfirmOrderPresenter {
    public void getConfirmOrderFromShopCart(String goodsIds, String couponId, String invoiceType,
                String payType, String skuIds, String quantitys,String invoiceTitle,String currentShopId);

    public void getAddress(String addressId);
    //获取运费
    public void getFee(String addressId, String goodsId);
    //生成订单
    public void createOrder(String buyerId,String addressId,String couponId,
                        int deliveryId,int invoiceType,String invoice,String invoiceTitle,
                        String provinceDetail,String cityDetail,String districtDetail,
                        String regionDetail,String detailedAddress,String remark,int payId);
    //获取支付签名
    public void preparePay(String gid,String orderId,String type,String clientIp);

}
