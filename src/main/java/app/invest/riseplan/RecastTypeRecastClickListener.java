/*
 * Hands a click on a bound view of the recast-type screen to the activity's onRecastClick;
 * ButterKnife's debouncing base class drops taps while a previous one is in progress.
 */
package app.invest.riseplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity_ViewBinding;

public class RecastTypeRecastClickListener extends DebouncingOnClickListener {
  public final ProjectRecastTypeActivity_ViewBinding binding;
  public final ProjectRecastTypeActivity activity;

  public RecastTypeRecastClickListener(ProjectRecastTypeActivity_ViewBinding binding, ProjectRecastTypeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view goes to the activity unchanged.
    activity.onRecastClick(view);
  }
}
