/*
 * Serializable delivery address with an id, recipient name, phone, city parts, area, street
 * address and default flag. The name, phone, city and address have setters; the id, area and
 * default flag are read-only.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserAddress implements Serializable {
    private int id;
    private String name;
    private String mobile;
    /**
     * The city is an array of region name parts. The getter returns the stored array and the
     * setter stores the array it is given, so changes made through either reach this object.
     */
    private String[] city;
    private String area;
    private String address;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String[] getCity() {
        return city;
    }

    public void setCity(String[] city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }
}
