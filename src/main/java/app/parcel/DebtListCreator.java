/*
 * Rebuilds SearchDebtListResponse.ElementDebtList objects from a Parcel through their Parcel
 * constructor, and allocates typed arrays for Android's Parcelable unmarshalling. It keeps no
 * state.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;

public final class DebtListCreator implements Parcelable.Creator<SearchDebtListResponse.ElementDebtList> {

	@Override
	public SearchDebtListResponse.ElementDebtList createFromParcel(Parcel in) {
		return new SearchDebtListResponse.ElementDebtList(in);
	}

	@Override
	public SearchDebtListResponse.ElementDebtList[] newArray(int size) {
		// The returned array holds only nulls; the Parcel machinery fills the slots.
		return new SearchDebtListResponse.ElementDebtList[size];
	}
}
