package app.custody;

import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;

import d.h.a.c.a_2;

import java.util.LinkedList;

public class RechargeConfirmListCache extends a_2<LinkedList<String>> {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeConfirmListCache(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }
}
