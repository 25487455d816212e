/*
 * Handles the reply to a coupon withdrawal request. When the reply passes the check, it reloads
 * the first page of red bags and shows a confirmation dialog with the withdrawn total at two
 * decimals. The dialog's confirm button is handled by RedBagTabClickListener.
 */
package app.chart;

import android.support.v4.app.FragmentActivity;

import com.bratarel.licai.fep.message.protocol.CouponWithDrawResponse;

import com.android.volley.Response;
import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;

public class CouponWithdrawCallback implements Response.Listener<CouponWithDrawResponse> {

    public final RedBagListFragment fragment;

    public CouponWithdrawCallback(RedBagListFragment redBagListFragment) {
        this.fragment = redBagListFragment;
    }

    @Override
    public void onResponse(CouponWithDrawResponse response) {
        // A reply that fails the check ends here, so the list is not reloaded and no dialog
        // appears.
        if (!ApiClient.checkResponse(fragment.getContext(), response, null, true)) {
            return;
        }
        // Reloads page firstPage with type 1 fixed, whatever status the fragment itself holds.
        fragment.loadRedBags(fragment.firstPage, 1);
        DialogManager dialogManager = DialogManager.getInstance();
        FragmentActivity activity = fragment.getActivity();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setConfirmText("我知道了");
        options.setMessage2("转出成功");
        options.setContentText("本次转出" + NumberFormatter.formatTwoDecimalsAlt(response.totalMoney) + "元。可至我的账户页面查看可用余额的变化。");
        options.setGravity2(3);
        options.setPositiveListener(new RedBagTabClickListener(this));
        dialogManager.show(activity, options);
    }
}
