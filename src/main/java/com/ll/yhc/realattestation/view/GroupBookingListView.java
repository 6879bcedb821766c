/*
 * Group booking list callbacks. Success passes a Page first and then the GroupBookingListValues
 * list, and failure passes a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.GroupBookingListValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface GroupBookingListView {
    void getDataFailure(StatusValues values);
    void getDataSucceed(Page mPage, List<GroupBookingListValues> mList);
}
