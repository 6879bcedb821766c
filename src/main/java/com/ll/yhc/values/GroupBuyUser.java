package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 拼团用户
 */
public class GroupBuyUser implements Serializable {
}
