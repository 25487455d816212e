/*
 * Reply to getUploadPic listing pictures as pairs of type and name. Unlike most messages here, its
 * fields are private and reached only through getters and setters. That applies to both the list
 * and each ElementPicList entry, so callers must read and fill them through the accessors.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetUploadPicResponse extends ResponseSupport {

	public GetUploadPicResponse() {
		this.setMessageId("getUploadPic");
	}

	public static class ElementPicList {
		private String pictype;
		private String picname;

		public String getPictype() {
			return pictype;
		}

		public void setPictype(String pictype) {
			this.pictype = pictype;
		}

		public String getPicname() {
			return picname;
		}

		public void setPicname(String picname) {
			this.picname = picname;
		}
	}
	
	private List<ElementPicList> picList;

	public List<ElementPicList> getPicList() {
		return picList;
	}

	public void setPicList(List<ElementPicList> picList) {
		this.picList = picList;
	}
}
