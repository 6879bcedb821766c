/*
 * Declares one operation that loads the list of courier companies.
 */
package com.ll.yhc.realattestation.presenter;

/**
 * <b>描述:</b><br>
 * 快递公司列表接口
 */
public interface ExpressListPresenter {
    public void getExpressList();//获取快递公司列表
}
