/*
 * Pairs a total commission, kept as a String, with an ArrayList of ShopValues entries in one
 * Serializable object.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfitListValues implements Serializable {
    /**
     * Set independently of commission_list; the class never recomputes the total from the list.
     */
    private String total_commission;
    private ArrayList<ShopValues> commission_list;

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public ArrayList<ShopValues> getCommission_list() {
        return commission_list;
    }

    public void setCommission_list(ArrayList<ShopValues> commission_list) {
        this.commission_list = commission_list;
    }
}
