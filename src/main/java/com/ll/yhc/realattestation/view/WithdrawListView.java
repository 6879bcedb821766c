/*
 * Callbacks for a paged withdrawal list. The first page arrives with its page info, and later
 * pages arrive as lists only.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.WithdrawItemValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

/**
 * 提现
 */

public interface WithdrawListView {

    public void initData(List<WithdrawItemValues> values, Page page);

    public void  loadMoreData(List<WithdrawItemValues> values);

    public void showFailView(StatusValues statusValues);

    /**
     * The empty state, the end of the list and a failed load of more items each have their own
     * method.
     */
    public void showNoDataView();

    public void  showNoMoreData();

    public void  getMoreFail(StatusValues statusValues);
}
