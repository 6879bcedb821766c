/*
 * Describes one collected product for serialization: its id, text, two prices, a share link and
 * the linked shop record. Readers that only need the price to display call getShowPrice, which
 * yields the current price rather than the original one.
 */
package com.ll.yhc.values;

import java.io.Serializable;

/**
 * @category收藏商品的信息
 */
public class CollectProductValues implements Serializable {
	/**
	 * @category收藏商品的id
	 */
    private int id;
	/**
	 * The explicit value 1 means Java serialization does not derive a version number from the
	 * class layout, so field changes alone do not cause a version mismatch.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String main_pic;
	private String desc;
	private float c_price;//商品原价
	private float d_price;//商品现价
	private String share_url;//商品分享链接
	private CollectProductShop collectProductShop;// 商品对应的商铺信息
	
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
	public String getMain_pic() {
		return main_pic;
	}
	public void setMain_pic(String main_pic) {
		this.main_pic = main_pic;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public float getC_price() {
		return c_price;
	}
	public void setC_price(float c_price) {
		this.c_price = c_price;
	}
	public float getD_price() {
		return d_price;
	}
	public void setD_price(float d_price) {
		this.d_price = d_price;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public CollectProductShop getCollectProductShop() {
		return collectProductShop;
	}
	public void setCollectProductShop(CollectProductShop collectProductShop) {
		this.collectProductShop = collectProductShop;
	}
	/**
	 * Returns d_price unchanged. For example, with c_price 99.0 and d_price 59.0 it returns 59.0,
	 * so changing which price is shown only requires editing this method.
	 */
	public float getShowPrice() {
		
		return d_price;
	}
	/**
	 * Static accessor that exposes the serialization version constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	
}
