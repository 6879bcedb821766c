/*
 * Callbacks for two separate loads, activity goods and official entries; each load has a failure
 * method receiving StatusValues and a success method receiving the loaded list.
 */
package com.ll.yhc.view;

import com.ll.yhc.realattestation.values.ActivitiesGoodsListValues;
import com.ll.yhc.values.MyOfficialValues;
import com.ll.yhc.values.StatusValues;

import java.util.List;

public interface ActivitiesGoodsListView {

	void getDataFailure(StatusValues status);

	void getDataSuccess(List<ActivitiesGoodsListValues> values);

	void getMyOfficialDataFailure(StatusValues status);

	void getMyOfficialDataSuccess(List<MyOfficialValues> values);
}
