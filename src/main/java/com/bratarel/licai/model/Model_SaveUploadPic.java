/*
 * Keeps the picture names per upload category in two static maps that are shared across the whole
 * process. arrMapName starts with all five category keys mapped to null, and arrPicName starts
 * empty. Both getters return the live maps rather than copies, so changes by any caller are seen
 * by every other caller.
 */
package com.bratarel.licai.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用来记录页面里面输入的信息，
 * 全部写到Model中，
 * 以供需要的时候使用
 * 
 */
public class Model_SaveUploadPic {
	/**
	 * 身份证
	 */
	public static final String IDCARD = "0";
	/**
	 * 征信
	 */
	public static final String CREDIT = "1";
	/**
	 * 工资条
	 */
	public static final String SALARY = "2";
	/**
	 * 当前城市
	 */
	public static final String NOWCITY = "3";
	/**
	 * 当前工作
	 */
	public static final String NOWWORK = "4";
	/**
	 * 要记录图片的信息的Map
	 */
	public static HashMap<String, ArrayList<String>> arrPicName = new HashMap<String, ArrayList<String>>();
	
	/**
	 * 不存放名字的Map
	 */
	public static HashMap<String, ArrayList<String>> arrMapName = new HashMap<String, ArrayList<String>>();
	static {
		// Every key is present but maps to null, so containsKey is true while get returns null
		// until a caller puts a list.
		arrMapName.put(IDCARD, null);
		arrMapName.put(CREDIT, null);
		arrMapName.put(SALARY, null);
		arrMapName.put(NOWCITY, null);
		arrMapName.put(NOWWORK, null);
	}
	/**
	 * 获取到要上传图片名字
	 */
	public static HashMap<String, ArrayList<String>> getArrPicName() {
		return arrPicName;
	}
	public static HashMap<String, ArrayList<String>> getArrMapName() {
		return arrMapName;
	}
	
}
