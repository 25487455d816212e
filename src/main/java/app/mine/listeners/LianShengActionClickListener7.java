/*
 * Forwards a debounced click to the LianSheng activity's onActionClick. The clicked View is passed
 * through so the activity can decide the action, and the base class ignores clicks that come too
 * fast.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.Activity_LianSheng;
import com.bratarel.licai.ui.mine.Activity_LianSheng_ViewBinding;

public class LianShengActionClickListener7 extends DebouncingOnClickListener {
    public final Activity_LianSheng_ViewBinding binding;
    public final Activity_LianSheng activity;

    public LianShengActionClickListener7(Activity_LianSheng_ViewBinding binding, Activity_LianSheng activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onActionClick(v);
    }
}
