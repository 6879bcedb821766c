/*
 * Holds one delivery-fee record as a Serializable object in which every field, fees and flags
 * included, is a String passed through unchanged by its getter and setter. The fee fields form
 * three parallel groups, jzh_, jz_ and other_, each with start, start_fee, extra and extra_fee.
 * Code that reads one group usually needs the matching accessors of the others.
 */
package com.ll.yhc.realattestation.values;

import java.io.Serializable;

/**
 * 物流信息的类
 */
public class DeliveryValues implements Serializable {
    private String name;
    /**
     * First of the jzh_ group; the jz_ and other_ groups below repeat the same four-field shape,
     * so a change to one group's fields should be mirrored in the others.
     */
    private String jzh_start;
    /**
     * The fee is kept as text, so callers must parse it and handle null or non-numeric text before
     * doing arithmetic.
     */
    private String jzh_start_fee;
    private String jzh_extra;
    private String jzh_extra_fee;
    private String jz_start;
    private String jz_start_fee;
    private String jz_extra;
    private String jz_extra_fee;
    private String other_start;
    private String other_start_fee;
    private String other_extra;
    private String other_extra_fee;
    /**
     * is_free and is_default are Strings, not booleans, so their values are compared as text; the
     * class applies no mapping.
     */
    private String is_free;
    /**
     * Unlike the int ids in the neighbouring value classes, this id is a String, so it is compared
     * with equals rather than ==.
     */
    private String id;
    private String is_default;
    private String sid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJzh_start() {
        return jzh_start;
    }

    public void setJzh_start(String jzh_start) {
        this.jzh_start = jzh_start;
    }

    public String getJzh_start_fee() {
        return jzh_start_fee;
    }

    public void setJzh_start_fee(String jzh_start_fee) {
        this.jzh_start_fee = jzh_start_fee;
    }

    public String getJzh_extra() {
        return jzh_extra;
    }

    public void setJzh_extra(String jzh_extra) {
        this.jzh_extra = jzh_extra;
    }

    public String getJzh_extra_fee() {
        return jzh_extra_fee;
    }

    public void setJzh_extra_fee(String jzh_extra_fee) {
        this.jzh_extra_fee = jzh_extra_fee;
    }

    public String getJz_start() {
        return jz_start;
    }

    public void setJz_start(String jz_start) {
        this.jz_start = jz_start;
    }

    public String getJz_start_fee() {
        return jz_start_fee;
    }

    public void setJz_start_fee(String jz_start_fee) {
        this.jz_start_fee = jz_start_fee;
    }

    public String getJz_extra() {
        return jz_extra;
    }

    public void setJz_extra(String jz_extra) {
        this.jz_extra = jz_extra;
    }

    public String getJz_extra_fee() {
        return jz_extra_fee;
    }

    public void setJz_extra_fee(String jz_extra_fee) {
        this.jz_extra_fee = jz_extra_fee;
    }

    public String getOther_start() {
        return other_start;
    }

    public void setOther_start(String other_start) {
        this.other_start = other_start;
    }

    public String getOther_start_fee() {
        return other_start_fee;
    }

    public void setOther_start_fee(String other_start_fee) {
        this.other_start_fee = other_start_fee;
    }

    public String getOther_extra() {
        return other_extra;
    }

    public void setOther_extra(String other_extra) {
        this.other_extra = other_extra;
    }

    public String getOther_extra_fee() {
        return other_extra_fee;
    }

    public void setOther_extra_fee(String other_extra_fee) {
        this.other_extra_fee = other_extra_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
