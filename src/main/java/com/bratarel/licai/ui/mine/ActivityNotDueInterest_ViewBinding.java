/*
 * Looks up the fourteen views of ActivityNotDueInterest's layout by id and assigns them to its
 * fields when constructed, then nulls each of those fields again on unbind. The constructor must
 * run once the activity's layout is in the view tree, because every lookup is required. unbind
 * works only once per instance: it clears the stored target and throws if called again.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityNotDueInterest_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public ActivityNotDueInterest target;

  public ActivityNotDueInterest_ViewBinding(ActivityNotDueInterest target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // source or the view is not of the given class. A layout that drops or retypes one of these
    // ids therefore fails here instead of leaving a null field.
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llTransferInterest = Utils.findRequiredViewAsType(source, R.id.ll_transfer_interest, "field 'llTransferInterest'", LinearLayout.class);
    target.tvTransferInterest = Utils.findRequiredViewAsType(source, R.id.tv_transfer_interest, "field 'tvTransferInterest'", TextView.class);
    target.tvLeftTimesInThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_left_times_in_this_month, "field 'tvLeftTimesInThisMonth'", TextView.class);
    target.tvInterestTransferRecord = Utils.findRequiredViewAsType(source, R.id.tv_interest_transfer_record, "field 'tvInterestTransferRecord'", TextView.class);
    target.tvInterestBeforeYesterday = Utils.findRequiredViewAsType(source, R.id.tv_interest_before_yesterday, "field 'tvInterestBeforeYesterday'", TextView.class);
    target.tvNotDueInterest = Utils.findRequiredViewAsType(source, R.id.tv_not_due_interest, "field 'tvNotDueInterest'", TextView.class);
    target.tvCanBeTransferredInterest = Utils.findRequiredViewAsType(source, R.id.tv_can_be_transferred_interest, "field 'tvCanBeTransferredInterest'", TextView.class);
    target.tvCanBeTransferredInterestDesc = Utils.findRequiredViewAsType(source, R.id.tv_can_be_transferred_interest_desc, "field 'tvCanBeTransferredInterestDesc'", TextView.class);
    target.tvHaveTransferredInterest = Utils.findRequiredViewAsType(source, R.id.tv_have_transferred_interest, "field 'tvHaveTransferredInterest'", TextView.class);
    target.tvTransferringInterest = Utils.findRequiredViewAsType(source, R.id.tv_transferring_interest, "field 'tvTransferringInterest'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvFeeHint = Utils.findRequiredViewAsType(source, R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
    target.tvHaveTransferredInterestHint = Utils.findRequiredViewAsType(source, R.id.tv_have_transferred_interest_hint, "field 'tvHaveTransferredInterestHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityNotDueInterest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call on this instance finds null and
    // throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.tvInterest = null;
    target.llTransferInterest = null;
    target.tvTransferInterest = null;
    target.tvLeftTimesInThisMonth = null;
    target.tvInterestTransferRecord = null;
    target.tvInterestBeforeYesterday = null;
    target.tvNotDueInterest = null;
    target.tvCanBeTransferredInterest = null;
    target.tvCanBeTransferredInterestDesc = null;
    target.tvHaveTransferredInterest = null;
    target.tvTransferringInterest = null;
    target.tvFee = null;
    target.tvFeeHint = null;
    target.tvHaveTransferredInterestHint = null;
  }
}
