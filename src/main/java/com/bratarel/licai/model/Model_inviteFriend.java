/*
 * Holds one invite record: a name, a reward count and a time string. rewardCount starts at 0, the
 * two strings start null, and the three-argument constructor sets all of them at once.
 */
package com.bratarel.licai.model;

public class Model_inviteFriend {
	public String name;
	public int rewardCount =0;
	public String time ;
	public Model_inviteFriend() {
	}
	public String getName() {
		return name;
	}
	public int getRewardCount() {
		return rewardCount;
	}
	public String getTime() {
		return time;
	}
	public void setName(String username) {
		this.name = username;
	}
	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}
	public void setTime(String regtime) {
		this.time = regtime;
	}
	public Model_inviteFriend(String name, int rewardCount, String time) {
		super();
		this.name = name;
		this.rewardCount = rewardCount;
		this.time = time;
	}
	
}
