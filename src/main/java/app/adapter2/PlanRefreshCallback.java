/*
 * Receives the result of a content load for one return-plan row: the loading indicator is
 * dismissed either way, and on success the text goes to the calendar dialog for the holder,
 * context and item fixed at construction. A failure only dismisses the indicator.
 */
package app.adapter2;

import android.content.Context;

import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.adapter.AdapterReturnPlan;

import app.preferences.ContentLoader;
import app.util.DialogManager;

public class PlanRefreshCallback implements ContentLoader.ContentCallback {
    public final AdapterReturnPlan.ViewHolder holder;
    public final Context context;
    public final ReturnCalendarListResponse.ProjectInvestmentPhaseView item;

    public PlanRefreshCallback(AdapterReturnPlan.ViewHolder holder, Context context, ReturnCalendarListResponse
            .ProjectInvestmentPhaseView item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();
        AdapterReturnPlan.ViewHolder.showCalendarDialogFor(holder, context, item, content);
    }

    @Override
    public void onFailure(Exception e) {
        DialogManager.resetLoading();
    }
}
