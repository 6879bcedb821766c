/*
 * Read-only id and value strings for one attribute value, Serializable.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 规格属性值
 */
public class Gav_List_Values implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
