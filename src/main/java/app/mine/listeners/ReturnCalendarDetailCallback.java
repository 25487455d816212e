/*
 * Sets the return-calendar detail screen's title from loaded HTML. It clears the loading
 * indicator, converts the HTML to a string, trims trailing newlines, stores the result, and then
 * shows the balance explanation for it.
 */
package app.mine.listeners;

import android.text.TextUtils;

import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetail;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.StringUtils;

public class ReturnCalendarDetailCallback implements ContentLoader.ContentCallback {
    public final ActivityReturnCalendarDetail detail;

    public ReturnCalendarDetailCallback(ActivityReturnCalendarDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();

        String title = HtmlUtils.fromHtmlString(content);
        // strip trailing line breaks
        if (!TextUtils.isEmpty(title)) {
            // The isEmpty guard keeps endsWith away from a null result. The loop runs until the
            // text no longer ends with a newline, so "Total\n\n" needs two passes.
            while (title.endsWith("\n")) {
                title = StringUtils.replaceLast(title, "\n", "");
            }
        }
        ActivityReturnCalendarDetail.writeTitle(detail, title);
        // The title is read back through readTitle, so the explanation uses the value that was
        // stored.
        ActivityReturnCalendarDetail.showBalanceExplainFor(detail, ActivityReturnCalendarDetail.readTitle(detail));
    }

    @Override
    public void onFailure(Exception exception) {
        // A failed load only clears the loading indicator and leaves the title as it was.
        DialogManager.resetLoading();
    }
}
