/*
 * Forwards debounced touches to the personal information activity's onClick, passing the clicked
 * view on unchanged.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.Activity_Personal_information_ViewBinding;

public class PersonalInfoTouchListener extends DebouncingOnClickListener {
  public final Activity_Personal_information_ViewBinding binding;
  /**
   * Activity that handles each accepted click.
   */
  public final Activity_Personal_information activity;

  public PersonalInfoTouchListener(Activity_Personal_information_ViewBinding binding, Activity_Personal_information activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The ButterKnife base onClick calls this only for clicks it does not drop as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
