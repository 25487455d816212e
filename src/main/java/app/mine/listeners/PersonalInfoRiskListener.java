/*
 * After a login attempt, refreshes the risk assessment row of the personal information screen from
 * the application's cached user info. When isRiskWarningOpened is false, it reloads user info
 * entirely instead. On failure it shows a fixed toast, but only when a context is given.
 */
package app.mine.listeners;

import android.content.Context;
import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.mine.Activity_Personal_information;

import app.util.AppToast;
import app.util.StringUtils;
import app.session.SessionManager;

public class PersonalInfoRiskListener implements SessionManager.LoginListener {

    public final Activity_Personal_information activity;

    public PersonalInfoRiskListener(Activity_Personal_information activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context) {
        if (context != null) {
            AppToast.showBottomShort("获取账号错误，请稍后重试！");
        }
    }

    @Override
    public void onSuccess() {
        // A blank riskTolerance hides the label, shows the first-assessment caption, marks the
        // button selected and uses the first drawable. A non-blank value is shown in the label,
        // with the re-assessment caption, an unselected button and the second drawable.
        if (Activity_Personal_information.isRiskWarningOpened(activity)) {
            activity.tvRisk.setVisibility(StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance) ? View.GONE : View.VISIBLE);
            activity.tvRisk.setText(ZKBCApplication.getInstance().getUserInfo().riskTolerance);
            activity.riskAsmtNextImg.setText(StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance) ? "去评估 " : "重新评估 ");
            activity.riskAsmtNextImg.setSelected(StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance));
            activity.setCompoundDrawable(activity.riskAsmtNextImg, StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance) ? 2131230907 : 2131231206, 1);
        } else {
            Activity_Personal_information.refreshUserInfo(activity);
        }
    }
}
