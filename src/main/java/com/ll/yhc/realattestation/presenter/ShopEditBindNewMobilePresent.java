/*
 * Declares the two steps of binding a new mobile number: requesting an SMS code, then submitting
 * it.
 */
package com.ll.yhc.realattestation.presenter;

public interface ShopEditBindNewMobilePresent {
    public void onGetBindNewMobileSmsCode(String mobilePhone);
    public void onEditBindNewMobile(String password, String mobile, String code);
}
