/*
 * Forwards clicks that pass DebouncingOnClickListener's filter to ActivityHelpCenter.onClick with
 * the clicked view. The binding is only stored as a field.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.ActivityHelpCenter;
import com.bratarel.licai.ui.ActivityHelpCenter_ViewBinding;

public class HelpCenterFirstClickListener extends DebouncingOnClickListener {
  public final ActivityHelpCenter_ViewBinding binding;
  public final ActivityHelpCenter helpCenter;

  public HelpCenterFirstClickListener(ActivityHelpCenter_ViewBinding binding, ActivityHelpCenter helpCenter) {
    this.binding = binding;
    this.helpCenter = helpCenter;
  }

  @Override
  public void doClick(View view) {
    helpCenter.onClick(view);
  }
}
