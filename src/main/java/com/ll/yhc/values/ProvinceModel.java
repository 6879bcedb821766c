package com.ll.yhc.values;

import java.util.List;

/**
 * 省（city.xml 地址选择）
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
