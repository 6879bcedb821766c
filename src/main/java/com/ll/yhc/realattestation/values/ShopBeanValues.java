/*
 * Describes one shop for display: an id, name, logo and header image, area, bind mobile, and two
 * sale figures. Every field is a String, including the count and amount, so callers parse numbers
 * themselves and must cope with null or non-numeric text. ShopValues nests one instance of this
 * bean next to a commission value.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * shop bean
 */
public class ShopBeanValues implements Serializable{

    private String id;
    private String logo;
    private String name;
    /**
     * The count is text rather than an int. Sorting or summing it needs parsing first; compared as
     * strings, "10" sorts before "9".
     */
    private String sale_goods_count;
    /**
     * The amount is also text, so decimal handling and rounding are left to whoever parses it.
     */
    private String sale_amount;
    private String header_background_image;
    private String area;
    private String bind_mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSale_goods_count() {
        return sale_goods_count;
    }

    public void setSale_goods_count(String sale_goods_count) {
        this.sale_goods_count = sale_goods_count;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getHeader_background_image() {
        return header_background_image;
    }

    public void setHeader_background_image(String header_background_image) {
        this.header_background_image = header_background_image;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

}
