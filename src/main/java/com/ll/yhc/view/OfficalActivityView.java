/*
 * A success and failure pair for the official activity list, delivering a list of
 * OfficalActivityValues or a StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.realattestation.values.OfficalActivityValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface OfficalActivityView {
	
	public void getListDataSuccess(List<OfficalActivityValues> activityList);
	
	public void getListDataFailure(StatusValues statusValues);

}
