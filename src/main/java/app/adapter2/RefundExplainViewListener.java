/*
 * Shows the same refund-date explanation dialog as RefundExplainListener, but takes its context
 * from the clicked view v. That view comes from the explanation link in ReturnCalendarAdapter. The
 * resetLoading calls on both success and failure pair with the showDefaultLoading call made there
 * before the load starts.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.viewpager.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.StringUtils;

public class RefundExplainViewListener implements ContentLoader.ContentCallback {
    public final ReturnCalendarAdapter.ViewHolder listener;
    public final View v;
    public RefundExplainViewListener(ReturnCalendarAdapter.ViewHolder listener, View v){
        this.listener = listener;
        this.v = v;
    }

    @Override
    public void onContentLoaded(String resp) {
        DialogManager.resetLoading();
        DialogManager util = DialogManager.getInstance();
        Context context = v.getContext();
        DialogManager.DialogOptions op1 = new DialogManager.DialogOptions();
        op1.setShowCancel(true);
        op1.setConfirmText("我知道了");
        View explainDialog = util.showWithOptions(context, 2131493006, op1);
        TextView titleV = (TextView) explainDialog.findViewById(R.id.title);
        titleV.setText("退至余额日说明");

        String content = HtmlUtils.fromHtmlString(resp);
        if(!TextUtils.isEmpty(content)){
            // Every trailing newline is removed so the body ends on text, e.g. "abc\n" becomes
            // "abc". A null or empty result skips this and reaches setText unchanged.
            while(content.endsWith("\n")){
                content = StringUtils.replaceLast(content, "\n", "");
            }
        }

        TextView contentV = (TextView)explainDialog.findViewById(2131297661);
        contentV.setText(content);
    }

    @Override
    public void onFailure(Exception ex) {
        DialogManager.resetLoading();
    }
}
