package com.ll.yhc.values;

/**
 * 用户收益
 */
public class UserIncome {
}
