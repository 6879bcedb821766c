/*
 * A single callback that receives a list of shop categories; no failure method is declared.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.ShopCategoryValues;

import java.util.ArrayList;

public interface ShopCategoryView {

	public void v_Category(
			ArrayList<ShopCategoryValues> categoryValues);
}
