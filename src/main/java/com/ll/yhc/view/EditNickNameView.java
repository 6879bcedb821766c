/*
 * Callback pair for a nickname change: success without data, failure with StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

public interface EditNickNameView {
    /**
     * 修改昵称成功
     */
    void v_onEditNickNameSuccess();

    /**
     * 修改昵称失败
     * @param statusValues
     */
    void v_onEditNickNameFail(StatusValues statusValues);
}
