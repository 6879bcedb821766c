package com.ll.yhc.values;

import java.util.List;

/**
 * 市（city.xml 地址选择）
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
