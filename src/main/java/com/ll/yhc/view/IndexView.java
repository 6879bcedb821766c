/*
 * Two callbacks for home-screen data: an IndexValue when it loads, a StatusValues when it fails.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.IndexValue;
import com.ll.yhc.values.StatusValues;

/**
 * 主页view
 * 
 */
public interface IndexView {

	public void indexDataSuccess(IndexValue indexValue);

	public void indexDataFailed(StatusValues statusValues);
}
