/*
 * A city with its name and list of AreaValue districts, both read-only, plus a select flag that
 * has the only setter.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 城市
 */
public class CityValue {
    private String name;
    private List<AreaValue> a_list;
    private boolean select;

    public String getName() {
        return name;
    }

    public List<AreaValue> getA_list() {
        return a_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
