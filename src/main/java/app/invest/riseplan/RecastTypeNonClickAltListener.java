/*
 * Routes a debounced click from a bound view of the recast-type screen to the activity's
 * onNonClick handler, so several quick taps reach that handler only once.
 */
package app.invest.riseplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity_ViewBinding;

public class RecastTypeNonClickAltListener extends DebouncingOnClickListener {
  public final ProjectRecastTypeActivity_ViewBinding binding;
  public final ProjectRecastTypeActivity activity;

  public RecastTypeNonClickAltListener(ProjectRecastTypeActivity_ViewBinding binding, ProjectRecastTypeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // This calls the same handler as RecastTypeNonClickListener, so both listeners behave the same
    // for whatever view they are set on.
    activity.onNonClick(view);
  }
}
