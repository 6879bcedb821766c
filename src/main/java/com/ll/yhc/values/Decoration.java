/*
 * Holds one decoration setting, the image address for a header background, as a plain read-write
 * string property.
 */
package com.ll.yhc.values;

public class Decoration {
	
	private String header_background_image;

	public String getHeader_background_image() {
		return header_background_image;
	}

	public void setHeader_background_image(String header_background_image) {
		this.header_background_image = header_background_image;
	}
	
}
