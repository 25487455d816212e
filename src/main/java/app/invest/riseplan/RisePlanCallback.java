/*
 * Finishes loading the rise-plan detail once the home page name arrives. It closes the loading
 * dialog, converts the name from HTML to text, removes trailing newlines and stores the result as
 * the project name. It then shows the calendar from the project-detail response kept since
 * construction. On failure it only closes the dialog.
 */
package app.invest.riseplan;

import android.text.TextUtils;

import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.StringUtils;

public class RisePlanCallback implements ContentLoader.ContentCallback {
    public final Activity_Invest_RisePlan plan;
    public final SearchProjectDetailResponse response;

    public RisePlanCallback(Activity_Invest_RisePlan plan, SearchProjectDetailResponse response) {
        this.plan = plan;
        this.response = response;
    }

    @Override
    public void onContentLoaded(String homePageName) {
        DialogManager.resetLoading();

        String processedName = HtmlUtils.fromHtmlString(homePageName);
        // 去掉末尾的换行符
        if (!TextUtils.isEmpty(processedName)) {
            // Loops until the text no longer ends with a newline, so several trailing newlines are
            // all removed.
            while (processedName.endsWith("\n")) {
                processedName = StringUtils.replaceLast(processedName, "\n", "");
            }
        }
        // A null or empty converted name skips the trimming above and is stored as it is.
        Activity_Invest_RisePlan.setProjectName(this.plan, processedName);

        Activity_Invest_RisePlan.showCalendarFor(this.plan, response);
    }

    @Override
    public void onFailure(Exception error) {
        DialogManager.resetLoading();
    }
}
