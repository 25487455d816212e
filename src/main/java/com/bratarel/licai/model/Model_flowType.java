/*
 * Maps a flow type code to its Chinese label. For example, "1100" returns 提现, while a code not
 * among the 15 entries returns null. The map is rebuilt on every call.
 */
package com.bratarel.licai.model;

import java.util.HashMap;

/**
 * 流水展示类型
 * 
 */
public class Model_flowType {
	/**
	 * 获取类型对应的汉字含义
	 */
	public static String getValueOfType(String key) {
		HashMap<String, String> typeMap = new HashMap<String, String>();
		typeMap.put("100", "充值");
		typeMap.put("220", "回收本金");
		typeMap.put("230", "回收利息");
		typeMap.put("260", "收到逾期罚息");
		typeMap.put("300", "借款成功");
		typeMap.put("600", "债权转让");
		typeMap.put("650", "流标");
		typeMap.put("1100", "提现");
		typeMap.put("1200", "偿还本息");
		typeMap.put("1260", "借款逾期罚息");
		typeMap.put("1350", "投标");
		typeMap.put("1400", "债权转让手续费");
		typeMap.put("1500", "借款手续费");
		typeMap.put("1510", "借款逾期滞纳金");
		typeMap.put("1550", "风险保证金");
		return typeMap.get(key);
	}
}
