package app.custody;

import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm;

import d.c.a.t;
import d.c.a.y;
import app.util.AppToast;

public class WithdrawalsErrorListener implements t.a_2 {

    public final ActivityWithdrawalsConfirm withdrawalsActivity;

    public WithdrawalsErrorListener(ActivityWithdrawalsConfirm activity) {
        this.withdrawalsActivity = activity;
    }

    @Override public void a(y error) {
        AppToast.showBottomShort("提现失败");
    }
}
