/*
 * Holds the full detail record of one product: identity and text, stock and delivery data,
 * original and current prices, promotions, share links, SKU and attribute lists, reviews, a
 * favorite flag, the shop and a minimum purchase count. The current price has two accessor pairs,
 * getD_price/setD_price and getPrice/setPrice, and both read and write the single price field, so
 * a value written through either pair is seen through both. Stock, sale_amount and is_fav are held
 * as strings, so callers must parse them.
 */
package com.ll.yhc.values;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsValues implements Serializable {
	private int id;// 商品的id
	private String title;// 商品的名字
	private String keywords;// 分享的关键字
	private String desc;// 商品的描述
	/**
	 * Stock is text, not a number. Callers comparing it with a purchase quantity must parse it
	 * first, and null means the value was never set.
	 */
	private String stock;

	private String main_pic;// 商品的图片
	private String[] detail_pic_list;// 商品详情列表
	/**
	 * The delivery fee is kept as text, so any arithmetic that combines it with the float prices
	 * needs a conversion first.
	 */
	private String deliver_fee;
	private float c_price;// 商品原价
	/**
	 * This is the single backing field for the current price, shared by the D_price and Price
	 * accessor pairs.
	 */
	private float price;// 商品现价
	private List<GoodsActivityValues> activity;
	private String share_url;
	private String share_goods_image;
	private String[] deliver_from_city;// 派送的城市列表
	/**
	 * Holds the selectable variants. setSkuValues stores the given list itself, so later edits to
	 * that list are visible here.
	 */
	private ArrayList<SkuValues> skuValues;// 选择商品列表,里面是sku数组

	/**
	 * gavValues and sku_gav_list have the same element type but are separate lists, so setting one
	 * leaves the other unchanged.
	 */
	private ArrayList<GavValues> gavValues;// 规格参数数组
	private ArrayList<GavValues> sku_gav_list;// 规格参数数组
	/**
	 * 商品已售的数量
	 */
	private String sale_amount;
	private ArrayList<GoodesDetailsComment> comment;
	private String detail_url;
	private String sid;
	
	
	/**
	 * 是否收藏的标记
	 */
	private String is_fav;
	
	private Shop shop;

	/**
	 * Defaults to 0 when never set, because no initializer is given.
	 */
	private int min_buy_num;
	
	/**
	 * 现价
	 * @param price
	 */
	public void setD_price(float price) {
		// Writes the same field that setPrice writes. For example, after setD_price(59.0f),
		// getPrice() returns 59.0.
		this.price = price;
		
	}

	public float getC_price() {
		return c_price;
	}

	public void setC_price(float c_price) {
		this.c_price = c_price;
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

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public String[] getDetail_pic_list() {
		return detail_pic_list;
	}

	public void setDetail_pic_list(String[] detail_pic_list) {
		this.detail_pic_list = detail_pic_list;
	}

	public String[] getDeliver_from_city() {
		return deliver_from_city;
	}

	public void setDeliver_from_city(String[] deliver_from_city) {
		this.deliver_from_city = deliver_from_city;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public ArrayList<GavValues> getGavValues() {
		return gavValues;
	}

	public void setGavValues(ArrayList<GavValues> gavValues) {
		this.gavValues = gavValues;
	}

	public ArrayList<SkuValues> getSkuValues() {
		return skuValues;
	}

	public void setSkuValues(ArrayList<SkuValues> skuValues) {
		this.skuValues = skuValues;
	}

	public ArrayList<GoodesDetailsComment> getComment() {
		return comment;
	}

	public void setComment(ArrayList<GoodesDetailsComment> comment) {
		this.comment = comment;
	}

	public String getSale_amount() {
		return sale_amount;
	}

	public void setSale_amount(String sale_amount) {
		this.sale_amount = sale_amount;
	}

	public ArrayList<GavValues> getSku_gav_list() {
		return sku_gav_list;
	}

	public void setSku_gav_list(ArrayList<GavValues> sku_gav_list) {
		this.sku_gav_list = sku_gav_list;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getIs_fav() {
		return is_fav;
	}

	public void setIs_fav(String is_fav) {
		this.is_fav = is_fav;
	}

	public String getDeliver_fee() {
		return deliver_fee;
	}

	public void setDeliver_fee(String deliver_fee) {
		this.deliver_fee = deliver_fee;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	/**
	 * Reads price, the field written by both setD_price and setPrice, so it always equals
	 * getPrice().
	 */
	public float getD_price() {
		return price;
	}

	

	
	
	public List<GoodsActivityValues> getActivity() {
		return activity;
	}

	public void setActivity(List<GoodsActivityValues> activity) {
		this.activity = activity;
	}

	public String getShare_goods_image() {
		return share_goods_image;
	}

	public void setShare_goods_image(String share_goods_image) {
		this.share_goods_image = share_goods_image;
	}

	/**
	 * Returns the same value as getD_price; the two getters are interchangeable.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getMin_buy_num() {
		return min_buy_num;
	}

	public void setMin_buy_num(int min_buy_num) {
		this.min_buy_num = min_buy_num;
	}

	
}
