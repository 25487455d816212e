/*
 * Sends a debounced click on the project-list screen to its onInvestNowClick handler, so repeated
 * quick taps on the bound view start that handler once.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityProjectList_ViewBinding;

public class ProjectListInvestNowListener extends DebouncingOnClickListener {
    public final ActivityProjectList_ViewBinding binding;
    public final ActivityProjectList list;

    public ProjectListInvestNowListener(ActivityProjectList_ViewBinding binding, ActivityProjectList list) {
        this.binding = binding;
        this.list = list;
    }

    @Override
    public void doClick(View view) {
        // The view passed in is handed on unchanged.
        list.onInvestNowClick(view);
    }
}
