/*
 * Carries the content of one decoration block: a goods list, custom HTML, carousel images and the
 * carousel height. This class does not decide which of these a block uses, and any list or string
 * left unset stays null.
 */
package com.ll.yhc.values;

import java.util.List;

public class DecorationItemDataBean {

	private List<GoodsValues> goods_list;//显示的商品列表
	private String html;//自定义的html内容
	private List<ShopPicUrlBean> image_list;//用于显示轮播图的图片
	
	/**
	 * Stored as a String rather than a number, so layout code must parse it before using it.
	 */
	private String image_height;// 轮播图的高度
	
	public String getImage_height() {
		return image_height;
	}

	public void setImage_height(String image_height) {
		this.image_height = image_height;
	}

	public List<GoodsValues> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<GoodsValues> goods_list) {
		this.goods_list = goods_list;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public List<ShopPicUrlBean> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<ShopPicUrlBean> image_list) {
		this.image_list = image_list;
	}
	
	
}
