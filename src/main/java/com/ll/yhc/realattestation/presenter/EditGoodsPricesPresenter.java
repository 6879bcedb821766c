package com.ll.yhc.realattestation.presenter;

/**
 * Changes an order's discount price and delivery fee.
 */
public interface EditGoodsPricesPresenter {

    /**
     * 修改价格
     * @param no    订单号
     * @param money  折扣价格
     * @param yunfei   运费
     */
    public void  onEditPrice(String no,String money,String yunfei);
}
