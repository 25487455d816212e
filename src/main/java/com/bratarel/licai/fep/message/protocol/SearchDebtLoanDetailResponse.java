/*
 * Flat response shape for the detail of one debt: loan terms, amounts, copy counts, fees, dates as
 * strings and contracts. It sets the message id "searchDebtLoanDetail", like its request, and is
 * Serializable.
 */
package com.bratarel.licai.fep.message.protocol;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.List;

/**
 * Suppresses Android lint's ParcelCreator check, which reports Parcelable classes that lack a
 * CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class SearchDebtLoanDetailResponse extends ResponseSupport implements Serializable{

	public SearchDebtLoanDetailResponse(){
        super();
        this.setMessageId("searchDebtLoanDetail");
	}

	public int loanId;
	
	public String title;
	
	public double interest;
	
	public double amount;
	
	public double leftAmount;
	
	public String realEndTime;
	
	public double creditRate;
	
	public int status;
	
	public double annualInterestRate;
	
	public String openTime;
	
	public String openEndTime;
	
	public String assureNote;
	
	public int originInvestId;
	
	public String repaytype;
	
	public int debtId;
	
	public int canSellCopies;
	
	public int debtUserId;
	
	public int leftDays;
	
	public double unitAmount;
	
	public double progress;
	
	public double leftToCollectedAmount;
	
	public double beforeDebtCollectedAmount;
	
	public int beforeDebtRepaidPhaseCount;
	
	public int originCopies;
	
	public double biddingAmount;
	
	public double acturalAmount;
	
	public double lossAmount;
	
	public double transferFee;
	
	public double totalInterest;
	
	public String valueDayName;
	
	public String tradeEffectName;
	
	public int leftCopies;

    /**
     * debtFee is private and has only a getter, so other code can read it but not set it.
     */
    private double debtFee;
	
	/**
	 * Reuses the contract element type of SearchLoanDetailResponse instead of defining its own.
	 */
	public List<SearchLoanDetailResponse.Contract> contracts;
	
	/**
	 * Boxed Double, so these two fields stay null when no value is assigned, unlike the primitive
	 * fields above.
	 */
	public Double discountRate;
	
	public Double discount;

    public double getDebtFee() {
        return debtFee;
    }
}
