/*
 * Two callback pairs, one for changing the payment password and one for requesting an SMS code;
 * both succeed without data and fail with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditPayPswView {
    /**
     * 修改交易密码成功
     */
    void v_onEditPayPswSuccess();

    /**
     * 修改交易密码失败
     * @param statusValues
     */
    void v_onEditPayPswFail(StatusValues statusValues);

    /**
     * 通过短信获得验证码成功
     */
    void v_onGetCodeSuccess();

    /**
     * 通过短信获得验证码失败
     * @param statusValues
     */
    void v_onGetCodeFail(StatusValues statusValues);
}
