/*
 * Callbacks for online seller registration: sending a code, loading top-level categories, loading
 * child categories and submitting the registration. Each of these is a success and failure pair.
 * Both category successes deliver the same ArrayList of SortPrimary type. showLoadingBar and
 * hideLoadingBar are separate callbacks for a loading indicator and carry no result.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.SortPrimary;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface SellerRegisterOnLineView {

	public void v_onGetSellerRegisterOnLineCodeSuccess();

	public void v_onGetSellerRegisterOnLineCodeFail(StatusValues statusValues);

	public void v_onGetSellerRegisterOnLineSortSuccess(
			ArrayList<SortPrimary> sorts);

	public void v_onGetSellerRegisterOnLineSortFail(StatusValues statusValues);

	public void v_onGetSellerRegisterOnLineChildSortSuccess(
			ArrayList<SortPrimary> sorts);

	public void v_onGetSellerRegisterOnLineChildSortFail(
			StatusValues statusValues);

	public void v_onSellerRegisterOnLineSuccess();

	public void v_onSellerRegisterOnLineFail(StatusValues statusValues);

	public void showLoadingBar();

	public void hideLoadingBar();

}
