package com.ll.yhc.realattestation.view;

import com.ll.yhc.values.StatusValues;

/**
 * Success passes status as an int, plus the certificate info and the secret key.
 */
public interface GetAttStatusView {
    void getAttStatusSuccess(int status,String info,String secretKey);
    void getAttStatusFail(StatusValues values);
}
