/*
 * Shows loaded HTML in a dialog over the return-calendar detail screen after clearing the loading
 * indicator. A failed load only clears the indicator.
 */
package app.mine.listeners;

import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetail;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;

public class ReturnCalendarDetailDialogCallback implements ContentLoader.ContentCallback {
    public final ActivityReturnCalendarDetail detail;

    public ReturnCalendarDetailDialogCallback(ActivityReturnCalendarDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();

        DialogManager dialogManager = DialogManager.getInstance();

        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setBottomPadding(false);
        options.setConfirmText("我知道了");

        // The layout passed here must contain tv_content, because the cast and setText below
        // assume the lookup finds it.
        View dialog = dialogManager.showWithOptions(detail, 2131493003, options);

        TextView tv = (TextView) dialog.findViewById(R.id.tv_content);
        // The HTML goes through fromHtmlSpanned, not fromHtmlString as in
        // ReturnCalendarDetailCallback, so it is not converted to a plain string before display.
        tv.setText(HtmlUtils.fromHtmlSpanned(content));
    }

    @Override
    public void onFailure(Exception exception) {
        DialogManager.resetLoading();
    }
}
