/*
 * A mutable holder for a district's name and zipcode strings, each with its own setter.
 */
package com.ll.yhc.values;

/**
 * 区县（地址选择用，来自 assets/city.xml）：名称与区划代码。
 */
public class DistrictModel {

	private String name;
	private String zipcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
