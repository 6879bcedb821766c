/*
 * Serializable, read-only holder for the shop an order belongs to: numeric id, name, logo address,
 * and customer service phone number kept as a string.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * 订单所属店铺
 */
public class OrderShop implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String service_tel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getService_tel() {
        return service_tel;
    }
}
