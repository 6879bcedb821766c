/*
 * Callback pair for changing gender: success without data, failure with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditSexView {
    /**
     * 修改性别成功
     */
    void v_onEditSexSuccess();

    /**
     * 修改性别失败
     * @param statusValues
     */
    void v_onEditSexFail(StatusValues statusValues);
}
