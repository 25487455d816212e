/*
 * Holds a page of RedeemView records with totalrows. Each record splits an application into
 * amount, principal, interest, transfer discount, fee and expected amount, with an int status and
 * its display text carried separately.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchRedeemAppliesResponse extends ResponseSupport {

    public int totalrows;

    public List<RedeemView> redeemApplyList;


    /**
     * Static nested record, so it can be created without an enclosing response.
     */
    public static class RedeemView {
        public long id;
        public String projectName;
        public double amount;
        public double principal;
        public double interest;

        public double redeemedPrincipal;          // 已兑付本息

        public double transferDiscount;     // 折让

        public double fee;                  // 手续费

        public double expectedAmount;       // 预计到账金额

        public int status;                  // 兑付状态 1 2 3 4 5
        public String statusDisplay;        // 待审核 待兑付 已兑付 部分兑付 审核失败

        public int redeemQuitType;              // 1中转   2 快退   3 闪退 

        public String createdAt;
        public String completedAt;




    }


}
