/*
 * Rebuilds PagerSlidingTabStrip.SavedState objects from a Parcel and allocates typed arrays of
 * them, as Android's Parcelable restore process requires for that widget's saved state.
 */
package app.share.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.ui.widget.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel source) {
        return new PagerSlidingTabStrip.SavedState(source);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
