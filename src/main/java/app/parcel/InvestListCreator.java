/*
 * Rebuilds SearchMyInvestListResponse.ElementInvestList objects from a Parcel through their Parcel
 * constructor, and allocates typed arrays for Android's Parcelable unmarshalling. It keeps no
 * state.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

public final class InvestListCreator implements Parcelable.Creator<SearchMyInvestListResponse.ElementInvestList> {

	@Override
	public SearchMyInvestListResponse.ElementInvestList createFromParcel(Parcel in) {
		return new SearchMyInvestListResponse.ElementInvestList(in);
	}

	@Override
	public SearchMyInvestListResponse.ElementInvestList[] newArray(int size) {
		// The returned array holds only nulls; the Parcel machinery fills the slots.
		return new SearchMyInvestListResponse.ElementInvestList[size];
	}
}
