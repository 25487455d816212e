/*
 * Sends a click to the aid bonus activity's onClickEvent with the View that was clicked, letting
 * the activity pick the action. Rapid repeat clicks are dropped by the debouncing base class.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.mine.ActivityAidBonus_ViewBinding;

public class AidBonusClickListener4 extends DebouncingOnClickListener {
    public final ActivityAidBonus_ViewBinding binding;
    public final ActivityAidBonus activity;

    public AidBonusClickListener4(ActivityAidBonus_ViewBinding binding, ActivityAidBonus activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClickEvent(v);
    }
}
