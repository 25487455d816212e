/*
 * Login listener that repaints the mine fragment once the account data is refreshed: the balance,
 * the unread-mail dot and the red-packet count. On failure it shows an error toast instead. Money
 * figures follow the fragment's showMoney flag, and the fragment's member check runs after the
 * views are updated.
 */
package app.chart;

import android.content.Context;
import android.view.View;

import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.system.ZKBCApplication;
import app.session.SessionManager;

import app.util.NumberFormatter;
import app.util.AppToast;

public class MineRefreshCallback implements SessionManager.LoginListener {

    public final Fragment_mine_new fragment;

    public MineRefreshCallback(Fragment_mine_new fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Context context) {
        // With a null context no toast is shown, and nothing else happens on failure.
        if (context != null) {
            AppToast.showBottomShort("获取账号错误，请稍后重试！");
        }
    }

    @Override
    public void onSuccess() {
        // Stops when the host activity is gone or finishing, so no views are touched then.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Amounts are masked while the fragment hides money values
        fragment.mTextUsableMoney.setText(fragment.showMoney ?
            NumberFormatter.formatDefault(ZKBCApplication.getInstance().getUserInfo().balamount) : "****");
        int unreadCount = ZKBCApplication.getInstance().getUserInfo().unReadInnerMailCount;
        // The red dot is hidden only when the unread count is exactly zero.
        fragment.iv_red.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);

        int redPacketCount = 0;
        // Coupons count only while logged in. For example, 2 unused plus 3 used gives 5, shown as
        // "5" or masked as "****".
        if (ZKBCApplication.getInstance().isLoggedIn()) {
            redPacketCount = ZKBCApplication.getInstance().getUserInfo().couponUnusedCount
                + ZKBCApplication.getInstance().getUserInfo().couponUsedCount;
        }
        if (redPacketCount > 0) {
            fragment.mTextMeRedPacket.setVisibility(View.VISIBLE);
            fragment.mTextMeRedPacketUnit.setVisibility(View.VISIBLE);
            fragment.mTextMeNoRedPacket.setVisibility(View.GONE);
            fragment.mTextMeRedPacket.setText(fragment.showMoney ? String.valueOf(redPacketCount)
                : "****");
        } else {
            fragment.mTextMeRedPacket.setVisibility(View.GONE);
            fragment.mTextMeRedPacketUnit.setVisibility(View.GONE);
            fragment.mTextMeNoRedPacket.setVisibility(View.VISIBLE);
        }
        // Called last, after every view above has been set.
        fragment.checkMemberRegression();
    }
}
