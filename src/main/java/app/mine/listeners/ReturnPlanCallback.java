/*
 * Puts loaded HTML into the return plan's footer as text with trailing newlines removed, and makes
 * that footer visible. A failed load changes nothing on screen.
 */
package app.mine.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;

import app.preferences.ContentLoader;
import app.util.HtmlUtils;
import app.util.StringUtils;

public class ReturnPlanCallback implements ContentLoader.ContentCallback {
    public final ActivityReturnPlan plan;

    public ReturnPlanCallback(ActivityReturnPlan plan) {
        this.plan = plan;
    }

    @Override
    public void onContentLoaded(String content) {
        // The footer is made visible before its text is set, so even empty content leaves it
        // showing.
        ActivityReturnPlan.getFooterView(plan).setVisibility(View.VISIBLE);

        String html = HtmlUtils.fromHtmlString(content);
        // strip trailing line breaks
        if (!TextUtils.isEmpty(html)) {
            // The loop runs until no newline remains at the end. The isEmpty guard keeps a null or
            // empty result out of the loop.
            while (html.endsWith("\n")) {
                html = StringUtils.replaceLast(html, "\n", "");
            }
        }

        TextView tv = (TextView) ActivityReturnPlan.getFooterView(plan).findViewById(R.id.tv_extra_info);
        tv.setText(html);
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
