/*
 * Callbacks that return one profit list object on success, or a status object when loading fails.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ProfitListValues;
import com.ll.yhc.values.StatusValues;

public interface ProfitListView {

    public void getListSuccess(ProfitListValues values);

    public void getListFail(StatusValues statusValues);
}
