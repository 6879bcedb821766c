/*
 * Version-check callbacks: the raw JSONObject response on success, a StatusValues on failure.
 */
package com.ll.yhc.view;

import com.ll.yhc.values.StatusValues;

import org.json.JSONObject;

public interface MainView {

	public void checkVersionSuccess(JSONObject jo);

	public void checkVersionFail(StatusValues statusValues);
}
