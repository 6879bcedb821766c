/*
 * Mutable province node for address selection: a name and its list of cities, both filled through
 * setters, as XmlParserHandler does while it parses.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 省份（地址选择用，来自 assets/city.xml）：名称与下属城市。
 */
public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
