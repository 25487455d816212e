/*
 * Request for the main account earnings views. requestType picks which list or total is asked for,
 * using one of the string constants in the nested Type class, and the constructor sets the
 * dailyEarnings message id.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 主账户-我的收益 请求BO
 */
public class GetDailyEarningsRequest extends BaseListRequestSupport {
    //创建时间
    public String createdAt;

    /**
     * Expected to hold one of the Type constants. It is a free String, so this class does not
     * check the value and passes any other text through as is.
     */
    public String requestType;

    public GetDailyEarningsRequest() {
        setMessageId("dailyEarnings");
    }

    /**
     * Holder of constants only. Each value is spelled exactly like its constant name, so
     * Type.List_Amount sends the string List_Amount and Type.Total_Project_Interest sends
     * Total_Project_Interest.
     */
    public static final class Type {
        /**
         * 累计收益
         */
        public static final String List_Interest = "List_Interest";
        /**
         * 已收本息
         */
        public static final String List_Amount = "List_Amount";
        /**
         * 未到期利息
         */
        public static final String List_Due_Daily_Interest = "List_Due_Daily_Interest";
        /**
         * 成员奖励
         */
        public static final String List_MemberBonuses = "List_MemberBonuses";
        /**
         * 在投金额
         */
        public static final String Total_Project_Amount = "Total_Project_Amount";
        /**
         * 持有集合/收益累计
         */
        public static final String Total_Project_Interest = "Total_Project_Interest";
        /**
         * 昨日收益
         */
        public static final String YesterDay_Project_Interest = "YesterDay_Project_Interest";
        /**
         * 已收利息
         */
        public static final String Received_Project_Due_Interest = "Received_Project_Due_Interest";
        /**
         * 预期利息
         */
        public static final String Excepted_Project_Due_Interest = "Excepted_Project_Due_Interest";
    }
}
