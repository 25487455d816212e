/*
 * Keeps the activity's scrollable layout tied to the visible pager page by making the fragment at
 * the selected position its current scrollable container; the position indexes the activity's
 * fragments list directly, so that list must follow the pager's page order.
 */
package app.invest.riseplan;

import android.support.v4.view.ViewPager;

import com.bratarel.licai.ui.invest.ProjectDetailsRisePlanActivity;

public class ProjectDetailsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProjectDetailsRisePlanActivity activity;

    public ProjectDetailsPageChangeListener(ProjectDetailsRisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.scrollableLayout.setCurrentScrollableContainer(activity.fragments.get(position));
    }
}
