/*
 * Serializable, read-only withdrawal account: the holder name, the bank name and the account
 * number, all kept as strings.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 提现账户
 */
public class WithDrawData implements Serializable {
    private String account_name;
    private String bank_name;
    private String account_no;

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }
}
