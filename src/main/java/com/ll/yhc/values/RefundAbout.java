/*
 * Holds the three refund contact strings whose field names match the keys in the sample object
 * above, each with a plain getter and setter.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class RefundAbout  implements Serializable{
	//{"refund_deliver_user":"退货联系人","refund_deliver_address":"退货收件地址","refund_deliver_mobile":"退货联系人电话 "}
	private String refund_deliver_user;//退货联系人
	private String refund_deliver_address;//退货收件地址
	/**
	 * The mobile is kept as a String, so leading zeros and signs stay exactly as given and nothing
	 * checks its format.
	 */
	private String refund_deliver_mobile;//退货联系人电话

	public String getRefund_deliver_user() {
		return refund_deliver_user;
	}
	public void setRefund_deliver_user(String refund_deliver_user) {
		this.refund_deliver_user = refund_deliver_user;
	}
	public String getRefund_deliver_address() {
		return refund_deliver_address;
	}
	public void setRefund_deliver_address(String refund_deliver_address) {
		this.refund_deliver_address = refund_deliver_address;
	}
	public String getRefund_deliver_mobile() {
		return refund_deliver_mobile;
	}
	public void setRefund_deliver_mobile(String refund_deliver_mobile) {
		this.refund_deliver_mobile = refund_deliver_mobile;
	}


}
