/*
 * Query fields for message id "searchRedeemItems"; the boxed Long and Integer fields stay null
 * until set, and statuses takes several status codes at once as an int array.
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchRedeemItemsRequest extends RequestSupport {
	public Long redeemId;
	public int[] statuses; // 查询状态, 0: 待兑付； 1: 已兑付；  
	public Integer pagesize;
	public Integer pageno;


	
	/**
	 * Boxes the long, so after this call redeemId is never null.
	 */
	public void setRedeemId(long redeemId) {
		this.redeemId = redeemId;
	}
	public SearchRedeemItemsRequest() {
		setMessageId("searchRedeemItems");
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
