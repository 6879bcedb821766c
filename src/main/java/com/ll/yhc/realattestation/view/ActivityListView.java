/*
 * Result callbacks for loading activities: success receives a List of ActivityListValues, and
 * failure receives a StatusValues.
 */
package com.ll.yhc.realattestation.view;

import com.ll.yhc.realattestation.values.ActivityListValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface ActivityListView {

    void getDataFailure(StatusValues values);
    void getDataSuccess(List<ActivityListValues> mList);
}
