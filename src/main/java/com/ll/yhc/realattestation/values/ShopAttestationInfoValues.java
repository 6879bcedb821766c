/*
 * Holds one set of attestation details as plain mutable fields: text values, single picture
 * references, and two arrays for lists of pictures or entries. No method computes or validates
 * anything. Each getter returns its field exactly as stored and each setter replaces it, so null
 * passes straight through in both directions. The class is Serializable but declares no
 * serialVersionUID, so the runtime derives one from the class shape, and adding, removing or
 * retyping a field changes it.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 获取认证信息 返回值
 */
public class ShopAttestationInfoValues implements Serializable{

    private String name;
    private String business_license_no;
    private String legal_person_name;
    private String lp_id_card_no;
    private String area;
    /**
     * The array is kept by reference. getOther_license_pics hands back this same array, so writing
     * into it changes this object; replace it through the setter instead.
     */
    private String[] other_license_pics;
    private String business_license_pic;
    private String lp_id_card_front;
    private String lp_id_card_back;
    private String lp_id_card_person;
    /**
     * The same reference sharing applies here. The field stays null until setAptitude_list is
     * called, so callers must check for null before reading its length.
     */
    private String[] aptitude_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public void setLegal_person_name(String legal_person_name) {
        this.legal_person_name = legal_person_name;
    }

    public String getLp_id_card_no() {
        return lp_id_card_no;
    }

    public void setLp_id_card_no(String lp_id_card_no) {
        this.lp_id_card_no = lp_id_card_no;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String[] getOther_license_pics() {
        return other_license_pics;
    }

    public void setOther_license_pics(String[] other_license_pics) {
        this.other_license_pics = other_license_pics;
    }

    public String getBusiness_license_pic() {
        return business_license_pic;
    }

    public void setBusiness_license_pic(String business_license_pic) {
        this.business_license_pic = business_license_pic;
    }

    public String getLp_id_card_front() {
        return lp_id_card_front;
    }

    public void setLp_id_card_front(String lp_id_card_front) {
        this.lp_id_card_front = lp_id_card_front;
    }

    public String getLp_id_card_back() {
        return lp_id_card_back;
    }

    public void setLp_id_card_back(String lp_id_card_back) {
        this.lp_id_card_back = lp_id_card_back;
    }

    public String getLp_id_card_person() {
        return lp_id_card_person;
    }

    public void setLp_id_card_person(String lp_id_card_person) {
        this.lp_id_card_person = lp_id_card_person;
    }

    public String[] getAptitude_list() {
        return aptitude_list;
    }

    public void setAptitude_list(String[] aptitude_list) {
        this.aptitude_list = aptitude_list;
    }
}
