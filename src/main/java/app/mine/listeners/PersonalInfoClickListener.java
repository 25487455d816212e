/*
 * Links a bound view of the personal-information screen to the activity's onClick through
 * ButterKnife's debouncing listener, so a burst of quick taps reaches the activity once.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.Activity_Personal_information_ViewBinding;

public class PersonalInfoClickListener extends DebouncingOnClickListener {
    public final Activity_Personal_information_ViewBinding binding;
    public final Activity_Personal_information personalInformation;

    public PersonalInfoClickListener(Activity_Personal_information_ViewBinding binding, Activity_Personal_information personalInformation) {
        this.binding = binding;
        this.personalInformation = personalInformation;
    }

    @Override
    public void doClick(View view) {
        // The clicked view goes to the activity unchanged.
        personalInformation.onClick(view);
    }
}
