package app.custody;

import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;

import d.c.a.t;
import d.c.a.y;
import app.util.AppToast;
import app.util.DialogManager;

public class RechargeErrorListener implements t.a_2 {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeErrorListener(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }

    @Override public void a(y error) {
        DialogManager.resetLoading();
        AppToast.showBottomShort("充值失败");
    }
}
