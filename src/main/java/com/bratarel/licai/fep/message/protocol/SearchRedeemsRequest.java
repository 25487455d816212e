package com.bratarel.licai.fep.message.protocol;

/**
 * 查询用户赎回记录
 */
public class SearchRedeemsRequest extends RequestSupport {
    public long redeemApplyId;  // optional
    /**
     * As an int, an unset status is sent as 0, which the note lists as 待赎回part1, not as all
     * states.
     */
    public int status;          // 状态, 0: 待赎回part1 1： 待赎回part2  2: 待赎回part3  3: 已赎回；default: 所有状态, 4定期  5债权
    public int pageno;
    public int pagesize;

    public SearchRedeemsRequest() {
        setMessageId("searchRedeems");
    }
}
