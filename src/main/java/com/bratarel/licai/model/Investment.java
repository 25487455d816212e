/*
 * Plain Serializable record that ties a debt and loan id to copies, gift money ids and a session
 * id.
 */
package com.bratarel.licai.model;

import java.io.Serializable;

/**
 * 投资数据结构
 */
public class Investment implements
        Serializable {
    public long debtId;
    public long loanId;
    public String copies;
    public double redEnvelopeMoneys;//红包金额
    public String giftMoneyIds;
    public String sessionId;
}
