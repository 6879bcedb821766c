/*
 * Carries the verification fields as a Serializable object, exposing each through a getter and
 * setter that store and return values unchanged.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 实名认证相关的字段
 */
public class AttestationInfoValues implements Serializable {

//    id_card_name 身份证姓名
    private String id_card_name;
//    id_card_no 身份证号
    private String id_card_no;
//    phone 手机号
    private String phone;
//    address 地址
    private String address;
//    id_card_list 身份证列表
    private String[] id_card_list;
//    secret_key 找回密码密钥
    private String secret_key;
//aptitude_list 资质列表
    private String[] aptitude_list;

//    business_license_pic 营业执照
    private String business_license_pic;


    public String getId_card_name() {
        return id_card_name;
    }

    public void setId_card_name(String id_card_name) {
        this.id_card_name = id_card_name;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes this
     * object's state.
     */
    public String[] getId_card_list() {
        return id_card_list;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setId_card_list(String[] id_card_list) {
        this.id_card_list = id_card_list;
    }

    public String getSecret_key() {
        return secret_key;
    }

    /**
     * An ordinary field, so it is written into the serialized form along with all the others.
     */
    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    /**
     * Shares the array in the same way as id_card_list: the array is returned as is, and is null
     * if never set.
     */
    public String[] getAptitude_list() {
        return aptitude_list;
    }

    public void setAptitude_list(String[] aptitude_list) {
        this.aptitude_list = aptitude_list;
    }

    public String getBusiness_license_pic() {
        return business_license_pic;
    }

    public void setBusiness_license_pic(String business_license_pic) {
        this.business_license_pic = business_license_pic;
    }
}
