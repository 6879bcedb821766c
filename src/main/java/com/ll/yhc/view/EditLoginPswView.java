/*
 * Callback pair for a login password change: success without data, failure with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditLoginPswView {
    /**
     * 修改登录密码成功
     */
    void v_onEditLoginPswSuccess();

    /**
     * 修改登录密码失败
     * @param statusValues
     */
    void v_onEditLoginPswFail(StatusValues statusValues);
}
