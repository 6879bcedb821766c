/*
 * Group list callbacks. Note that success takes the list first and the Page second, the reverse of
 * GroupBookingListView.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.GroupBookingDetailsValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface GroupBookingDetailsView {
    void getShopGroupBuyGroupListFailure(StatusValues values);
    void getShopGroupBuyGroupListSucceed(List<GroupBookingDetailsValues> list, Page page);
}
