/*
 * Rebuilds SearchMyInvestListResponse.InvestOption objects from a Parcel through their Parcel
 * constructor, and allocates typed arrays for Android's Parcelable unmarshalling. It keeps no
 * state.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

public final class InvestOptionCreator implements Parcelable.Creator<SearchMyInvestListResponse.InvestOption> {

	@Override
	public SearchMyInvestListResponse.InvestOption createFromParcel(Parcel in) {
		return new SearchMyInvestListResponse.InvestOption(in);
	}

	@Override
	public SearchMyInvestListResponse.InvestOption[] newArray(int size) {
		// The returned array holds only nulls; the Parcel machinery fills the slots.
		return new SearchMyInvestListResponse.InvestOption[size];
	}
}
