/*
 * Request with id "searchMoneyRecordList" for a page of account money records, filtered by record
 * type and account type. The constants give the values that each filter accepts.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 会员资金记录列表
 */
public class SearchMoneyRecordListRequest extends RequestSupport {
    public SearchMoneyRecordListRequest() {
        super();
        setMessageId("searchMoneyRecordList");
    }

    //全部充值提现
    public static final int RECODE_TYPE_ALL = 0;
    //充值
    public static final int RECODE_TYPE_INCOME = 1;
    //提现
    public static final int RECODE_TYPE_OUTCOME = 2;

    //资金
    public static final int RECODE_KIND_ACCOUNT = 1;
    //联豆
    public static final int RECODE_KIND_LIANDOU = 2;
    //委托赎回本金,联赎小金库
    public static final int RECODE_Redeem_Return = 3;

    /**
     * pageno and pagesize are boxed and stay null until they are set.
     */
    public Integer pageno;//页数
    public Integer pagesize;
    /**
     * Takes a RECODE_TYPE constant; left unset it is 0, which equals RECODE_TYPE_ALL.
     */
    public int recordtype;
    /**
     * Takes RECODE_KIND_ACCOUNT, RECODE_KIND_LIANDOU or RECODE_Redeem_Return. Left unset it is 0,
     * which matches none of these constants.
     */
    public int accountType; //账户类型  1.账户余额 2.莲豆

    public Integer getPageno() {
        return pageno;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public int getRecordtype() {
        return recordtype;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setPageno(Integer pageno) {
        this.pageno = pageno;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public void setRecordtype(int recordtype) {
        this.recordtype = recordtype;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

}
