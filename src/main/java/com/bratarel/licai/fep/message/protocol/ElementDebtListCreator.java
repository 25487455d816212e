/*
 * Recreates SearchDebtListResponse.ElementDebtList instances from a Parcel and allocates arrays of
 * them for Android's parcel unmarshalling.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Parcel;
import android.os.Parcelable;

final class ElementDebtListCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // The raw Creator interface returns Object, so the override forwards to the typed factory
        // below.
        return createElementDebtList(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newElementDebtListArray(size);
    }

    public SearchDebtListResponse.ElementDebtList createElementDebtList(Parcel in) {
        return new SearchDebtListResponse.ElementDebtList(in);
    }

    public SearchDebtListResponse.ElementDebtList[] newElementDebtListArray(int size) {
        return new SearchDebtListResponse.ElementDebtList[size];
    }
}
