/*
 * ContentLoader callback that, once content arrives, resets the loading state and opens a
 * DialogManager dialog. The dialog shows a cancel option, has no bottom padding and a confirm
 * button reading 我知道了. The content, parsed from HTML into styled text, goes into a TextView in
 * that dialog. On failure the callback only resets the loading state, so no dialog appears.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.ui.adapter.AdapterLianshengFixedLoanedRecord;

import app.preferences.ContentLoader;
import app.util.DialogManager;
import app.util.HtmlUtils;

public class LoanedRecordDialogListener implements ContentLoader.ContentCallback{
    public final AdapterLianshengFixedLoanedRecord.ViewHolder holder;
    public final Context context;
    public LoanedRecordDialogListener(AdapterLianshengFixedLoanedRecord.ViewHolder holder, Context context){
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onContentLoaded(String contentSpanned) {
        DialogManager.resetLoading();
        DialogManager utility = DialogManager.getInstance();
        DialogManager.DialogOptions op1 = new DialogManager.DialogOptions();
        op1.setShowCancel(true);
        op1.setBottomPadding(false);
        op1.setConfirmText("我知道了");
        View explainDialog = utility.showWithOptions(context, 2131493003, op1);
        TextView contentV = (TextView) explainDialog.findViewById(2131297461);
        contentV.setText(HtmlUtils.fromHtmlSpanned(contentSpanned));
    }

    @Override
    public void onFailure(Exception ex) {
        DialogManager.resetLoading();
    }
}
