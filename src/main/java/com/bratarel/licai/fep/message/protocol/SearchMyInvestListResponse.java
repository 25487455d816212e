/*
 * Holds the investment-list result: account-wide totals plus one ElementInvestList record per
 * holding, and each holding can carry an operation history, a debt list and contract entries. The
 * three nested record types implement Parcelable by hand. Each pairs a writeToParcel method with a
 * Parcel constructor that must read the same values in the same order, and each exposes a static
 * CREATOR built from a separate creator class. ElementInvestList writes its nested lists with
 * writeList, so InvestOption and InvestContract items travel inside the parent parcel and are
 * rebuilt with the class loader passed to readList.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.InvestContractCreator;
import app.parcel.InvestListCreator;
import app.parcel.InvestOptionCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchMyInvestListResponse extends ResponseSupport {

    /**
     * Boxed, unlike the double totals below, so it can be null; unboxing it into an int while it
     * is null throws NullPointerException.
     */
    public Integer totalrows;
    public double expectedAmount;           // 预期收益
    public double nextAmount;               // 次期收益
    public double investAmount;             // 持有金额
    public double receivedInterest;         // 已收利息
    public double collectedAmount;         // 已收本息
    public double receivableAmount;         // 待收本息

    public List<ElementInvestList> investList;
    public double giftMoneyAmountUsed;   // 体验金抵扣部分
    public double creditIncome;   // 信用卡收益
    public double netIncome;           // 净赚利息
    public double expectedCredit;           // 预期信用卡
    public double netIncomeForRmb;           // 净赚现金

    /**
     * Passes "searchMyInvestList" to the inherited setMessageId as soon as an instance exists,
     * before any field is filled.
     */
    public SearchMyInvestListResponse() {
        setMessageId("searchMyInvestList");
    }

    /**
     * One holding, parcelable so it can pass between Android components. Only fields handled in
     * writeToParcel survive that trip.
     */
    public static class ElementInvestList extends ResponseSupport implements Parcelable {
        // 列表信息
        public boolean isAutoInvest;
        public long investId;                   // 投资项目的Id
        public boolean isGreenHand;             // 是否新手标
        public boolean isDebt;                  // 是否是债权
        public boolean isDueDate;               // 是否定期
        public boolean isDebting;               // 是否正在转让中
        public int tradeEffectType;             // 是否投标计息，用于判断是否可以赎回，1 代表投标计息，2 代表满标计息
        public String title;                   // 标的名称
        public String status;                  // 还款状态
        public String repaytype;                // 还款方式：等额本息  按月分期 到期本息  一次付清
        public int type;                        // 还款类型，1 是按月分期，2 是一次付清
        public int repayTypeCode;               // 变现类型，1 是中等，2 是快速，3 是闪电，4 是定期，5 是债转
        public String nextRepayDate;            // 下次还款日期

        public String releaseDate;              // 发标时间
        public String use;
        public String code;
        public double amount;                   // 标的金额
        public String term;                     // 标的期限
        public double interest;                 // 标的年化利率
        public double increaseRate;             // 标的平台加息
        public String startTime;                // 起息日期
        public String endDate;                  // 债权到期时间
        public double progress;                 // 标的进度
        /**
         * Gson's SerializedName maps the JSON key loanId onto this lower-case field, so the Java
         * name can change without touching the wire format, but the annotation value cannot.
         */
        @SerializedName("loanId")
        public String loanid;                   // 借款标号
        public String investDate;               // 出借时间
        public double investAmount;             // 持有金额
        public double giftMoneyAmount;          // 体验金抵扣部分
        public double actualPayment;            // 实付
        public double netIncome;            // 净赚利息
        public double creditCount;            // 信用卡


        // 待收资金
        public double toBeCollectedAmount;      // 待收本息
        public double receivableAmount;         // 应收回款金额
        public double expectedAmount;           // 预期收益
        public double toBeCollectedInterest;    // 待收利息
        public double nextRepayAmount;          // 下期服务费（收益）
        public double toBeCollectedPrincipal;   // 待收本金

        // 已收收益
        public double collectedAmount;          // 累计收益（已收本息）
        public double collectedInterest;          // 累计收益（已收利息）
        public double collectedPrincipal;        // 累计收益（已收本金）
        public String leftTerm;                 // 剩余期限

        // 资金流向
        public double creditPercentage;         // 信用卡抵扣比例，只返回数值，比如下发10.0，APP显示可用10.0%
        public double totalDebtOwnedAmount;     // 债权还款金额
        public String lastRepayDate;            // 上期还款日期
        public double lastRepayAmount;          // 上期还款金额

        public List<InvestOption> operationHistory;
        public List<SearchDebtListResponse.ElementDebtList> debtList;
        public List<InvestContract> contracts;


        /**
         * Turns the code into a display label: only 1 gives "投标计息"; every other value, including 2
         * and an unset 0, gives "满标计息".
         */
        public String getTradeEffectType() {
            return tradeEffectType == 1 ? "投标计息" : "满标计息";
        }
        /**
         * Android finds this field by the exact name CREATOR when it rebuilds instances from a
         * parcel, so it must stay public, static and named this way.
         */
        public static final Creator CREATOR = new InvestListCreator();

        /**
         * Must read in exactly the order writeToParcel writes: one long, eight ints (three codes,
         * then five flags), 21 doubles, 14 strings and three lists. Moving, adding or dropping a
         * read on only one side shifts every later value, so later fields receive bytes that were
         * written for other fields.
         */
        public ElementInvestList(Parcel p) {
            super();
            investId = p.readLong();
            tradeEffectType = p.readInt();
            repayTypeCode = p.readInt();
            type = p.readInt();
            // Booleans travel as ints; any non-zero value reads back as true, matching the 1 or 0
            // that writeToParcel stores.
            isGreenHand = p.readInt() != 0;
            isDebt = p.readInt() != 0;
            isDueDate = p.readInt() != 0;
            isDebting = p.readInt() != 0;
            isAutoInvest = p.readInt() != 0;
            amount = p.readDouble();
            interest = p.readDouble();
            increaseRate = p.readDouble();
            creditPercentage = p.readDouble();
            toBeCollectedAmount = p.readDouble();
            toBeCollectedInterest = p.readDouble();
            toBeCollectedPrincipal = p.readDouble();
            progress = p.readDouble();
            nextRepayAmount = p.readDouble();
            investAmount = p.readDouble();
            giftMoneyAmount = p.readDouble();
            actualPayment = p.readDouble();
            netIncome = p.readDouble();
            creditCount = p.readDouble();
            collectedAmount = p.readDouble();
            collectedPrincipal = p.readDouble();
            collectedInterest = p.readDouble();
            lastRepayAmount = p.readDouble();
            expectedAmount = p.readDouble();
            receivableAmount = p.readDouble();
            totalDebtOwnedAmount = p.readDouble();
            // readValue pairs with writeValue, which records a type tag before each value, so a
            // null String comes back as null instead of failing.
            loanid = (String) p.readValue(String.class.getClassLoader());
            title = (String) p.readValue(String.class.getClassLoader());
            term = (String) p.readValue(String.class.getClassLoader());
            leftTerm = (String) p.readValue(String.class.getClassLoader());
            status = (String) p.readValue(String.class.getClassLoader());
            nextRepayDate = (String) p.readValue(String.class.getClassLoader());
            startTime = (String) p.readValue(String.class.getClassLoader());
            releaseDate = (String) p.readValue(String.class.getClassLoader());
            use = (String) p.readValue(String.class.getClassLoader());
            lastRepayDate = (String) p.readValue(String.class.getClassLoader());
            investDate = (String) p.readValue(String.class.getClassLoader());
            endDate = (String) p.readValue(String.class.getClassLoader());
            repaytype = (String) p.readValue(String.class.getClassLoader());
            code = (String) p.readValue(String.class.getClassLoader());
            // Raw ArrayList: readList fills it with whatever objects the parcel holds, rebuilt
            // through the given class loader, with no check on element type.
            ArrayList list = new ArrayList();
            p.readList(list, InvestOption.class.getClassLoader());
            // An empty list read back becomes null, so after a round trip operationHistory,
            // debtList and contracts are each either non-empty or null, and callers must check for
            // null.
            operationHistory = list.size() > 0 ? list : null;
            ArrayList list2 = new ArrayList();
            p.readList(list2, SearchDebtListResponse.ElementDebtList.class.getClassLoader());
            debtList = list2.size() > 0 ? list2 : null;
            ArrayList list3 = new ArrayList();
            p.readList(list3, InvestContract.class.getClassLoader());
            contracts = list3.size() > 0 ? list3 : null;
        }

        /**
         * 0 says the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(investId);
            dest.writeInt(tradeEffectType);
            dest.writeInt(repayTypeCode);
            dest.writeInt(type);
            // Stored as 1 or 0 because the constructor reads each flag back with readInt.
            dest.writeInt(isGreenHand ? 1 : 0);
            dest.writeInt(isDebt ? 1 : 0);
            dest.writeInt(isDueDate ? 1 : 0);
            dest.writeInt(isDebting ? 1 : 0);
            dest.writeInt(isAutoInvest ? 1 : 0);
            dest.writeDouble(amount);
            dest.writeDouble(interest);
            dest.writeDouble(increaseRate);
            dest.writeDouble(creditPercentage);
            dest.writeDouble(toBeCollectedAmount);
            dest.writeDouble(toBeCollectedInterest);
            dest.writeDouble(toBeCollectedPrincipal);
            dest.writeDouble(progress);
            dest.writeDouble(nextRepayAmount);
            dest.writeDouble(investAmount);
            dest.writeDouble(giftMoneyAmount);
            dest.writeDouble(actualPayment);
            dest.writeDouble(netIncome);
            dest.writeDouble(creditCount);
            dest.writeDouble(collectedAmount);
            dest.writeDouble(collectedPrincipal);
            dest.writeDouble(collectedInterest);
            dest.writeDouble(lastRepayAmount);
            dest.writeDouble(expectedAmount);
            dest.writeDouble(receivableAmount);
            dest.writeDouble(totalDebtOwnedAmount);
            dest.writeValue(loanid);
            dest.writeValue(title);
            dest.writeValue(term);
            dest.writeValue(leftTerm);
            dest.writeValue(status);
            dest.writeValue(nextRepayDate);
            dest.writeValue(startTime);
            dest.writeValue(releaseDate);
            dest.writeValue(use);
            dest.writeValue(lastRepayDate);
            dest.writeValue(investDate);
            dest.writeValue(endDate);
            dest.writeValue(repaytype);
            dest.writeValue(code);
            // writeList also accepts a null list; items are written with writeValue, so each
            // element must be a type Parcel.writeValue supports, or the write throws.
            dest.writeList(operationHistory);
            dest.writeList(debtList);
            dest.writeList(contracts);
        }

    }

    /**
     * One entry of a holding's operation history, parceled as two Strings.
     */
    public static class InvestOption implements Parcelable {
        public String operationDate;    // 操作时间
        public String operation;        // 操作

        /**
         * Reads operationDate, then operation, the same order in which writeToParcel writes them.
         */
        public InvestOption(Parcel p) {
            super();

            operationDate = (String) p.readValue(String.class.getClassLoader());
            operation = (String) p.readValue(String.class.getClassLoader());
        }

        /**
         * Looked up by name when a parcel rebuilds InvestOption items inside ElementInvestList's
         * operationHistory.
         */
        public static final Creator CREATOR = new InvestOptionCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(operationDate);
            dest.writeValue(operation);
        }
    }

    /**
     * One contract entry with a name and a preview link, parceled as two Strings.
     */
    public static class InvestContract implements Parcelable {
        public String previewUrl;
        public String name;

        /**
         * Reads name first, then previewUrl, following writeToParcel rather than the field
         * declaration order; swapping either side would exchange the two values.
         */
        public InvestContract(Parcel p) {
            super();

            name = (String) p.readValue(String.class.getClassLoader());
            previewUrl = (String) p.readValue(String.class.getClassLoader());
        }

        /**
         * Located by this exact name when contracts lists are read back from a parcel.
         */
        public static final Creator CREATOR = new InvestContractCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(name);
            dest.writeValue(previewUrl);
        }
    }

}
