/*
 * Checks the server for a newer app version, shows the matching toast or dialog, and downloads and
 * installs the package when the user accepts. checkForUpdate sends the request and sets the static
 * updateState and versionInfo: 0 means current, 1 an optional update and 2 a mandatory one.
 * handleUpdateState then chooses between a callback, a toast or showUpdateDialog. Accepting the
 * dialog starts this same service with a versionUrl extra, so onHandleIntent downloads the file
 * and onDownloadResult later installs it or reports failure. All of this state is static and
 * shared between the static calls and the service instance, and resetUpdateState clears it after
 * each outcome.
 */
package com.bratarel.licai.taskservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CheckUpdateRequest;
import com.bratarel.licai.fep.message.protocol.CheckUpdateResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.CacheUtil;
import app.util.DialogManager;
import app.util.SpanBuilder;
import android.support.v4.content.ContextCompat;

public class CheckUpdate extends DownloadAppService {

    /**
     * 0 means no update, or a fallback to the current version, 1 an optional update and 2 a
     * mandatory one. checkForUpdate sets it before handleUpdateState reads it.
     */
    public static int updateState;
    /**
     * Spinner dialog created by showCheckingDialog(context, true) while the download runs;
     * resetUpdateState dismisses it.
     */
    public static Dialog updateDialog;

    public static CheckUpdateResponse.VersionAppInfo versionInfo;
    /**
     * Kept statically by checkForUpdate so that onDownloadResult, running in the service instance,
     * can report a failed download to the same caller.
     */
    public static UpdateCallback updateCallback;

    public CheckUpdate() {
        super("CheckUpdate");
    }

    /**
     * showState true means a background check. It only toasts for states 1 and 2, and for state 0
     * it only answers a callback. With showState false the update or "latest version" dialogs are
     * shown, and callbacks for states 1 and 2 are answered when the user cancels.
     */
    public static void handleUpdateState(final Context context, boolean showState, final UpdateCallback updateCallback) {
        if (updateState == 0) {
            if (updateCallback != null) {
                updateCallback.onResult(0);
                resetUpdateState();
            } else if (!showState) {
                // Ends in showCheckingDialog(context, false), which toasts that this is the latest
                // version and resets the state.
                showUpdateDialog(context, showState, updateCallback, 0);
            }
        } else if (updateState == 1) {
            if (showState) {
                AppToast.showBottomShort("有最新版本，马上升级？");
            } else {
                showUpdateDialog(context, showState, updateCallback, 1);
            }
        } else {
            if (showState) {
                AppToast.showBottomShort("有最新版本，需要立即升级！");
            } else {
                showUpdateDialog(context, showState, updateCallback, 2);
            }
        }
    }

    /**
     * Clears only the dialog, version info and callback; updateState keeps its last value until
     * the next check overwrites it.
     */
    public static void resetUpdateState() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        versionInfo = null;
        updateDialog = null;
        updateCallback = null;
    }

    @Override
    public void onDownloadResult(final int result, int time) {
        // Handled on the main thread after the given delay because it dismisses dialogs and shows
        // toasts.
        ZKBCApplication.getInstance().runDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissDialog();

                // A result of 1 installs the downloaded package. A result of -1 toasts a failure
                // and gives the callback the stored updateState. Any other value only dismisses
                // the dialogs, and the state is reset in every case.
                if (result == 1) {
                    installApk();
                } else if (result == -1) {
                    AppToast.showCenter("更新文件失败,请稍后再试!");
                    if (updateCallback != null) {
                        updateCallback.onResult(updateState);
                    }
                }
                resetUpdateState();
            }
        }, time);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            // checkNow runs a background check with no callback. Otherwise a versionUrl extra, as
            // sent by the update dialog, starts the download to the cache path kept in apkPath for
            // installApk.
            boolean checkNow = intent.getBooleanExtra("checkNow", false);
            if (checkNow) {
                checkForUpdate(ZKBCApplication.getInstance(), true, null);
            } else {
                final String versionUrl = intent.getStringExtra("versionUrl");
                if (versionUrl != null) {
                    apkPath = CacheUtil.getApkPath(ZKBCApplication.getInstance(), false);
                    downloadApk(versionUrl, apkPath);
                }
            }
        }
    }

    public static void checkForUpdate(final Context context, final boolean showState, final UpdateCallback updateCallback) {
        if (context == null) {
            return;
        }

        // Only a foreground check shows the loading dialog; the response and error paths remove it
        // under the same condition.
        if (!showState) {
            DialogManager.showDefaultLoading(context);
        }

        CheckUpdate.updateCallback = updateCallback;

        CheckUpdateRequest request = new CheckUpdateRequest();

        ApiClient.getInstance(context).sendQuiet(context, request, CheckUpdateResponse.class, (response, headers) -> {
            if (!showState) {
                DialogManager.resetLoading();
            }

            // If the calling activity finished while the request was pending, no UI is shown: the
            // callback gets 2 and the state is cleared.
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                if (updateCallback != null) {
                    updateCallback.onResult(2);
                }
                resetUpdateState();
                return;
            }

            // A 503 status is reported to the callback as 3, apart from the update states.
            if (response.getStatusCode() == 503) {
                if (updateCallback != null) {
                    updateCallback.onResult(3);
                }
                resetUpdateState();
                return;
            }

            //更新接口返回异常
            if (!ApiClient.checkResponse(context, response, null, false)) {
                // A rejected response is treated as no update, and versionInfo falls back to the
                // current-version data.
                updateState = 0;
                versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
                handleUpdateState(context, showState, updateCallback);
            } else {
                if (response != null && response.data != null) {
                    String versionName = ZKBCApplication.getInstance().getVersionName();
                    // Any server code that differs from the installed version name, ignoring case,
                    // counts as an update. For example, installed 2.1.0 and server 2.1.1 gives
                    // state 1, or 2 if isMandatory is set.
                    if (versionName.equalsIgnoreCase(response.data.code)) {
                        updateState = 0;
                    } else {
                        versionInfo = response.data;
                        updateState = versionInfo.isMandatory ? 2 : 1;
                    }

                    handleUpdateState(context, showState, updateCallback);
                } else {
                    updateState = 0;
                    versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
                    handleUpdateState(context, showState, updateCallback);
                }
            }
        }, error -> {
            // Errors only surface for foreground checks, which toast the failure and then carry on
            // as state 0; a background check that fails does nothing further.
            if (!showState && context != null) {
                AppToast.showResText(R.string.app_update_exception);
                DialogManager.resetLoading();
                updateState = 0;
                versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
                handleUpdateState(context, showState, updateCallback);
            }
        });
    }

    public static void showUpdateDialog(final Context context, boolean checkFlag, final UpdateCallback updateCallback, final int state) {
        switch (state) {
            case 0:
                showCheckingDialog(context, false);
                break;
            case 1:
            case 2:
                //显示升级面板
                boolean isContentSimpleText = TextUtils.isEmpty(versionInfo.description)
                        || (!versionInfo.description.contains("</") && versionInfo.description.contains("\n"));
                CharSequence message;
                if (TextUtils.isEmpty(versionInfo.description)) {
                    message = "";
                } else if (isContentSimpleText) {
                    SpanBuilder sb = new SpanBuilder();
                    sb.appendText("示例理财 ");
                    sb.appendColored("V" + versionInfo.code, ContextCompat.getColor(context, R.color.main_title_sec));
                    sb.appendText("\n");
                    sb.appendText(versionInfo.description.replace("\r", ""));
                    message = sb.getText();
                } else {
                    // On the HTML path newlines are removed, so only the markup sets the layout;
                    // the second argument of setContent marks the content as HTML.
                    message = "<font color='#c8a56e'>示例理财 V" + versionInfo.code + "</font></br>" + versionInfo.description.replace("\r", "").replace("\n", "");
                }
                DialogManager dialogManager = DialogManager.getInstance();
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                // A null cancel text hides the cancel button, so a mandatory update can only be
                // accepted.
                options.setCancelText(state == 2 ? null : "暂不更新");
                options.setConfirmText("立即更新");
                options.setMessage2(" ");
                options.setContent(message, !isContentSimpleText);
                options.setMessage2("发现了新版本");
                options.setCancelable2(true);
                options.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a callback, cancelling reports the state (1 or 2) and clears it.
                        // Without one, cancelling a mandatory update sends TabHostActivity an
                        // ExitApp request with CLEAR_TOP, and cancelling an optional one does
                        // nothing more.
                        if (updateCallback != null) {
                            updateCallback.onResult(state);
                            resetUpdateState();
                        } else if (state == 2) {
                            Intent exitIntent = new Intent(context, TabHostActivity.class);
                            exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            exitIntent.putExtra("ExitApp", true);
                            context.startActivity(exitIntent);
                        }
                    }
                });
                options.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the non-cancelable spinner, then starts this service with the
                        // download URL so that onHandleIntent downloads to the apk cache path.
                        showCheckingDialog(context, true);

                        Intent downloadIntent = new Intent(context, CheckUpdate.class);
                        downloadIntent.putExtra("versionUrl", versionInfo.url);
                        context.startService(downloadIntent);
                    }
                });
                dialogManager.show(context, options);
                break;
        }
    }

    /**
     * With checkFlag true it builds and shows the spinner dialog kept in updateDialog. With false
     * it only toasts that the app is up to date and resets the state.
     */
    public static void showCheckingDialog(final Context context, boolean checkFlag) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogview = inflater.inflate(R.layout.layout_dialog, null);

        final ImageView iv = (ImageView) dialogview.findViewById(R.id.dialog_icon);
        LinearLayout llLoading = (LinearLayout) dialogview.findViewById(R.id.dialog_loading);
        TextView tvTitle = (TextView) dialogview.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogview.findViewById(R.id.dialog_message);
        TextView tvMessage2 = (TextView) dialogview.findViewById(R.id.dialog_message2);
        TextView btnNegative = (TextView) dialogview.findViewById(R.id.dialog_neg_btn);
        TextView btnPositive = (TextView) dialogview.findViewById(R.id.dialog_pos_btn);

        if (checkFlag) {
            updateDialog = new Dialog(context, R.style.customDialog);
            updateDialog.setCanceledOnTouchOutside(false);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(AppUtils.dpToPx(40, context), 0, AppUtils.dpToPx(40, context), 0);

            updateDialog.setContentView(dialogview, lp);
            updateDialog.setCancelable(false);
            updateDialog.show();

            // Hides the title, message and both buttons so that only the spinner and the waiting
            // text remain.
            llLoading.setVisibility(View.VISIBLE);
            tvMessage2.setVisibility(View.VISIBLE);
            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);

            // Turns the icon two full turns about its center every 800 ms, repeated for as long as
            // the view is shown.
            RotateAnimation ra = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(800);
            ra.setRepeatCount(Integer.MAX_VALUE);
            iv.startAnimation(ra);

            tvMessage2.setText("检测新版本，请稍后...");
        } else {
            AppToast.showBottomShort("您使用的是最新版本！");
            resetUpdateState();
        }
    }

    /**
     * Receives the update state 0, 1 or 2. It also gets 2 when the caller finished early and 3 for
     * a 503 response.
     */
    public interface UpdateCallback {
        void onResult(int state);
    }
}
