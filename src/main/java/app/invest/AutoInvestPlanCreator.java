/*
 * Rebuilds AutoInvestPlan objects from a Parcel through the model's Parcel constructor and
 * allocates typed arrays for Android's Parcelable unmarshalling.
 */
package app.invest;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratarel.licai.model.AutoInvestPlan;

public final class AutoInvestPlanCreator implements Parcelable.Creator<AutoInvestPlan> {
    @Override
    public AutoInvestPlan createFromParcel(Parcel source) {
        return new AutoInvestPlan(source);
    }

    @Override
    public AutoInvestPlan[] newArray(int size) {
        return new AutoInvestPlan[size];
    }
}
