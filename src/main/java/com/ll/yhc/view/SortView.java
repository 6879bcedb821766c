/*
 * Category screen callbacks. The category list, a paged goods list and the category ads each have
 * their own success method. getFail is the only failure method declared, and it takes a
 * StatusValues.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.Good;
import com.ll.yhc.values.IndexAdValues;
import com.ll.yhc.values.Page;
import com.ll.yhc.values.SortPrimary;
import com.ll.yhc.values.StatusValues;

import java.util.ArrayList;

public interface SortView {

	public void setSort(ArrayList<SortPrimary> sorts);

	public void getGoodsListSuccess(
			ArrayList<Good> goods, Page page);

	public void getSortAdSuccess(ArrayList<IndexAdValues> adValues);

	public void getFail(StatusValues statusValues);
}
