/*
 * Holds one saved login as four public strings (user id, login name, login time and gesture), each
 * also reachable through a getter and setter, with no checks on the values.
 */
package com.bratarel.licai.model;

public class UserRecord {
	public String userId;
	public String loginName;
	public String loginTime;
	public String gesture;
	public String getUserId() {
		return userId;
	}
	public String getLoginTime() {
		return loginTime;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getGesture() {
		return gesture;
	}
	public void setGesture(String gesture) {
		this.gesture = gesture;
	}


}
