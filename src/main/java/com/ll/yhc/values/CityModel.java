/*
 * A mutable holder for a city name and its list of DistrictModel entries. The setter stores the
 * given list reference, and the list is null until it is set.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 城市（地址选择用，来自 assets/city.xml）：名称与下属区县。
 */
public class CityModel {

	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
