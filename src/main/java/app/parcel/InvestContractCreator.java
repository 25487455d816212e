/*
 * Rebuilds SearchMyInvestListResponse.InvestContract objects from a Parcel through their Parcel
 * constructor, and allocates typed arrays for Android's Parcelable unmarshalling. It keeps no
 * state.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;

public final class InvestContractCreator implements Parcelable.Creator<SearchMyInvestListResponse.InvestContract> {

	@Override
	public SearchMyInvestListResponse.InvestContract createFromParcel(Parcel in) {
		return new SearchMyInvestListResponse.InvestContract(in);
	}

	@Override
	public SearchMyInvestListResponse.InvestContract[] newArray(int size) {
		// The returned array holds only nulls; the Parcel machinery fills the slots.
		return new SearchMyInvestListResponse.InvestContract[size];
	}
}
