/*
 * Handles the loaded explanation text for the return-to-balance date: it dismisses the loading
 * indicator, opens a dialog with cancel and confirm buttons on the context of the anchor view,
 * sets its title and fills the body with the text. A failed load only dismisses the indicator.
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

/**
 * 退至余额日说明
 */
public class RepayExplainCallback implements ContentLoader.ContentCallback {
    public final ReturnCalendarAdapter2.ReturnViewHolder holder;
    public final View anchor;

    public RepayExplainCallback(ReturnCalendarAdapter2.ReturnViewHolder holder, View anchor) {
        this.holder = holder;
        this.anchor = anchor;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();
        DialogManager dm = DialogManager.getInstance();
        Context context = anchor.getContext();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setConfirmText("我知道了");
        View dialogRoot = dm.showWithOptions(context, 2131493006, options);
        ((TextView) dialogRoot.findViewById(R.id.title)).setText("退至余额日说明");

        String refundDescription = HtmlUtils.fromHtmlString(content);
        // The empty check also covers a null result, which would otherwise throw on endsWith; the
        // loop repeats until no newline ends the text, so a text ending in two newlines loses
        // both.
        if (!TextUtils.isEmpty(refundDescription)) {
            // strip trailing line breaks
            while (refundDescription.endsWith("\n")) {
                refundDescription = StringUtils.replaceLast(refundDescription, "\n", "");
            }
        }
        ((TextView) dialogRoot.findViewById(2131297661)).setText(refundDescription);
    }

    @Override
    public void onFailure(Exception e) {
        DialogManager.resetLoading();
    }
}
