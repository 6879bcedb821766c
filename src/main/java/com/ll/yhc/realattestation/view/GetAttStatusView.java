package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

/**
 * Success passes status as an int, plus raw JSON text and an error string.
 */
public interface GetAttStatusView {
    void getAttStatusSuccess(int status,String jsonString,String error);
    void getAttStatusFail(StatusValues values);
}
