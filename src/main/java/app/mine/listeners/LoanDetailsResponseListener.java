/*
 * Receives loaded content for the fixed-loaning details screen. On success it converts the HTML to
 * text, trims trailing newlines and passes the result to the activity. On failure it only resets
 * the loading state.
 */
package app.mine.listeners;

import android.text.TextUtils;

import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.StringUtils;

public class LoanDetailsResponseListener implements ContentLoader.ContentCallback {

    public final ActivityLianShengFixedLoaningDetails details;

    public LoanDetailsResponseListener(ActivityLianShengFixedLoaningDetails details) {
        this.details = details;
    }

    @Override
    public void onContentLoaded(String content) {
        DialogManager.resetLoading();
        String raw = HtmlUtils.fromHtmlString(content);
        if (!TextUtils.isEmpty(raw)) {
            // strip trailing line breaks
            while (raw.endsWith("\n")) {
                raw = StringUtils.replaceLast(raw, "\n", "");
            }
        }
        // Empty or null text skips trimming but is still passed on.
        details.showBalanceDateDescription(raw);
    }

    @Override
    public void onFailure(Exception exception) {
        DialogManager.resetLoading();
    }
}
