/*
 * Reacts to the end of an animation by showing a loading indicator and sending an
 * InterestAwardRequest through ApiClient. The response callback updates TabHostActivity state and
 * the application's user info, then shows an InvestSuccessDialog. The error callback only
 * dismisses the loading state. Both callbacks run later, after the request completes, not inside
 * onAnimationEnd.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.FragmentTransaction;

import com.bratarel.licai.fep.message.protocol.InterestAwardORShareResponse;
import com.bratarel.licai.fep.message.protocol.InterestAwardRequest;
import com.bratarel.licai.fragment.Fragment_Home_New;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.network.ApiClient;
import app.holder.ArgsHolder;
import app.chart.InvestSuccessDialog;
import app.util.DialogManager;

import org.greenrobot.eventbus.EventBus;

public class InterestAwardAnimListener extends AnimatorListenerAdapter {
    public final TabHostActivity activity;
    public InterestAwardAnimListener(TabHostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        DialogManager.showDefaultLoading(activity);

        InterestAwardRequest request = new InterestAwardRequest();
        request.code = "ChaoJiJiaXiTanChuangWenAn";
        ApiClient.getInstance(activity.getContext2())
                .send(this, request, InterestAwardORShareResponse.class, (response, urlPairs) -> {
                    // rocketIn starts before the response is checked, so it runs whether or not
                    // the response passes.
                    activity.rocketIn.start();
                    // A rejected response still calls finishInterestAward, so the award flow ends
                    // on this path too. Only the refresh, the user-info update and the dialog are
                    // skipped.
                    if (!ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
                        activity.finishInterestAward();
                        return;
                    }

                    ((Fragment_Home_New)(activity.mFragments.get(0))).refresh();
                    // If the page currently selected in the pager is a web fragment, its onRelease
                    // is called.
                    if(activity.pagerAdapter.getItem(activity.mViewPager.getCurrentItem()) instanceof WebViewOuterActivity.WebViewFragment) {
                        ((WebViewOuterActivity.WebViewFragment) activity.pagerAdapter.getItem(activity.mViewPager.getCurrentItem())).onRelease();
                    }

                    // The award count and day rate from the response are copied into the
                    // application-wide user info object.
                    ZKBCApplication.getInstance().getUserInfo().interestAwardCount = response.interestAwardCount;
                    ZKBCApplication.getInstance().getUserInfo().interestAwardDayRate = response.interestAwardDayRate;

                    activity.finishInterestAward();
                    InvestSuccessDialog dialog = new InvestSuccessDialog();
                    dialog.setData(response.interestAwardRate, response.content);
                    FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                    ft.add(dialog, "JX");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state. The cost is that the addition can be lost if that state is
                    // later restored.
                    ft.commitAllowingStateLoss();
                    EventBus.getDefault().post(new ArgsHolder(null));

        }, error -> {
            // On a request error only the loading state is dismissed; finishInterestAward is not
            // called on this path.
            DialogManager.dismissLoadingState(-1);
        });
    }
}
