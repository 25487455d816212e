/*
 * Parcel factory for SearchMyInvestListResponse.InvestContract: each untyped Creator call forwards
 * to a typed helper that either calls the class's Parcel constructor or allocates an array.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Parcel;
import android.os.Parcelable;

final class InvestContractCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createInvestContract(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newInvestContractArray(size);
    }

    /**
     * Reading starts at the parcel's current position, and the InvestContract constructor consumes
     * the data from there.
     */
    public SearchMyInvestListResponse.InvestContract createInvestContract(Parcel in) {
        return new SearchMyInvestListResponse.InvestContract(in);
    }

    public SearchMyInvestListResponse.InvestContract[] newInvestContractArray(int size) {
        return new SearchMyInvestListResponse.InvestContract[size];
    }
}
