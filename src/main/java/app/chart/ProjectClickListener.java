/*
 * Click listener built on ButterKnife's debouncing listener, so a repeated click in quick
 * succession is dropped before doClick passes the view to the project fragment's onClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.Fragment_Project;
import com.bratarel.licai.fragment.Fragment_Project_ViewBinding;

public class ProjectClickListener extends DebouncingOnClickListener {
  public final Fragment_Project_ViewBinding binding;
  public final Fragment_Project fragment;

  public ProjectClickListener(Fragment_Project_ViewBinding binding, Fragment_Project fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
