/*
 * Android Parcelable.Creator for SearchMyInvestListResponse.InvestOption: createFromParcel hands
 * the Parcel to the InvestOption constructor, and newArray returns a null-filled typed array.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Parcel;
import android.os.Parcelable;

final class InvestOptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createInvestOption(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newInvestOptionArray(size);
    }

    public SearchMyInvestListResponse.InvestOption createInvestOption(Parcel in) {
        return new SearchMyInvestListResponse.InvestOption(in);
    }

    /**
     * The size comes from the unmarshaller; a size of zero yields an empty array.
     */
    public SearchMyInvestListResponse.InvestOption[] newInvestOptionArray(int size) {
        return new SearchMyInvestListResponse.InvestOption[size];
    }
}
