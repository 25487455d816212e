/*
 * ContentLoader callback that, when content arrives, resets the loading state and opens a
 * DialogManager dialog titled 退至余额日说明. The dialog's body is the content converted from HTML to a
 * plain string. A failure only resets the loading state.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.viewpager.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.ui.adapter.AdapterLianshengFixedLoanedRecord;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.StringUtils;

/**
 * 显示“退至余额日说明”弹窗
 */
public class RefundExplainListener implements ContentLoader.ContentCallback{
    public final AdapterLianshengFixedLoanedRecord record;
    public final Context context;
    public RefundExplainListener(AdapterLianshengFixedLoanedRecord record, Context context){
        this.record = record;
        this.context = context;
    }

    @Override
    public void onContentLoaded(String resp) {
        DialogManager.resetLoading();
        DialogManager util = DialogManager.getInstance();
        DialogManager.DialogOptions op1 = new DialogManager.DialogOptions();
        op1.setShowCancel(true);
        op1.setConfirmText("我知道了");
        View explainDialog = util.showWithOptions(context, 2131493006, op1);
        TextView titleV = (TextView) explainDialog.findViewById(R.id.title);
        titleV.setText("退至余额日说明");

        // Trailing newlines are stripped one at a time so the body ends on text: "abc\n\n" becomes
        // "abc\n" and then "abc". Since the string ends in a newline, the last newline replaceLast
        // targets is that final character. A null or empty result skips the loop and is passed to
        // setText as is.
        String content = HtmlUtils.fromHtmlString(resp);
        if(!TextUtils.isEmpty(content)){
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
