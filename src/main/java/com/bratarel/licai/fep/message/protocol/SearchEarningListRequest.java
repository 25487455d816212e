/*
 * Request with id "searchEarnings" for a page of received earnings. All fields are boxed, so unset
 * ones stay null.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 已收（收益）
 */
public class SearchEarningListRequest extends RequestSupport {

  public SearchEarningListRequest() {
    super();
    setMessageId("searchEarnings");
  }

  public Integer pageno;
  //页数
  public Integer pagesize;
  //分页大小
  public Long projectInvestmentId;
  public Long projectId;
}
