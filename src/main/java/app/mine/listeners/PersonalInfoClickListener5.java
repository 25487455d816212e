/*
 * Delivers a click to the personal information activity's onClick and hands over the clicked View
 * so one method handles every tappable row. Clicks that come too fast are dropped by the
 * debouncing base class.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.Activity_Personal_information_ViewBinding;

public class PersonalInfoClickListener5 extends DebouncingOnClickListener {
    public final Activity_Personal_information_ViewBinding binding;
    public final Activity_Personal_information activity;

    public PersonalInfoClickListener5(Activity_Personal_information_ViewBinding binding, Activity_Personal_information activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
