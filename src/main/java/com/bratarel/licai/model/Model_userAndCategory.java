/*
 * Links a user id to a category id under its own uuid. The three-argument constructor takes the
 * uuid, then the category id, then the user id, so swapping the last two arguments would compile
 * silently because both are Strings.
 */
package com.bratarel.licai.model;

public class Model_userAndCategory {
	public String uuid;
	public String categoryIdString;
	public String  userIdString;
	public String getCategoryIdString() {
		return categoryIdString;
	}
	public String getUserIdString() {
		return userIdString;
	}
	public String getUuid() {
		return uuid;
	}
	public void setCategoryIdString(String categoryIdString) {
		this.categoryIdString = categoryIdString;
	}
	public void setUserIdString(String userIdString) {
		this.userIdString = userIdString;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public Model_userAndCategory() {
		super();
	}
	public Model_userAndCategory(String uuid, String categoryIdString,
			String userIdString) {
		super();
		this.uuid = uuid;
		this.categoryIdString = categoryIdString;
		this.userIdString = userIdString;
	}
	
}
