/*
 * Contract for loading the list of official activity types.
 */
package com.ll.yhc.realattestation.presenter;

public interface OfficalActivityPresenter {

	void getListData() ;
}
