/*
 * Response describing one loan in detail: title, repayment type and dates, term, amounts, invest
 * counts, status, progress, borrower, assurer and investment limits, plus a list of contract
 * entries. Its fields come in two kinds: public fields, some of which also have getters and
 * setters, and private fields reached only through accessors. Every accessor just reads or writes
 * its field with no checks. The constructor stamps the message id searchLoanDetail, and both the
 * class and its Contract entries are Serializable, so an instance can also go through Java object
 * serialization.
 */
package com.bratarel.licai.fep.message.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization derives this class's version id from its shape, so adding, removing or
 * retyping a field changes that id, and instances serialized earlier then fail to read back.
 */
public class SearchLoanDetailResponse extends ResponseSupport implements Serializable{

    /**
     * Public fields without accessors, such as contracts, biddingCopies and valueDayName, are read
     * and written directly by Gson as public fields. Renaming one of them changes its JSON
     * key.
     */
    public String title;

    /**
     * Fields that are public and also have accessors, such as this one, can be changed directly or
     * through the setter; both paths reach the same storage and neither validates the value.
     */
    public String repaytype;

    /**
     * Times and dates such as startTime, nextRepayDate and endtime are kept as raw strings;
     * nothing here parses them or checks their format.
     */
    private String startTime;
    
    public int term;
    
    public String nextRepayDate;
    
    /**
     * Money values are doubles, so sums carry binary rounding; for example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round or format before display or comparison.
     */
    public double nextamount;
    
    public int investCount;
    
    public double investAmount;

    public int status;

    public String statusName;

    /**
     * setProgress stores any double as given and does not clamp it to a range.
     */
    public double progress;
    
    public double repayedamount;


    /**
     * The string id is separate from the int loanid below; the two are read and written
     * independently.
     */
    private String id;
    /**
     * The Java name loanid and the JSON key loanId differ only in case. The annotation supplies
     * the key, so renaming the field keeps the JSON unchanged, while editing the annotation value
     * changes it.
     */
    @SerializedName("loanId")
    public int loanid;


    private String assureSlogan;

    private String hasCompanyAssure;

    public double creditPercentage;

    public double creditCount;
    public double netincome;
    /**
     * Private doubles such as this one are reachable only through their getters and setters, not
     * as public fields.
     */
    private double incrementalInvestNum;
    private double bonusLBnumber;
    private double totalInterest;
    private double howMuchPer;
    
    public String borrower;
    public String code;
    public double interest;
    public double amount;
    private double subjectamount;
    private String safetype;
    /**
     * monthlyamount is text, unlike the numeric amount fields, so any arithmetic on it needs
     * parsing first.
     */
    private String monthlyamount;
    private String prepayment;
    private String loanpic;
    private String producttype;
    private String endtime;
    private String use;
    private int borrowid;
    private int type;


    private String assureName;

    private String slogan;

    private double minimumInvestNum;
    private int totalNumber;
    private int individualInvestNum;
    private int assignmentLimit;
    private int valueDay;
    /**
     * A boxed Boolean, so it is null until set and getIsGreenHand can return null; unboxing that
     * null into a boolean throws NullPointerException.
     */
    private Boolean isGreenHand;

    /**
     * Has no initializer, so it stays null until assigned; callers that iterate it must check for
     * null first.
     */
    public List<Contract> contracts;

    public String contractPreviewUrl;

    public int biddingCopies;

    public String tradeEffectName;

    /**
     * A boxed Integer, so an unset value is null rather than 0, unlike int fields such as
     * biddingCopies above.
     */
    public Integer tradeEffectType;

    public String valueDayName;

    /**
     * Uses the same message id as SearchLoanDetailRequest, so a request and its response share
     * searchLoanDetail.
     */
    public SearchLoanDetailResponse() {
        this.setMessageId("searchLoanDetail");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRepaytype() {
        return repaytype;
    }

    public void setRepaytype(String repaytype) {
        this.repaytype = repaytype;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAssureName() {
        return assureName;
    }

    public void setAssureName(String assureName) {
        this.assureName = assureName;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getAssureSlogan() {
        return assureSlogan;
    }

    public void setAssureSlogan(String assureSlogan) {
        this.assureSlogan = assureSlogan;
    }

    public String getHasCompanyAssure() {
        return hasCompanyAssure;
    }

    public void setHasCompanyAssure(String hasCompanyAssure) {
        this.hasCompanyAssure = hasCompanyAssure;
    }

    public double getCreditPercentage() {
        return creditPercentage;
    }

    public void setCreditPercentage(double creditPercentage) {
        this.creditPercentage = creditPercentage;
    }

    public double getCreditCount() {
        return creditCount;
    }

    public void setCreditCount(double creditCount) {
        this.creditCount = creditCount;
    }

	public String getNextRepayDate() {
		return nextRepayDate;
	}

	public void setNextRepayDate(String nextRepayDate) {
		this.nextRepayDate = nextRepayDate;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	public int getInvestCount() {
		return investCount;
	}

	public void setInvestCount(int investCount) {
		this.investCount = investCount;
	}

	public double getNetincome() {
		return netincome;
	}

	public void setNetincome(double netincome) {
		this.netincome = netincome;
	}

	public String getBorrower() {
		return borrower;
	}

	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}

	public int getLoanid() {
		return loanid;
	}

	public void setLoanid(int loanid) {
		this.loanid = loanid;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getNextamount() {
		return nextamount;
	}

	public void setNextamount(double nextamount) {
		this.nextamount = nextamount;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSafetype() {
		return safetype;
	}

	public void setSafetype(String safetype) {
		this.safetype = safetype;
	}

	public String getMonthlyamount() {
		return monthlyamount;
	}

	public void setMonthlyamount(String monthlyamount) {
		this.monthlyamount = monthlyamount;
	}

	public String getPrepayment() {
		return prepayment;
	}

	public void setPrepayment(String prepayment) {
		this.prepayment = prepayment;
	}

	public String getLoanpic() {
		return loanpic;
	}

	public void setLoanpic(String loanpic) {
		this.loanpic = loanpic;
	}

	public String getProducttype() {
		return producttype;
	}

	public void setProducttype(String producttype) {
		this.producttype = producttype;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getUse() {
		return use;
	}

	public void setUse(String use) {
		this.use = use;
	}

	public int getBorrowid() {
		return borrowid;
	}

	public void setBorrowid(int borrowid) {
		this.borrowid = borrowid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getSubjectamount() {
		return subjectamount;
	}

	public void setSubjectamount(double subjectamount) {
		this.subjectamount = subjectamount;
	}

	public double getRepayedamount() {
		return repayedamount;
	}

	public void setRepayedamount(double repayedamount) {
		this.repayedamount = repayedamount;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}


    public double getMinimumInvestNum() {
    	return minimumInvestNum;
    }

    public void setMinimumInvestNum(double minimumInvestNum) {
    	this.minimumInvestNum = minimumInvestNum;
    }

    public double getIncrementalInvestNum() {
    	return incrementalInvestNum;
    }

    public void setIncrementalInvestNum(double incrementalInvestNum) {
    	this.incrementalInvestNum = incrementalInvestNum;
    }
    
    public double getBonusLBnumber() {
    	return bonusLBnumber;
    }

    public void setBonusLBnumber(double bonusLBnumber) {
    	this.bonusLBnumber = bonusLBnumber;
    }
    
    public double getTotalInterest() {
    	return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
    	this.totalInterest = totalInterest;
    }
    
    public double getHowMuchPer() {
    	return howMuchPer;
    }

    public void setHowMuchPer(double howMuchPer) {
    	this.howMuchPer = howMuchPer;
    }

    public int getTotalNumber() {
    	return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
    	this.totalNumber = totalNumber;
    }
    
    public int getIndividualInvestNum() {
    	return individualInvestNum;
    }

    public void setIndividualInvestNum(int individualInvestNum) {
    	this.individualInvestNum = individualInvestNum;
    }
    
    public int getAssignmentLimit() {
    	return assignmentLimit;
    }

    public void setAssignmentLimit(int assignmentLimit) {
    	this.assignmentLimit = assignmentLimit;
    }

    public int getValueDay() {
    	return valueDay;
    }

    public void setValueDay(int valueDay) {
    	this.valueDay = valueDay;
    }

    public Boolean getIsGreenHand() {
        return isGreenHand;
    }

    public void setIsGreenHand(Boolean isGreenHand) {
        this.isGreenHand = isGreenHand;
    }

    /**
     * Static nested and Serializable, so the entries in the contracts list can be serialized along
     * with the response; it has two public strings and no accessors.
     */
    public static class Contract implements Serializable {
        public String name;
        public String previewUrl;
    }
}
