/*
 * Holds three URL strings, for login, registration and a splash image, as plain properties.
 * Nothing validates them, and each getter returns null until its setter has been called.
 */
package com.ll.yhc.values;

public class BaseURL {
	private String url_login;
	private String url_regist;
	private String url_splashimg;
	
	public String getUrl_login() {
		return url_login;
	}
	public void setUrl_login(String url_login) {
		this.url_login = url_login;
	}
	public String getUrl_regist() {
		return url_regist;
	}
	public void setUrl_regist(String url_regist) {
		this.url_regist = url_regist;
	}
	public String getUrl_splashimg() {
		return url_splashimg;
	}
	public void setUrl_splashimg(String url_splashimg) {
		this.url_splashimg = url_splashimg;
	}
	
}
