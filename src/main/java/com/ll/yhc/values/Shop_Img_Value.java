/*
 * Pairs an image_height String with a list of maps from String keys to untyped Object values, so
 * readers must cast each value they take out.
 */
package com.ll.yhc.values;

import java.util.ArrayList;
import java.util.HashMap;

public class Shop_Img_Value {
	private String image_height;
	private ArrayList<HashMap<String, Object> > image_list;
	public String getImage_height() {
		return image_height;
	}
	public void setImage_height(String image_height) {
		this.image_height = image_height;
	}
	public ArrayList<HashMap<String, Object>> getImage_list() {
		return image_list;
	}
	public void setImage_list(ArrayList<HashMap<String, Object>> image_list) {
		this.image_list = image_list;
	}


}
