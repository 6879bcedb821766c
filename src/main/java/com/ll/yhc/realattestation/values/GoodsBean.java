/*
 * Holds one goods item as a Serializable object that nests SKU specs, commission, type, delivery
 * and image objects alongside its own scalar fields. Most accessors store and return values
 * unchanged. getDetail_images is the exception: it creates an empty list on first read, so its
 * callers never receive null. A selection flag, isSelected, sits in the same object and starts
 * false. Java serialization walks every non-null nested object, so each of those types must itself
 * be Serializable for writing a GoodsBean to succeed.
 */
package com.ll.yhc.realattestation.values;

import com.ll.yhc.values.FileUri;
import com.ll.yhc.values.GoodsSpecValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBean implements Serializable {

    private int id;
    private String title;
    private String desc;
    /**
     * Price, stock and sale figures are Strings here, so arithmetic on them needs parsing plus a
     * null or non-numeric check by the caller.
     */
    private String price;
    private String stock;
    private String main_pic;
    private String share_url;
    private String sale_amount;
    private String amount_money;
    private Long create_time;
    private String sale_amount_money;
    private int tid;
    private int sdt_id;
    private String refresh_time;
    private int min_buy_num;
    /**
     * goods_sku, detail_pics and the other lists, except detail_images, have no lazy
     * initialisation and return null until set.
     */
    private List<GoodsSpecValue> goods_sku;
    private String is_violation;
    private String violation_type;
    private String violation_remark;
    private ShopCommissionValues commission;
    private String d_price;
    private List<FileUri> detail_images;
    private List<String> detail_pics;
    private ShopSortValues type;
    private String tag_url;
    private String detail_url;
    private DeliveryValues deliver;
    /**
     * Not transient, so the selection state is written and restored with the rest of the object
     * during Java serialization.
     */
    private boolean isSelected = false;


    public List<GoodsSpecValue> getGoods_sku() {
        return goods_sku;
    }

    public void setGoods_sku(List<GoodsSpecValue> goods_sku) {
        this.goods_sku = goods_sku;
    }

    public int getMin_buy_num() {
        return min_buy_num;
    }

    public void setMin_buy_num(int min_buy_num) {
        this.min_buy_num = min_buy_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getAmount_money() {
        return amount_money;
    }

    public void setAmount_money(String amount_money) {
        this.amount_money = amount_money;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }


    public List<String> getDetail_pics() {
        return detail_pics;
    }

    public void setDetail_pics(List<String> detail_pics) {
        this.detail_pics = detail_pics;
    }

    public String getTag_url() {
        return tag_url;
    }

    public void setTag_url(String tag_url) {
        this.tag_url = tag_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public DeliveryValues getDeliver() {
        return deliver;
    }

    public void setDeliver(DeliveryValues deliver) {
        this.deliver = deliver;
    }

    public ShopSortValues getType() {
        return type;
    }

    public void setType(ShopSortValues type) {
        this.type = type;
    }

    public String getSale_amount_money() {
        return sale_amount_money;
    }

    public void setSale_amount_money(String sale_amount_money) {
        this.sale_amount_money = sale_amount_money;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getSdt_id() {
        return sdt_id;
    }

    public void setSdt_id(int sdt_id) {
        this.sdt_id = sdt_id;
    }

    public String getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(String refresh_time) {
        this.refresh_time = refresh_time;
    }

    public String getIs_violation() {
        return is_violation;
    }

    public void setIs_violation(String is_violation) {
        this.is_violation = is_violation;
    }

    /**
     * A JavaBean-style boolean accessor pair, so bean introspection sees the property as selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getViolation_type() {
        return violation_type;
    }

    public void setViolation_type(String violation_type) {
        this.violation_type = violation_type;
    }

    public String getViolation_remark() {
        return violation_remark;
    }

    public void setViolation_remark(String violation_remark) {
        this.violation_remark = violation_remark;
    }

    public ShopCommissionValues getCommission() {
        return commission;
    }

    public void setCommission(ShopCommissionValues commission) {
        this.commission = commission;
    }

    /**
     * d_price is a String here, while ProfitItemValues stores a float with the same name, so
     * converting between the two needs parsing.
     */
    public String getD_price() {
        return d_price;
    }

    public void setD_price(String d_price) {
        this.d_price = d_price;
    }

    public List<FileUri> getDetail_images() {
        // Replaces a null list with a new empty ArrayList and keeps it, so an item a caller adds
        // to the returned list is stored. If setDetail_images(null) was called, the next read
        // installs a fresh empty list.
        if (detail_images == null) {
            detail_images = new ArrayList<>();
        }
        return detail_images;
    }

    /**
     * Stores the given list reference, null included, without copying; a later read of a null
     * value goes through the lazy creation in getDetail_images.
     */
    public void setDetail_images(List<FileUri> detail_images) {
        this.detail_images = detail_images;
    }
}
