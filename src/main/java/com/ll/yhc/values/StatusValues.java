/*
 * Carries status data: an api version, an error code and error text, a message, a map from keys to
 * error lists, and Android update fields. getError_message and setError_message both work on the
 * message field, but the getter prefers the errors map whenever it is non-empty.
 */
package com.ll.yhc.values;

import java.util.List;
import java.util.Map;

public class StatusValues {
	private String api_version;
	private int error_code;
	private String error;
	private String message;
	private String android_version;
	private String android_download_source;
	private String android_download_url;
	
	private Map<String, List<String>> errors;
	
	private String update_info;

	public Map<String, List<String>> getErrors() {
		return errors;
	}

	public void setErrors(Map<String, List<String>> errors) {
		this.errors = errors;
	}

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public String getError_message() {
		// With errors null or empty, this returns message. Otherwise it returns the first string
		// of the first list in the map's iteration order; for example, {"mobile": ["bad", "long"]}
		// gives "bad". An empty first list makes get(0) throw IndexOutOfBoundsException.
		if (null == errors || errors.size() == 0) {
			return message;
		} else {
			return errors.values().iterator().next().get(0);
		}
	}

	/**
	 * Writes message, so after this call getMessage returns the new text while getError_message
	 * still returns the errors entry whenever errors is non-empty.
	 */
	public void setError_message(String error_message) {
		this.message = error_message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getApi_version() {
		return api_version;
	}

	public void setApi_version(String api_version) {
		this.api_version = api_version;
	}

	public String getAndroid_version() {
		return android_version;
	}

	public void setAndroid_version(String android_version) {
		this.android_version = android_version;
	}

	public String getAndroid_download_source() {
		return android_download_source;
	}

	public void setAndroid_download_source(String android_download_source) {
		this.android_download_source = android_download_source;
	}

	public String getAndroid_download_url() {
		return android_download_url;
	}

	public void setAndroid_download_url(String android_download_url) {
		this.android_download_url = android_download_url;
	}

	public String getUpdate_info() {
		return update_info;
	}

	public void setUpdate_info(String update_info) {
		this.update_info = update_info;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
