/*
 * Wires each view field of AdapterLianShengRecastLoanRecord.ViewHolder to its view in a row layout
 * and later releases those fields. The constructor looks up eighteen views under source by
 * resource id and stores them directly into the holder's public fields. unbind clears the same
 * fields and drops the holder reference, so it belongs after the constructor and may run only
 * once. ButterKnife.bind in the holder finds this class by its name, the holder's binary class
 * name followed by _ViewBinding.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterLianShengRecastLoanRecord$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays non-null from construction until unbind, which uses null to
   * detect a repeated call.
   */
  public AdapterLianShengRecastLoanRecord.ViewHolder target;

  public AdapterLianShengRecastLoanRecord$ViewHolder_ViewBinding(
      AdapterLianShengRecastLoanRecord.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the quoted field, if source
    // has no view with that id or the view is not of the given class, so the layout must contain
    // all eighteen ids.
    target.rlContent1 = Utils.findRequiredViewAsType(source, 2131297036, "field 'rlContent1'", RelativeLayout.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, 2131297411, "field 'tvPrincipal'", TextView.class);
    target.tvTransferPrincipal = Utils.findRequiredViewAsType(source, 2131297510, "field 'tvTransferPrincipal'", TextView.class);
    target.tvTotalInterest = Utils.findRequiredViewAsType(source, 2131297495, "field 'tvTotalInterest'", TextView.class);
    target.tvTransferInterest = Utils.findRequiredViewAsType(source, 2131297509, "field 'tvTransferInterest'", TextView.class);
    target.tvInterestBalance = Utils.findRequiredViewAsType(source, 2131297370, "field 'tvInterestBalance'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, 2131297418, "field 'tvProjectName'", TextView.class);
    target.tvLockPeriod = Utils.findRequiredViewAsType(source, 2131297389, "field 'tvLockPeriod'", TextView.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, 2131297501, "field 'tvTotalRate'", TextView.class);
    target.rlLoans = Utils.findRequiredViewAsType(source, 2131297049, "field 'rlLoans'", RelativeLayout.class);
    target.tvInterestBalanceDesc = Utils.findRequiredViewAsType(source, 2131297371, "field 'tvInterestBalanceDesc'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, 2131296767, "field 'llContent'", LinearLayout.class);
    target.ivTopArrow = Utils.findRequiredViewAsType(source, 2131296694, "field 'ivTopArrow'", ImageView.class);
    // spLoans is declared as a plain View, so the untyped findRequiredView is enough; it still
    // throws when the id is missing.
    target.spLoans = Utils.findRequiredView(source, 2131297171, "field 'spLoans'");
    target.tvUnReceivedInterest = Utils.findRequiredViewAsType(source, 2131297513, "field 'tvUnReceivedInterest'", TextView.class);
    target.tvUsableInterest = Utils.findRequiredViewAsType(source, 2131297514, "field 'tvUsableInterest'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, 2131297347, "field 'tvFee'", TextView.class);
    target.tvTransferringInterest = Utils.findRequiredViewAsType(source, 2131297512, "field 'tvTransferringInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterLianShengRecastLoanRecord.ViewHolder target = this.target;
    // A second unbind reaches this throw because the first call sets target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this clearing, the holder no longer references the row's views, and any later read of
    // these fields through the holder gives null.
    target.rlContent1 = null;
    target.tvPrincipal = null;
    target.tvTransferPrincipal = null;
    target.tvTotalInterest = null;
    target.tvTransferInterest = null;
    target.tvInterestBalance = null;
    target.tvProjectName = null;
    target.tvLockPeriod = null;
    target.tvTotalRate = null;
    target.rlLoans = null;
    target.tvInterestBalanceDesc = null;
    target.llContent = null;
    target.ivTopArrow = null;
    target.spLoans = null;
    target.tvUnReceivedInterest = null;
    target.tvUsableInterest = null;
    target.tvFee = null;
    target.tvTransferringInterest = null;
  }
}
