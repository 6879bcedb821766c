/*
 * Wraps a single public int orderType, which the constructor sets.
 */
package com.ll.yhc.values;

public class OrderFlushBean {
    public int orderType;
    
    public OrderFlushBean(int orderType){
    	this.orderType = orderType;
    }
}
