package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 拼团活动
 */
public class GroupBuyValues implements Serializable {
}
