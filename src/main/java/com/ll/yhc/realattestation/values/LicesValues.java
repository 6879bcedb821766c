/*
 * Holds one licence or certificate entry as id, name and path strings, readable only through
 * getters.
 */
package com.ll.yhc.realattestation.values;

/**
 * 资质证照
 */
public class LicesValues {
    private String id;
    private String name;
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
