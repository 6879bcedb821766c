/*
 * Holds a shop dashboard snapshot: counts and money figures in today and yearstoday pairs, the
 * nested ShopBeanValues, and the merchant status, type and site, each behind a plain getter and
 * setter. Unlike its sibling value classes, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.ll.yhc.realattestation.values;

public class MyShopValues {

    private int shop_paid_count;

    /**
     * A binary float, so decimal amounts such as 0.1 are stored approximately and sums can drift
     * by small fractions.
     */
    private float earnest_money;
    /**
     * The daily figures are Strings, so comparing a today value with its yearstoday counterpart
     * needs both parsed first.
     */
    private String today_money_amount;
    private String yearstoday_money_amount;
    private String today_pay_count;
    private String yearstoday_pay_count;
    private String today_view_count;
    private String yearstoday_view_count;
    private ShopBeanValues shop;
    /**
     * merchant_status is a String while merchant_type below is an int, so they are compared
     * differently, with equals and == respectively.
     */
    private String merchant_status;

    private int merchant_type;
    private String merchant_site;

    public int getShop_paid_count() {
        return shop_paid_count;
    }

    public void setShop_paid_count(int shop_paid_count) {
        this.shop_paid_count = shop_paid_count;
    }

    public float getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(float earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getToday_money_amount() {
        return today_money_amount;
    }

    public void setToday_money_amount(String today_money_amount) {
        this.today_money_amount = today_money_amount;
    }

    public String getYearstoday_money_amount() {
        return yearstoday_money_amount;
    }

    public void setYearstoday_money_amount(String yearstoday_money_amount) {
        this.yearstoday_money_amount = yearstoday_money_amount;
    }

    public String getToday_pay_count() {
        return today_pay_count;
    }

    public void setToday_pay_count(String today_pay_count) {
        this.today_pay_count = today_pay_count;
    }

    public String getYearstoday_pay_count() {
        return yearstoday_pay_count;
    }

    public void setYearstoday_pay_count(String yearstoday_pay_count) {
        this.yearstoday_pay_count = yearstoday_pay_count;
    }

    public String getToday_view_count() {
        return today_view_count;
    }

    public void setToday_view_count(String today_view_count) {
        this.today_view_count = today_view_count;
    }

    public String getYearstoday_view_count() {
        return yearstoday_view_count;
    }

    public void setYearstoday_view_count(String yearstoday_view_count) {
        this.yearstoday_view_count = yearstoday_view_count;
    }

    /**
     * Returns the nested ShopBeanValues reference itself, or null until set, so changes made
     * through it alter this snapshot.
     */
    public ShopBeanValues getShop() {
        return shop;
    }

    public void setShop(ShopBeanValues shop) {
        this.shop = shop;
    }

    public String getMerchant_status() {
        return merchant_status;
    }

    public void setMerchant_status(String merchant_status) {
        this.merchant_status = merchant_status;
    }

    public int getMerchant_type() {
        return merchant_type;
    }

    public void setMerchant_type(int merchant_type) {
        this.merchant_type = merchant_type;
    }

    public String getMerchant_site() {
        return merchant_site;
    }

    public void setMerchant_site(String merchant_site) {
        this.merchant_site = merchant_site;
    }
}
