/*
 * SAX callbacks build the province tree as the parser walks the file, tracking the current
 * province and city. A province start tag appends a new province, a city start tag appends to the
 * current province, and a district start tag appends to the current city. Read the result with
 * getDataList only after parsing has finished.
 */
package com.ll.yhc.wheel.widget;

import com.ll.yhc.values.CityModel;
import com.ll.yhc.values.DistrictModel;
import com.ll.yhc.values.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX 解析 assets/city.xml 的省市区三级数据，按文件顺序得到省份列表：
 * &lt;province name="…"&gt;&lt;city name="…"&gt;&lt;district name="…" zipcode="…"/&gt;…&lt;/city&gt;…&lt;/province&gt;，
 * 根元素名随意。
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * This is the final result; getDataList returns this same list, not a copy, so it fills as
     * parsing goes on.
     */
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * The current province and city are the only state carried between callbacks; each is null
     * outside its element.
     */
    private ProvinceModel provinceModel;
    private CityModel cityModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Uses qName and falls back to localName when a parser passes an empty qName, as
        // namespace-aware SAX parsers may do.
        String tag = qName == null || qName.length() == 0 ? localName : qName;
        if ("province".equals(tag)) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            // Each province gets an empty city list here, so the city branch can add to it without
            // a null check.
            provinceModel.setCityList(new ArrayList<CityModel>());
            provinceList.add(provinceModel);
        } else if ("city".equals(tag) && provinceModel != null) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue("name"));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
            provinceModel.getCityList().add(cityModel);
        } else if ("district".equals(tag) && cityModel != null) {
            DistrictModel districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue("name"));
            districtModel.setZipcode(attributes.getValue("zipcode"));
            cityModel.getDistrictList().add(districtModel);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = qName == null || qName.length() == 0 ? localName : qName;
        if ("province".equals(tag)) {
            // Clearing the current node stops later cities or districts from attaching to a parent
            // that has already closed.
            provinceModel = null;
        } else if ("city".equals(tag)) {
            cityModel = null;
        }
    }
}
