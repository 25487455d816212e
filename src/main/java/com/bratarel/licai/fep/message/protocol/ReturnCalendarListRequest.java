/*
 * Request with message id "projectInvestmentPhases" that filters investment phases. Each field
 * left null stays unset, and status takes one of the Status constants.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 还款日历 request
 *
 */
public class ReturnCalendarListRequest extends RequestSupport {

  /**
   * There is no explicit super() call, but Java still runs the RequestSupport constructor first,
   * so the session id is captured the same way as in the other requests.
   */
  public ReturnCalendarListRequest() { setMessageId("projectInvestmentPhases"); }

  /**
   * id，项目投资期次ID
   */
  public Long id;
  /**
   * projectInvestmentId，个人投资ID
   */
  public Long projectInvestmentId;
  /**
   * projectId，项目ID
   */
  public Long projectId;

  /**
   * includes
   */
  public List<String> includes;

  /**
   * 期次状态
   */
  public String status;

  /**
   * 期次还款日期（应还日）
   */
  public String dueDate;

  /**
   * 期次实际还款日期（实际已还日）
   */
  public String repaidAt;

  public static final class Status {

    // 已还
    public static final String REPAID = "Repaid";
    // 款待收
    public static final String INITIAL = "Initial";
    // 还款中
    public static final String REPAYING = "Repaying";
  }
}
