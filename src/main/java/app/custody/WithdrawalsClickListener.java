/*
 * Butter Knife's debouncing click listener for the withdrawals confirm screen. Each click that
 * passes the debounce is forwarded to the activity's onClick with the clicked view. The view
 * binding is only stored here.
 */
package app.custody;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm;
import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm_ViewBinding;

public class WithdrawalsClickListener extends DebouncingOnClickListener {

    public final ActivityWithdrawalsConfirm_ViewBinding bindingRef;
    public final ActivityWithdrawalsConfirm withdrawalsActivity;

    public WithdrawalsClickListener(ActivityWithdrawalsConfirm_ViewBinding binding, ActivityWithdrawalsConfirm activity) {
        this.bindingRef = binding;
        this.withdrawalsActivity = activity;
    }

    @Override public void doClick(View v) {
        withdrawalsActivity.onClick(v);
    }
}
