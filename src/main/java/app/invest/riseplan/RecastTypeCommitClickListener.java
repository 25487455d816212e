/*
 * Forwards a tap on a bound view of the recast-type screen to its commit handler, and relies on
 * ButterKnife's DebouncingOnClickListener to drop taps that arrive while an earlier debounced
 * click is still being handled.
 */
package app.invest.riseplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity_ViewBinding;

public class RecastTypeCommitClickListener extends DebouncingOnClickListener {
  public final ProjectRecastTypeActivity_ViewBinding binding;
  public final ProjectRecastTypeActivity activity;

  public RecastTypeCommitClickListener(ProjectRecastTypeActivity_ViewBinding binding, ProjectRecastTypeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is handed to the activity unchanged.
    activity.onCommitClick(view);
  }
}
