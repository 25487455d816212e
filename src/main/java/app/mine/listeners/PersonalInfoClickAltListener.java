/*
 * Forwards a debounced click on a view of the personal-information screen to that activity's
 * onClick. ButterKnife's base class ignores taps that arrive while a previous one is still being
 * handled.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.Activity_Personal_information_ViewBinding;

public class PersonalInfoClickAltListener extends DebouncingOnClickListener {
    public final Activity_Personal_information_ViewBinding binding;
    public final Activity_Personal_information personalInformation;

    public PersonalInfoClickAltListener(Activity_Personal_information_ViewBinding binding, Activity_Personal_information personalInformation) {
        this.binding = binding;
        this.personalInformation = personalInformation;
    }

    @Override
    public void doClick(View view) {
        // This is the same call as in PersonalInfoClickListener, so both listeners give the same
        // result for whatever view they are set on.
        personalInformation.onClick(view);
    }
}
