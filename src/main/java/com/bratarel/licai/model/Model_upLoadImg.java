/*
 * Records one uploaded image: its uuid, url, category id, an int status and the user it belongs
 * to. The five-argument constructor takes them in that order; the no-argument constructor leaves
 * the strings null and status 0 for the setters to fill.
 */
package com.bratarel.licai.model;

public class Model_upLoadImg {
	public String uuidString;
	public String url;
	public String categoryIdString;
	public int status;
	//当前图片是属于哪个用户的
	public String userId;
	public String getCategoryIdString() {
		return categoryIdString;
	}
	public int getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public String getUserId() {
		return userId;
	}
	public String getUuidString() {
		return uuidString;
	}
	public void setCategoryIdString(String categoryIdString) {
		this.categoryIdString = categoryIdString;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUuidString(String uuidString) {
		this.uuidString = uuidString;
	}
	public Model_upLoadImg() {
	}
	public Model_upLoadImg(String uuidString, String url,
			String categoryIdString, int status, String userId) {
		super();
		this.uuidString = uuidString;
		this.url = url;
		this.categoryIdString = categoryIdString;
		this.status = status;
		this.userId = userId;
	}

}
