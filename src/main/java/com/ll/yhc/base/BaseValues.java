/*
 * Generic holder that pairs a StatusValues with a payload of type T. Both fields start null and
 * are read and written only through plain accessors.
 */
package com.ll.yhc.base;

import com.ll.yhc.values.StatusValues;

public class BaseValues<T> {

    private StatusValues statusValues;

    private T inforValues;

    public StatusValues getStatusValues() {
        return statusValues;
    }

    public void setStatusValues(StatusValues statusValues) {
        this.statusValues = statusValues;
    }

    public T getInforValues() {
        return inforValues;
    }

    public void setInforValues(T inforValues) {
        this.inforValues = inforValues;
    }
}
