/*
 * Dismisses the loading indicator and shows the loaded HTML in a dialog with cancel and confirm
 * buttons and no bottom padding. The content is converted to styled text rather than a plain
 * string, so its HTML formatting stays visible. A failed load only dismisses the indicator.
 */
package app.adapter2;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.ui.adapter.AdapterReturnPlan;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;

/**
 * Shows the loaded HTML content in a dialog.
 */
public class ResultDialogCallback implements ContentLoader.ContentCallback {
    public final AdapterReturnPlan.ViewHolder holder;
    public final Context context;

    public ResultDialogCallback(AdapterReturnPlan.ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();
        DialogManager dm = DialogManager.getInstance();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setBottomPadding(false);
        options.setConfirmText("我知道了");
        // The dialog opens on the context passed at construction, not on a view's context.
        View dialogRoot = dm.showWithOptions(context, 2131493003, options);
        TextView textView = dialogRoot.findViewById(2131297461);
        Spanned spanned = HtmlUtils.fromHtmlSpanned(content);
        textView.setText(spanned);
    }

    @Override
    public void onFailure(Exception e) {
        DialogManager.resetLoading();
    }
}
