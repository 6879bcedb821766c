/*
 * A district with a name and a numeric code, both read-only, plus a select flag that is the only
 * field with a setter.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 区县
 */
public class AreaValue implements Serializable {
    private String name;
    private int code;
    private boolean select;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
