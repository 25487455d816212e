/*
 * Captures the generic type LinkedList<String> through a Gson TypeToken subclass, so the list type
 * survives erasure, and holds the recharge confirm activity.
 */
package app.custody;

import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

public class RechargeConfirmListCache extends TypeToken<LinkedList<String>> {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeConfirmListCache(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }
}
