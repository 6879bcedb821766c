/*
 * Callback pair for loading withdrawal accounts: success gives a list plus paging info, failure a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;
import com.ll.yhc.values.WithDrawData;

import java.util.ArrayList;

/**
 * 提现方式列表
 */
public interface WithDrawView {

    void getWithDrawListSuccess(ArrayList<WithDrawData> list, Page page);

    void getWithDrawListFail(StatusValues statusValues);
}
