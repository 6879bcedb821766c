package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 物流轨迹
 */
public class TraceValues implements Serializable {
}
