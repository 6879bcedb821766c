package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 用户账户
 */
public class UserAccountValues implements Serializable {
}
