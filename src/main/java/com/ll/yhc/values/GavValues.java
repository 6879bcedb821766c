/*
 * Describes one product attribute: its name, an is_sku marker and its list of values. is_sku is a
 * String rather than a boolean, so callers have to compare its text, and nothing here interprets
 * it.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.ArrayList;

public class GavValues implements Serializable{
	private String name;//属性名称
	private String is_sku;
	private ArrayList<Gav_List_Values> v_list;//属性数组
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIs_sku() {
		return is_sku;
	}
	public void setIs_sku(String is_sku) {
		this.is_sku = is_sku;
	}
	public ArrayList<Gav_List_Values> getV_list() {
		return v_list;
	}
	public void setV_list(ArrayList<Gav_List_Values> v_list) {
		this.v_list = v_list;
	}
	
}
