/*
 * Declares adding a delivery-fee template from a name and three groups of start, start fee, extra
 * and extra fee values, and deleting a template by did.
 */
package com.ll.yhc.realattestation.presenter;

/**
 * 添加、删除运费模板
 */
public interface AddDeliveryPresenter {

    void addDelivery(String did, String name, String jzhStart, String jzhStartFee, String jzhExtra,
                     String jzhExtraFee, String jzStart, String jzStartFee, String jzExtra, String jzExtraFee,
                     String otherStart, String otherStartFee, String otherExtra, String otherExtraFee);

    void delDelivery(String did);
}
