package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 拼团规则
 */
public class GroupBuyRule implements Serializable {
}
