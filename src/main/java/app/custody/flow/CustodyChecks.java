/*
 * Static checks that gate custody-related actions on the flags of a UserP2P. ensureCustodySigned
 * and ensureBankCardBound return true when the action may go ahead; otherwise they show a dialog
 * on the activity, which must be an Activity_base, and its button starts startCustodyFlow or
 * requestTradePassword. isAllSigned requires all three signing flags, and needsBankCard combines
 * that with the bound-card flag. startCustodyFlow chooses between the account-opening and
 * authorization screens depending on whether a trade password is set. Each method that takes a
 * UserP2P throws NullPointerException on null.
 */
package app.custody.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.fep.message.protocol.custody.BindCardWithPageRequest;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.custody.CustodyAuthorizationActivity;
import com.bratarel.licai.ui.custody.OpenCustodyAccountActivity;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.database.UserRecordTable;
import app.network.ApiClient;
import app.util.CenterToast;
import app.util.DialogManager;

/**
 * 存管流程中的若干检查功能
 *
 */
public class CustodyChecks {

    /**
     * 检查UserP2P的信息有没有自动投标的签约，自动债权的签约，中间账户的缴费授权签约
     * @see #startCustodyFlow(Activity, UserP2P)
     * @return return true if user sign ALL contracts
     */
    public static boolean ensureCustodySigned(final Activity activity, UserP2P userP2P) {
        if (userP2P == null) {
            throw new NullPointerException("userP2P is null");
        }
        if (!isAllSigned(userP2P)) {
            // The cast throws ClassCastException for an activity that is not an Activity_base.
            Activity_base base = (Activity_base) activity;
            base.showDefaultDialog("未完成银行存管设置", "请先完成江西银行存管设置后，进行后续操作。",
                    "去完成", new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startCustodyFlow(activity, userP2P);
                        }
                    }});
            // False tells the caller to stop here; the custody flow starts only if the user taps
            // the dialog button.
            return false;
        }
        return true;
    }

    /**
     * 检查用户是否有绑定的银行卡，如果没有绑定并且已完成了所有存管开户流程则false
     * @see #needsBankCard(UserP2P)
     * @return return true if user bound a bank card or user does not open a custody account
     */
    public static boolean ensureBankCardBound(final Activity activity, UserP2P userP2P) {
        if (userP2P == null) {
            throw new NullPointerException("userP2P is null");
        }
        // needsBankCard is true only when every contract is signed and no card is bound, so a user
        // who has not finished signing gets true here.
        if (needsBankCard(userP2P)) {
            Activity_base base = (Activity_base) activity;
            base.showDefaultDialog("小助提示", "提现需要先绑定一张银行卡",
                    "去绑卡", new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestTradePassword(activity);
                        }
                    }});
            return false;
        }
        return true;
    }

    /**
     * 引导用户完成存管流程
	 *
     *   <p>1.如果未设置交易密码则先开户再授权签约，跳转到{@link OpenCustodyAccountActivity}
	 *        引导用户
     *   <p>2.如果已设置交易密码，跳转到{@link CustodyAuthorizationActivity}完成授权签约
     *
     * @return true if started custody flow, false if do nothing
     */
    public static boolean startCustodyFlow(Activity activity, UserP2P userP2P) {
        if (userP2P == null) {
            throw new NullPointerException("userP2P is null");
        }

        // A user with no local record under their member id, turned into a string by
        // concatenation, is marked as new for the screen that opens.
        boolean isNewUser = UserRecordTable.getInstance().getUserRecord("" + userP2P.memberId) == null;

        Intent intent = new Intent();
        intent.putExtra("extra_is_new_user", isNewUser);
        // This is the negation of isAllSigned: any single unsigned contract starts the flow.
        if (!userP2P.paymentHasSigned || !userP2P.autoAssignmentHasSigned || !userP2P.autoInvestHasSigned) {
            // With a trade password set, the user goes straight to authorization signing; without
            // one, they begin at account opening.
            if (userP2P.tradePasswordHasSet) {
                intent.setClass(activity, CustodyAuthorizationActivity.class);
                activity.startActivity(intent);
                return true;
            } else {
                intent.setClass(activity, OpenCustodyAccountActivity.class);
                activity.startActivity(intent);
                return true;
            }
        }
        // All three contracts are signed, so nothing is started.
        return false;
    }

    /**
     * 检查用户是否需要绑定银行卡。
     * <pre>
     * 如果用户未绑定银行卡 且 已完成所有签约 则true
     * 否则false
     * </pre>
     */
    public static boolean needsBankCard(UserP2P userP2P) {
        if (userP2P == null) {
            throw new NullPointerException("userP2P is null");
        }
        return !userP2P.bankCardHasBound && isAllSigned(userP2P);
    }

	/**
	 * 请求绑卡页面地址，成功后打开第三方支付页面进行绑卡
	 */
	public static void requestTradePassword(final Activity activity) {
		// The loading dialog stays up until the response callback resets it.
		DialogManager.showDefaultLoading(activity);
		BindCardWithPageRequest reqeust = new BindCardWithPageRequest();
		reqeust.forgotPasswordUrl = "https://www.lender.example/bank?jump=forgotPassword&success=true";
		reqeust.backUrl = "https://m-sec.finance.example/";
		ApiClient.getInstance(activity).send(activity, reqeust, GetTradePasswordUrlReponse.class, (response, data) -> {
			DialogManager.resetLoading();
			// Any non-zero status is treated as failure: the server message is shown as a toast
			// and no page opens.
			if (response.getStatusCode() != 0) {
				Toast.makeText(activity, response.getStatusMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			String bankUrl = response.url;
			String bankData= response.postData;
			// Opens the payment page with the URL and form data from the response, sent as an HTTP
			// POST; request code 111 matches the "type" extra, and the result comes back to this
			// activity's onActivityResult.
			Intent intent = new Intent(activity, Activity_ThirdPayment.class);
			intent.putExtra("type", 111);
			intent.putExtra("postUrl", bankUrl);
			intent.putExtra("postData", bankData);
			intent.putExtra("isHTTPPost", true);
			activity.startActivityForResult(intent, 111);
		});

	}

    public static boolean isAllSigned(UserP2P userP2P) {
        if (userP2P == null) {
            throw new NullPointerException("userP2P is null");
        }
        // True only when all three flags are true; ensureCustodySigned, needsBankCard and
        // startCustodyFlow depend on this combination.
        return userP2P.autoInvestHasSigned && userP2P.autoAssignmentHasSigned && userP2P.paymentHasSigned;
    }
}
