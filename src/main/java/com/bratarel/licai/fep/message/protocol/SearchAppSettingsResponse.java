/*
 * Reply listing app settings as code/value pairs, each with a login flag. totalrows is boxed and
 * stays null when the reply omits it.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

public class SearchAppSettingsResponse  extends ResponseSupport {

	public List<settingView> settings;
	public Integer totalrows;

	public static class settingView implements Serializable {
		public String code;    //编号
		public boolean isLogin;
		public String value;        //值
	}

}
