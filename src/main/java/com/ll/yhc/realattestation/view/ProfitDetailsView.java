/*
 * Callbacks for a paged list of order records: success carries the list with its page, and failure
 * carries a status.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ShopOrderValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface ProfitDetailsView {

    public void  getSuccess(ArrayList<ShopOrderValues> values, Page page);

    public void  getFail(StatusValues statusValues);
}
