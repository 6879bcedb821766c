package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 待成团的团
 */
public class GroupBuyWait implements Serializable {
}
