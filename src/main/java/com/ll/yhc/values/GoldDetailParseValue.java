/*
 * Pairs an integer gold total with a list of GoldValue entries. The total is stored separately and
 * is not computed from the list.
 */
package com.ll.yhc.values;

import java.util.List;

public class GoldDetailParseValue {
	
	private int gold;
	private List<GoldValue> list;
	
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public List<GoldValue> getList() {
		return list;
	}
	public void setList(List<GoldValue> list) {
		this.list = list;
	}

}
