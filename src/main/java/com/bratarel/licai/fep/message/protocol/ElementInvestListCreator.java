/*
 * Supplies Android's Parcelable.Creator for SearchMyInvestListResponse.ElementInvestList, building
 * each element from a Parcel and creating empty typed arrays.
 */
package com.bratarel.licai.fep.message.protocol;

import android.os.Parcel;
import android.os.Parcelable;

final class ElementInvestListCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createElementInvestList(in);
    }

    @Override
    public Object[] newArray(int size) {
        // newArray must return an array of the element type; the typed helper allocates one whose
        // slots all start as null.
        return newElementInvestListArray(size);
    }

    public SearchMyInvestListResponse.ElementInvestList createElementInvestList(Parcel in) {
        return new SearchMyInvestListResponse.ElementInvestList(in);
    }

    public SearchMyInvestListResponse.ElementInvestList[] newElementInvestListArray(int size) {
        return new SearchMyInvestListResponse.ElementInvestList[size];
    }

}
