/*
 * Serializable wrapper that holds a single CurrentValues object under current, which is null until
 * set.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class CouponCurrentValues implements Serializable{
	private CurrentValues current;

	public CurrentValues getCurrent() {
		return current;
	}

	public void setCurrent(CurrentValues current) {
		this.current = current;
	}
}
