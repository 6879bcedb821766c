/*
 * Holds a customer's name and phone number, with null fallbacks in both getters.
 */
package com.ll.yhc.values;

public class CustomInfoValue {
	private String cust_name;//姓名
	private String cust_phone;//电话号码
	public String getCust_name() {
		// A null name is replaced by the placeholder "无", so callers never receive null. An empty
		// string is returned as it is.
		if (cust_name==null) {
			return "无";
		}
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	public String getCust_phone() {
		// Applies the same null fallback to the phone number as to the name.
		if (cust_phone==null) {
			return "无";
		}
		return cust_phone;
	}
	public void setCust_phone(String cust_phone) {
		this.cust_phone = cust_phone;
	}
	
	

}
