/*
 * Wraps a collected shop as an id plus its detailed values object. Both are serializable state set
 * by callers, and the nested object is null until setShopCollectValues runs.
 */
package com.ll.yhc.values;

import java.io.Serializable;

public class CollectShop implements Serializable {
    private int id;
	private static final long serialVersionUID = 1L;
    private CollectShopValues shopCollectValues;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public CollectShopValues getShopCollectValues() {
		return shopCollectValues;
	}
	public void setShopCollectValues(CollectShopValues shopCollectValues) {
		this.shopCollectValues = shopCollectValues;
	}
    
}
