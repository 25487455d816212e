/*
 * Reply listing debt-transfer entries along with a total row count. Each entry is Parcelable: it
 * is written to and read from a Parcel field by field in one fixed order. The raw Creator for
 * entries comes from DebtListCreator.
 */
package com.bratarel.licai.fep.message.protocol;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.parcel.DebtListCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资人债权转让列表(客户端接口)
 */
@SuppressLint("ParcelCreator")
public class SearchDebtListResponse extends ResponseSupport {

    //需要列表数据
    public List<ElementDebtList> debtList;
    //总条数
    public int totalrows;

    /**
     * Calls the inherited setMessageId, which does nothing on responses, so no id is stored.
     */
    public SearchDebtListResponse() {
        super();
        setMessageId("searchDebtList");
    }

    /**
     * One transfer entry. SerializedName maps the JSON keys debtId and loanId onto the lowercase
     * fields debtid and loanid.
     */
    public static class ElementDebtList implements Parcelable {

        // 债权id
        @SerializedName("debtId")
        public long debtid;
        //标的id
        @SerializedName("loanId")
        public long loanid;
        //待收本金
        public double toBeCollectedPrincipal;
        //待收利息
        public double toBeCollectedInterest;
        // 原始投资id
        public long originInvestId;
        // 债权人
        public long debtUserId;
        // 利息（元）
        public double interest;
        //债权实际期限
        public int debtCopies;
        // 债权期数
        public double creditRate;
        // 债权系数
        public double annualInterestRate;
        // 年化利率
        public int status;
        // 状态 1代表转让中不可投
        public String openTime;
        // 发布日期
        public String openEndTime;
        //募集结束时间
        public double amount;
        // 单价（元）
        public double leftAmount;
        // 剩余份额（元）
        public double biddingAmount;
        // 已投份额（元）
        public double acturalAmount;
        //有效份额
        public double debtFee;
        // 转让费用（元）
        public double lossAmount;
        // 预计损失（元）
        public int beforeDebtRepaidPhaseCount;
        //已还款期数
        public double beforeDebtCollectedAmount;
        //已回款（元）
        public String title;
        // 标题
        public String statusName;
        // 状态描述，若为转让中，且存在降级投资（降级至当前债权份额为0），则显示转让(降级回款中)
        public String nextRepayDate;
        //下个回款日期（仅转让状态显示）
        public String startDate;
        //起息日期
        public String endDate;
        //还款日期
        public double investAmount;
        //投资总额
        public double principalInterest;
        //本息和（元）
        public int investorId;
        //投资用户id
        public int leftDays;
        //剩余天数
        public double unitAmount;
        //单份金额
        public double leftToCollectedAmount;
        //剩余待收金额
        public double progress;
        //转让进度
        public double creditPercentage;
        //债权占比
        public double maxDebtRate;
        //最大折让率
        public double leftPrincipal;
        //剩余本金
        public double feeRate;
        //债权转让管理费
        public String repaytype;
        //标的还款方式
        public String code;
        //用户邮箱
        public double discount;
        //折扣
        public double discountRate;
        //折让率
        public List<SearchLoanDetailResponse.Contract> contracts;//合同列表

        /**
         * Reads fields in exactly the order writeToParcel writes them, starting with loanid and
         * then debtid and ending with the contract list. Any change to one method must be mirrored
         * in the other, or values land in the wrong fields.
         */
        public ElementDebtList(Parcel in) {
            this.loanid = in.readLong();
            this.debtid = in.readLong();
            this.originInvestId = in.readLong();
            this.interest = in.readDouble();
            // The Parcel stores no field names, so swapping two adjacent double reads would still
            // compile and silently exchange those values.
            this.creditRate = in.readDouble();
            this.annualInterestRate = in.readDouble();
            this.status = in.readInt();
            // Strings go through readValue and writeValue, which carry a type marker, so a null
            // string is kept distinct from an empty one.
            this.openTime = (String) in.readValue(String.class.getClassLoader());
            this.openEndTime = (String) in.readValue(String.class.getClassLoader());
            this.amount = in.readDouble();
            this.leftAmount = in.readDouble();
            this.biddingAmount = in.readDouble();
            this.acturalAmount = in.readDouble();
            this.debtFee = in.readDouble();
            this.lossAmount = in.readDouble();
            this.beforeDebtRepaidPhaseCount = in.readInt();
            this.beforeDebtCollectedAmount = in.readDouble();
            this.title = (String) in.readValue(String.class.getClassLoader());
            this.statusName = (String) in.readValue(String.class.getClassLoader());
            this.nextRepayDate = (String) in.readValue(String.class.getClassLoader());
            this.startDate = (String) in.readValue(String.class.getClassLoader());
            this.endDate = (String) in.readValue(String.class.getClassLoader());
            // debtCopies is read here, after the date strings, to match its slot in writeToParcel
            // rather than its declaration order.
            this.debtCopies = in.readInt();
            this.investAmount = in.readDouble();
            this.principalInterest = in.readDouble();
            // investorId is an int while the other ids are long, so it uses readInt and writeInt.
            this.investorId = in.readInt();
            this.leftDays = in.readInt();
            this.progress = in.readDouble();
            this.creditPercentage = in.readDouble();
            this.maxDebtRate = in.readDouble();
            this.leftPrincipal = in.readDouble();
            this.feeRate = in.readDouble();
            this.repaytype = (String) in.readValue(String.class.getClassLoader());
            this.code = (String) in.readValue(String.class.getClassLoader());
            // Reading ends with the two to-be-collected amounts and the contracts. debtUserId,
            // unitAmount, leftToCollectedAmount, discount and discountRate are neither read nor
            // written, so after a round trip through a Parcel they hold their default zero.
            this.toBeCollectedPrincipal=in.readDouble();
            this.toBeCollectedInterest=in.readDouble();
            // A fresh list is created first because readList fills an existing list; the class
            // loader of Contract is used to rebuild its elements.
            this.contracts = new ArrayList<SearchLoanDetailResponse.Contract>();
            in.readList(contracts, SearchLoanDetailResponse.Contract.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // Zero tells Android that no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // loanid is written before debtid, the reverse of their declaration order; the
            // constructor reads them in this same order.
            dest.writeLong(this.loanid);
            dest.writeLong(this.debtid);
            dest.writeLong(this.originInvestId);
            dest.writeDouble(this.interest);
            dest.writeDouble(this.creditRate);
            dest.writeDouble(this.annualInterestRate);
            dest.writeInt(this.status);
            dest.writeValue(this.openTime);
            dest.writeValue(this.openEndTime);
            dest.writeDouble(this.amount);
            dest.writeDouble(this.leftAmount);
            dest.writeDouble(this.biddingAmount);
            dest.writeDouble(this.acturalAmount);
            dest.writeDouble(this.debtFee);
            dest.writeDouble(this.lossAmount);
            dest.writeInt(this.beforeDebtRepaidPhaseCount);
            dest.writeDouble(this.beforeDebtCollectedAmount);
            dest.writeValue(this.title);
            dest.writeValue(this.statusName);
            dest.writeValue(this.nextRepayDate);
            dest.writeValue(this.startDate);
            dest.writeValue(this.endDate);
            dest.writeInt(this.debtCopies);
            dest.writeDouble(this.investAmount);
            dest.writeDouble(this.principalInterest);
            dest.writeInt(this.investorId);
            dest.writeInt(this.leftDays);
            dest.writeDouble(this.progress);
            dest.writeDouble(this.creditPercentage);
            dest.writeDouble(this.maxDebtRate);
            dest.writeDouble(this.leftPrincipal);
            dest.writeDouble(this.feeRate);
            dest.writeValue(this.repaytype);
            dest.writeValue(this.code);
            dest.writeDouble(this.toBeCollectedPrincipal);
            dest.writeDouble(this.toBeCollectedInterest);
            // contracts is written last. A null list is written as a negative count, so the
            // constructor's readList adds nothing and it comes back as an empty list.
            dest.writeList(contracts);
        }

        //序列化器
        public static final Creator CREATOR = new DebtListCreator();
    }


}
