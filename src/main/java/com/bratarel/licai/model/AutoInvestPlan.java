/*
 * Carries a plan between Android components by flattening its fields into a Parcel. Fields fall
 * into groups: numeric settings with matching display strings, amount bounds and rank values, a
 * sub set of settings with its own switch, three trigger switches with a message, and a list-page
 * flag. writeToParcel and the Parcel constructor must visit the same fields in the same order with
 * the same types, because a Parcel carries no field names; a new field must be added at the same
 * position in both.
 */
package com.bratarel.licai.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.invest.AutoInvestPlanCreator;

public class AutoInvestPlan implements Parcelable {

	/**
	 * The From/To pairs are stored as given; nothing in this class keeps From at or below To.
	 */
	public long id;
	public float amount;
	public int interestFrom;
	public int interestTo;
	public int termPeriodFrom;
	public int termPeriodTo;
	public int interestBearingType;
	public int guarantorType;
	
	/**
	 * Each Display string travels alongside its numeric value but is not derived from it here, so
	 * the two can disagree if only one is set.
	 */
	public boolean isEnabled;
	public String amountDisplay;
	public String interestFromDisplay;
	public String interestToDisplay;
	public String termPeriodFromDisplay;
	public String termPeriodToDisplay;
	public String interestBearingTypeDisplay;
	public String guarantorTypeDisplay;
	
	public double amountFrom;
	public double amountTo;
	public String repaymentTypes;
	public int rank;
	public double rankAmount;
	public double loanAmount;
	public String amountFromDisplay;
	public String amountToDisplay;
	
	public boolean isSubEnabled;
	public float subInterestRateFrom;
	public float subInterestRateTo;
	public int subTermPeriodFrom;
	public int subTermPeriodTo;
	public String subRepaymentTypes;
	public int subGuarantorType;
	public String subInterestRateFromDisplay;
	public String subInterestRateToDisplay;
	public String subTermPeriodFromDisplay;
	public String subTermPeriodToDisplay;
	public String subGuarantorTypeDisplay;
	
	public boolean depositTriggerEnabled;
	public boolean refundTriggerEnabled;
	public boolean enableTriggerEnabled;
	public String triggerEnabledDisplay;
	public String message;
	
	public boolean isListPageStart;
	
	/**
	 * Leaves every field at its Java default (0, false or null) for callers to fill.
	 */
	public AutoInvestPlan() {
		
	}

	/**
	 * Reads in exactly the order writeToParcel writes. One wrong read shifts every later field:
	 * reading amount with readInt instead of readFloat, for example, would misalign every value
	 * after it.
	 */
	public AutoInvestPlan(Parcel source) {
		id = source.readLong();
		amount = source.readFloat();
		interestFrom = source.readInt();
		interestTo = source.readInt();
		termPeriodFrom = source.readInt();
		termPeriodTo = source.readInt();
		interestBearingType = source.readInt();
		guarantorType = source.readInt();
		// A boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
		// back as true.
		isEnabled = source.readByte() != 0;
		// readString returns null where null was written, so every string field here can be null
		// after unparceling.
		amountDisplay = source.readString();
		interestFromDisplay = source.readString();
		interestToDisplay = source.readString();
		termPeriodFromDisplay = source.readString();
		termPeriodToDisplay = source.readString();
		interestBearingTypeDisplay = source.readString();
		guarantorTypeDisplay = source.readString();
		amountFrom = source.readDouble();
		amountTo = source.readDouble();
		repaymentTypes = source.readString();
		rank = source.readInt();
		rankAmount = source.readDouble();
		loanAmount = source.readDouble();
		amountFromDisplay = source.readString();
		amountToDisplay = source.readString();
		isSubEnabled = source.readByte() != 0;
		subInterestRateFrom = source.readFloat();
		subInterestRateTo = source.readFloat();
		subTermPeriodFrom = source.readInt();
		subTermPeriodTo = source.readInt();
		subRepaymentTypes = source.readString();
		subGuarantorType = source.readInt();
		subInterestRateFromDisplay = source.readString();
		subInterestRateToDisplay = source.readString();
		subTermPeriodFromDisplay = source.readString();
		subTermPeriodToDisplay = source.readString();
		subGuarantorTypeDisplay = source.readString();
		depositTriggerEnabled = source.readByte() != 0;
		refundTriggerEnabled = source.readByte() != 0;
		enableTriggerEnabled = source.readByte() != 0;
		triggerEnabledDisplay = source.readString();
		message = source.readString();
		isListPageStart = source.readByte() != 0;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeFloat(amount);
		dest.writeInt(interestFrom);
		dest.writeInt(interestTo);
		dest.writeInt(termPeriodFrom);
		dest.writeInt(termPeriodTo);
		dest.writeInt(interestBearingType);
		dest.writeInt(guarantorType);
		dest.writeByte((byte) (isEnabled ? 1 : 0));
		dest.writeString(amountDisplay);
		dest.writeString(interestFromDisplay);
		dest.writeString(interestToDisplay);
		dest.writeString(termPeriodFromDisplay);
		dest.writeString(termPeriodToDisplay);
		dest.writeString(interestBearingTypeDisplay);
		dest.writeString(guarantorTypeDisplay);
		dest.writeDouble(amountFrom);
		dest.writeDouble(amountTo);
		dest.writeString(repaymentTypes);
		dest.writeInt(rank);
		dest.writeDouble(rankAmount);
		dest.writeDouble(loanAmount);
		dest.writeString(amountFromDisplay);
		dest.writeString(amountToDisplay);
		dest.writeByte((byte) (isSubEnabled ? 1 : 0));
		dest.writeFloat(subInterestRateFrom);
		dest.writeFloat(subInterestRateTo);
		dest.writeInt(subTermPeriodFrom);
		dest.writeInt(subTermPeriodTo);
		dest.writeString(subRepaymentTypes);
		dest.writeInt(subGuarantorType);
		dest.writeString(subInterestRateFromDisplay);
		dest.writeString(subInterestRateToDisplay);
		dest.writeString(subTermPeriodFromDisplay);
		dest.writeString(subTermPeriodToDisplay);
		dest.writeString(subGuarantorTypeDisplay);
		dest.writeByte((byte) (depositTriggerEnabled ? 1 : 0));
		dest.writeByte((byte) (refundTriggerEnabled ? 1 : 0));
		dest.writeByte((byte) (enableTriggerEnabled ? 1 : 0));
		dest.writeString(triggerEnabledDisplay);
		dest.writeString(message);
		dest.writeByte((byte) (isListPageStart ? 1 : 0));
	}

	/**
	 * Android finds this type's creator through a public static field with this exact name; the
	 * instances come from AutoInvestPlanCreator.
	 */
	public static final Parcelable.Creator<AutoInvestPlan> CREATOR = new AutoInvestPlanCreator();
	
}
