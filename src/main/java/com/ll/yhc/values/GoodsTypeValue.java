/*
 * One node in a goods category tree: id, name and picture, a child list of the same type for
 * subcategories, and a select flag that is the only settable field.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeValue {
    private int id;
    private String name;
    private String pic;
    private List<GoodsTypeValue> child;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<GoodsTypeValue> getChild() {
        return child;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
