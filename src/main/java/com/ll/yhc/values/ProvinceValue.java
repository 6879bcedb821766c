/*
 * Province entry with a name and a read-only city list; only the select flag has a setter, so it
 * is the one value that can change after creation.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 省份
 */
public class ProvinceValue {
    private String name;
    private List<CityValue> c_list;
    private boolean select;

    public String getName() {
        return name;
    }

    public List<CityValue> getC_list() {
        return c_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
