/*
 * Manages two kinds of dialog. A static loading dialog is shared app-wide: openCount pairs each
 * show request with a dismissLoadingState call, and the dialog closes only when the count falls to
 * zero. The delayed path shows an undimmed dialog with its layout hidden and starts a 300 ms
 * timer; hideLoading reveals the layout in its finished style. The instance side, reached through
 * getInstance, builds a template dialog from DialogOptions and reuses it while the requested
 * layout matches the tag stored on contentView. The static loading views are set in
 * createLoadingDialog and cleared in clearLoadingViews, so they are usable only between those
 * calls.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.appcompat.R;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 弹窗管理器
 */
public class DialogManager {

  /**
   * Root of the template dialog; its tag holds the layout resource id that showWithOptions
   * compares to decide between reuse and rebuilding.
   */
  public ViewGroup contentView = null;
  /**
   * Body text last put into the template, before any HTML conversion; showWithOptions compares it
   * with new content to decide whether a showing dialog must be dismissed first.
   */
  public CharSequence lastMessage;

  /**
   * Shared by every loading call; it is replaced when the activity that owns it is finishing and
   * set to null by clearLoadingViews.
   */
  public static Dialog loadingDialog;
  public Dialog dialog;

  /**
   * Number of pending loading requests: both show paths increment it, dismissLoadingState
   * decrements it, and action 2 forces it to zero.
   */
  public static int openCount;
  /**
   * Views of the most recently created loading dialog; createLoadingDialog overwrites them and
   * clearLoadingViews nulls them.
   */
  public static ImageView loadingIcon, doneIcon;
  public static TextView loadingText;
  public static RelativeLayout loadingLayout;
    /**
     * 加载与取消加载默认添加300ms时间间隔
     */
    public static boolean delayEnabled = true;

  /**
   * Builder of the latest showAlertDialog call, replaced on each call.
   */
  public static AlertDialog.Builder alertBuilder;
  /**
   * Created on the first getInstance call and kept for the life of the process.
   */
  public static DialogManager instance;

  /**
   * Action 0 drops just one pending request, so the dialog closes only if that brings openCount to
   * zero.
   */
  public static void resetLoading() {
    dismissLoadingState(0);
  }

  /**
   * Lazily creates the shared instance whose dialog and contentView are reused across show calls.
   */
  public static DialogManager getInstance() {
    if (instance == null) {
      instance = new DialogManager();
    }
    return instance;
  }

    /**
     * 显示加载 300ms延迟显示,加载动画。加载完成 动画不执行
     */
    public static void showLoading(Context context, String message) {
        // Always passes type 1, the style that shows the done icon and hides the message text.
        if (delayEnabled) {
            showLoadingDelayed(context, message, 1);
        } else {
            showLoadingNow(context, message, 1);
        }
    }

    /**
     * 显示默认文字的加载
     */
    public static void showDefaultLoading(Context context) {
        // Null contexts are ignored because the default text is read from the context's resources.
        if (null == context) return;
        showLoading(context, context.getResources().getString(R.string.loading_message));
    }

  /**
   * 立即显示加载
   */
  public static void showLoadingNow(Context context, String message, int type) {
    // Unlike the delayed variant, every call counts, shows the dialog and restarts the spin, even
    // when it is already showing; the message argument is not written to any view here.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing()) {
        return;
      }
    }
    //判断是那种页面销毁，是否执行加载操作
    openCount++;
    // An existing dialog is reused unless its owning activity is finishing, as in
    // showLoadingDelayed.
    if (loadingDialog == null) {
      // The layout views used just below are the static fields filled by createLoadingDialog, so a
      // dialog must exist before they are touched.
      loadingDialog = createLoadingDialog(context);
    } else {
      Activity owner = getActivity(loadingDialog.getContext());
      if (owner != null && owner.isFinishing()) {
        loadingDialog = createLoadingDialog(context);
      }
    }
    // Type 1 puts the icon and layout in the unselected state, shows the done icon and hides the
    // text; any other type selects them and shows the text instead.
    if (type == 1) {
      loadingIcon.setSelected(false);
      loadingLayout.setSelected(false);
      doneIcon.setVisibility(View.VISIBLE);
      loadingText.setVisibility(View.GONE);
    } else {
      loadingIcon.setSelected(true);
      loadingLayout.setSelected(true);
      doneIcon.setVisibility(View.GONE);
      loadingText.setVisibility(View.VISIBLE);
    }
    loadingDialog.show();
    if (loadingIcon != null) {
      // Spins the icon around its centre, one turn per 1000 ms at constant speed, repeating until
      // clearAnimation in dismissLoadingState; fill-after keeps the last frame.
      RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      LinearInterpolator linearInterpolator = new LinearInterpolator();
      rotateAnimation.setInterpolator(linearInterpolator);
      rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
      rotateAnimation.setFillAfter(true);
      rotateAnimation.setDuration(1000);
      loadingIcon.startAnimation(rotateAnimation);
    }
  }

  /**
   * 延迟显示加载
   */
  public static void showLoadingDelayed(Context context, String message, int type) {
    // A finishing or destroyed activity gets no dialog and the count is not touched, so no
    // matching dismiss is needed.
    if (isActivityDestroyed(context)) {
      return;
    }
    // Only the first pending request builds and shows the dialog. Example: two calls give
    // openCount 2 and one dialog; the first dismissLoadingState(0) leaves 1 and returns, the
    // second reaches 0 and closes it.
    openCount++;
    if (openCount > 1) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = createLoadingDialog(context);
    } else {
      Activity activity = getActivity(loadingDialog.getContext());
      if (activity != null) {
        if (activity.isFinishing()) {
          loadingDialog = createLoadingDialog(context);
        }
      }
    }
    // Type 1 sets dimAmount to 0 and hides the layout, so nothing shows for the first 300 ms.
    // DelayTimer then calls ContextListener, and dismissLoadingState cancels the timer if
    // loading ends sooner.
    if (type == 1) {
      setDimmed(true);
      loadingLayout.setVisibility(View.GONE);
      DelayTimer.start(300, new ContextListener(context));
    } else {
      // Any type other than 1 gets no timer: the message text is shown at once with the selected
      // styling.
      loadingIcon.setSelected(true);
      loadingLayout.setSelected(true);
      doneIcon.setVisibility(View.GONE);
      loadingText.setVisibility(View.VISIBLE);
    }
    // Shown in both branches; for type 1 the window has no dim and the layout is gone, so the
    // dialog is present but nothing is visible yet.
    loadingDialog.show();
  }

    /**
     * Delegates to hideLoading, which closes the dialog only when the activity is destroyed and
     * otherwise switches it to the visible finished style.
     */
    public static void dismissLoading(Context context) {
        hideLoading(context);
    }

  /**
   * 页面已销毁时关闭加载，否则恢复加载视图并执行动画
   */
  public static void hideLoading(Context context) {
    // A finishing or destroyed activity forces the count to zero and closes the dialog. Otherwise,
    // with requests pending, the dialog is dimmed at 0.5, the layout is revealed in the done style
    // and the spin restarts; openCount is left as it is.
    if (isActivityDestroyed(context)) {
      dismissLoadingState(2);
        return;
    }
    // With no pending request, nothing is shown, so the loading views are not touched.
    if (openCount <= 0) {
        return;
    }
    setDimmed(false);
    loadingLayout.setVisibility(View.VISIBLE);
    loadingLayout.setSelected(false);
    doneIcon.setVisibility(View.VISIBLE);
    loadingText.setVisibility(View.GONE);
    if (loadingIcon != null) {
      loadingIcon.setSelected(false);
      RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      LinearInterpolator linearInterpolator = new LinearInterpolator();
      rotateAnimation.setInterpolator(linearInterpolator);
      rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
      rotateAnimation.setFillAfter(true);
      rotateAnimation.setDuration(1000);
      loadingIcon.startAnimation(rotateAnimation);
    }
  }

  /**
   * 创建加载dialog
   */
  public static Dialog createLoadingDialog(Context context) {
    // Overwrites all four static view fields, so they always refer to the newest dialog's views.
    View loadingView = View.inflate(context, R.layout.new_dialog_loading, null);
    loadingLayout = (RelativeLayout) loadingView.findViewById(R.id.loading_layout);
    loadingIcon = (ImageView) loadingView.findViewById(R.id.loading_bg);
    doneIcon = (ImageView) loadingView.findViewById(R.id.loading_done);
    loadingText = (TextView) loadingView.findViewById(R.id.loading_message);

    // Back-key cancelling is turned off, so the dialog goes away only through dismissLoadingState.
    Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
    loadingDialog.setCancelable(false);// 不可以用“返回键”取消
    loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return loadingDialog;
  }

  /**
   * 设置背景是否变暗
   */
  public static void setDimmed(boolean dimmed) {
    // Note the mapping: true sets dimAmount to 0, leaving the screen undimmed, while false sets
    // 0.5. Nothing happens before a loading dialog exists.
    if (loadingDialog == null) return;
    Window window = loadingDialog.getWindow();
    if (window == null) return;
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    if (dimmed) {
      layoutParams.dimAmount = 0.0f;
    } else {
      layoutParams.dimAmount = 0.5f;
    }
    window.setAttributes(layoutParams);
  }

  /**
   * 关闭正在加载的dialog显示
   */
  public static void dismissLoadingState(int actition) {
    // Action 2 forces the count to zero, action -1 also shows the network-error toast before
    // closing, and other values only decrement. Example: openCount 3 with action 0 gives 2 and
    // returns; with action 2 it gives 0 and closes. A count already at or below zero is reset to 0
    // and nothing else happens.
    if (openCount >= 1) {
      openCount--;
      if (actition == 2) {
        openCount = 0;
      }
      if (openCount > 0) {
        return;
      }
      if (delayEnabled) {
        DelayTimer.cancel();
      }
      if (loadingDialog != null) {
        if (loadingIcon != null) {
          loadingIcon.clearAnimation();
        }
        // If the owning activity is finishing, the dialog is neither dismissed nor followed by a
        // toast, because its window goes with the activity; non-activity contexts are always
        // dismissed.
        Activity activity = getActivity(loadingDialog.getContext());
        if (activity != null) {
          if (!activity.isFinishing()) {
            if (actition == -1) {
              AppToast.showResText(R.string.nomal_network_error);
            }
            if (loadingDialog.isShowing()) {
              loadingDialog.dismiss();
            }
          }
        } else {
          if (actition == -1) {
            AppToast.showResText(R.string.nomal_network_error);
          }
          if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
        }
        // Runs whether or not dismiss was called, so the next show request always builds a fresh
        // dialog.
        clearLoadingViews();
      }
    } else {
      openCount = 0;
    }
  }

  /**
   * After this, hideLoading stays clear of the null views only because openCount is zero.
   */
  public static void clearLoadingViews() {
    loadingDialog = null;
    loadingIcon = null;
    doneIcon = null;
    loadingText = null;
    loadingLayout = null;
  }

  /**
   * Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older systems rely on
   * isFinishing alone. Null or non-activity contexts count as not destroyed.
   */
  public static boolean isActivityDestroyed(Context context) {
    if (context != null && context instanceof Activity) {
      Activity activity = (Activity) context;
      return activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
          && activity.isDestroyed());
    }
    return false;
  }

  /**
   * Utility method to get activity from a context.
   *
   * @param cxt 上下文内容
   * @return 活动
   */
  public static Activity getActivity(Context cxt) {
    // A Dialog built with a theme wraps its context in a ContextThemeWrapper, so unwrapping one
    // level finds the activity behind loadingDialog.getContext(); deeper wrapping returns null.
    if (cxt instanceof ContextThemeWrapper) {
      ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) cxt;
      if (cxt instanceof Activity) {
        return (Activity) cxt;
      } else {
        Context base = contextThemeWrapper.getBaseContext();
        if (base instanceof Activity) {
          return ((Activity) base);
        }
      }
    } else if (cxt instanceof Activity) {
      return ((Activity) cxt);
    }
    return null;
  }

  /**
   * Runs the 300 ms delay for showLoadingDelayed as a single RxJava timer whose handle is kept in
   * a static field.
   */
  static class DelayTimer {

    /**
     * Holds only the latest timer's handle; starting a new timer replaces the reference.
     */
    public static io.reactivex.disposables.Disposable disposable = null;

    public static void start(long millis, DelayCallback callback) {
      startTimer(millis, callback);
    }

    /**
     * Observable.timer emits once after the delay on a background scheduler; observeOn moves the
     * callback to the main thread, where it may touch views. The handle is disposed after either
     * callback.
     */
    public static void startTimer(long millis, DelayCallback callback) {
      disposable =
          Observable.timer(millis, TimeUnit.MILLISECONDS)
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(aLong -> {
                      if (callback != null) {
                          callback.onSuccess();
                      }
                      cancelTimer();
                  },
                  throwable -> {
                      if (callback != null) {
                          callback.onError();
                      }
                      cancelTimer();
                  });
    }

    public static void cancel() {
      cancelTimer();
    }

    public static void cancelTimer() {
      // Already disposed or never started timers are skipped, so cancel can be called at any time.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }

    /**
     * onSuccess runs when the delay has passed; onError runs if the timer stream fails.
     */
    public interface DelayCallback {

      void onSuccess();

      void onError();
    }
  }

  /**
   * 显示提示弹窗
   */
  public static void showMessage(Context cxt, String content) {
    // Uses the shared prompt title and never finishes the activity.
    showAlertDialog(cxt, cxt.getResources().getString(R.string.common_prompt), content, false);
  }

  /**
   * 显示弹窗
   * @param cxt
   * @param title
   * @param content
   * @param isFinish
   */
  public static void showAlertDialog(Context cxt, String title, String content, boolean isFinish) {
    // With isFinish true, both the OK button and the back key close the dialog and then finish the
    // activity; a context that is not an Activity makes that cast throw, and the exception is
    // logged and reported instead.
    if (cxt == null) {
      return;
    }
    alertBuilder = new AlertDialog.Builder(cxt);
    alertBuilder
        .setTitle(title)
        .setMessage(content)
        .setCancelable(true)
        .setNegativeButton(
            cxt.getResources().getString(R.string.common_ok),
            (dialog, which) -> {
              try {
                dialog.cancel();
                if (isFinish) {
                  ((Activity) cxt).finish();
                }
              } catch (Exception ex) {
                Logger.error(ex.getMessage());
                MobclickAgent.reportError(cxt,ex);
              }
            });
    if (isFinish) {
      alertBuilder.setOnKeyListener((dialog, keyCode, event) -> {
        // Only the first event of a back press is handled and consumed; repeats and other keys
        // return false and pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
          try {
            dialog.cancel();
            ((Activity) cxt).finish();
          } catch (Exception ex) {
            Logger.error(ex.getMessage());
            MobclickAgent.reportError(cxt,ex);
          }
          return true;
        } else {
          return false;
        }
      });
    }
    // Overrides the setCancelable(true) in the chain above, so back and outside touches do not
    // cancel; with isFinish the key listener handles back instead.
    alertBuilder.setCancelable(false);
    alertBuilder.show();
  }

  /**
   * 一个按钮
   * @param mContext
   * @param title
   * @param message
   * @param okButton
   * @param listeners
   */
  public static void showSimpleDialog(Context mContext, String title, String message, String
          okButton, View.OnClickListener... listeners) {
    // Passes no dismiss text, so the second button stays hidden; the first listener, if any, is
    // attached to the confirm button.
    showDualButtonDialog(mContext, title, message, null, okButton, listeners);
  }

  /**
   * 显示弹窗
   *
   * @param mContext  上下文
   * @param title     标题
   * @param message   内容
   * @param dismissBt 取消按钮
   * @param okBt      确定按钮
   * @param listeners 点击回调
   */
  public static void showDualButtonDialog(Context mContext, String title, String message,
                                          String dismissBt, String okBt, View.OnClickListener... listeners) {

    // The title becomes the options' message and the body becomes HTML content, so the body goes
    // through the HTML conversion in showWithOptions. The first listener serves the confirm
    // button, the second the cancel button.
    DialogOptions options = new DialogOptions();
    options.setMessage2(title)
            .setHtmlContent(message)
            .setConfirmText(okBt)
            .setCancelText(dismissBt)
            .setShowCancel(true)
            .setGravity2(Gravity.LEFT)
            .setShowCheckbox(false)
            .setPositiveListener(listeners != null && listeners.length > 0 ? listeners[0] : null)
            .setNegativeListener(listeners != null && listeners.length > 1 ? listeners[1] : null)
            .setLineSpacing2(1.3f);

    // Goes through the shared instance, so its template dialog is reused when still present.
    getInstance().show(mContext, options);
  }

  /**
   * Keeps dialog and contentView for reuse; clearDialog also drops them.
   */
  public void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
    /**
     * 弹窗配置项
     */
    public static class DialogOptions {
        /**
         * Fluent settings read by showWithOptions; each setter returns this. Body content is
         * either contentText or htmlContent, since each setter clears the other.
         */
        public String message;
        public String subtitle;
        public boolean htmlMessage;
        public CharSequence richMessage;
        public String cancelText;
        /**
         * Values of zero or below mean NO_GRAVITY when the body text is laid out.
         */
        public int gravity = -1;
        public String confirmText = "确定";
        public boolean showCancel = true;
        public boolean bottomPadding  = true;
        public boolean showCheckbox = false;
        public CharSequence htmlContent;
        public CharSequence contentText;
        public View.OnClickListener negativeListener;
        public View.OnClickListener positiveListener;
        /**
         * Applied to the confirm button only when showCheckbox is true; otherwise the button is
         * always enabled.
         */
        public boolean confirmEnabled;
        public boolean cancelable;
        public String checkboxText  ;
        /**
         * After an HTML body is shown, showWithOptions resets these to 0 and 1 on this same
         * object.
         */
        public float lineSpacingAdd  ;
        public float lineSpacingMult  = 1f;

        /**
         * For HTML, the content passes through String.valueOf, so any spans are lost and null
         * becomes the text "null".
         */
        public DialogOptions setContent(CharSequence content, boolean html) {
            DialogOptions mOption = this;
            if (html) {
                mOption.setHtmlContent(String.valueOf(content));
            } else {
                mOption.setContentText(content);
            }
            return this;
        }

        public DialogOptions setCancelable2(boolean isClose) {
            cancelable = isClose;
            return this;
        }

        public DialogOptions setBottomPadding(boolean bottomPadding) {
            this.bottomPadding = bottomPadding;
            return this;
        }

        public DialogOptions setConfirmEnabled(boolean confirmEnabled) {
            this.confirmEnabled = confirmEnabled;
            return this;
        }

        /**
         * Clearing richMessage lets this plain message be shown, since a rich message takes
         * priority.
         */
        public DialogOptions setMessage2(String message) {
            this.message = message;
            this.richMessage = null;
            return this;
        }

        /**
         * 设置提示内容
         *
         * @param contentText 内容
         */

        public DialogOptions setContentText(CharSequence contentText) {
            this.htmlContent = null;
            this.contentText = contentText;
            return this;
        }

        /**
         * 设置提示富文本内容
         *
         * @param htmlContent 内容
         */

        public DialogOptions setHtmlContent(String htmlContent) {
            this.contentText = null;
            this.htmlContent = htmlContent;
            return this;
        }

        /**
         * 设置取消按钮文字
         *
         * @param cancelText 取消按钮文字
         */

        public DialogOptions setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 设置确定按钮文字
         *
         * @param confirmText 确定按钮文字
         */

        public DialogOptions setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * 设置是否显示取消按钮
         *
         * @param showCancel 是否显示取消按钮
         */

        public DialogOptions setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * 设置确定按钮点击事件
         *
         * @param positiveListener 确定按钮点击事件
         */

        public DialogOptions setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * 设置取消按钮点击事件
         *
         * @param negativeListener 取消按钮点击事件
         */
        
        public DialogOptions setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * 设置是够显示继续操作按钮
         *
         * @param show 是否显示
         */

        public DialogOptions setShowCheckbox(boolean show) {
            this.showCheckbox = show;
            return this;
        }

        /**
         * 设置行距
         *
         * @param lineSpacingMult 行距
         */

        public DialogOptions setLineSpacing2(float lineSpacingMult) {
            this.lineSpacingMult = lineSpacingMult;
            return this;
        }

        /**
         * 设置继续操作文字
         *
         * @param checkboxText 继续操作文字
         */

        public DialogOptions setCheckboxText(String checkboxText) {
            this.checkboxText = checkboxText;
            return this;
        }

        /**
         * 设置文本显示对齐方式
         *
         * @param gravity 对齐方式
         */

        public DialogOptions setGravity2(int gravity) {
            this.gravity = gravity;
            return this;
        }


    }

    /**
     * 获取内容
     *
     * @param manager 弹窗管理器
     * @return 内容
     */
    public static ViewGroup getContentView(DialogManager manager) {
        // Static accessors that read and write an instance's fields from outside.
        return manager.contentView;
    }

    /**
     * 设置最后显示的内容
     *
     * @param manager     弹窗管理器
     * @param lastMessage 内容
     * @return 内容
     */
    public static CharSequence setLastMessage(DialogManager manager, CharSequence lastMessage) {
        manager.lastMessage = lastMessage;
        return lastMessage;
    }

    /**
     * 清除弹窗
     */

    public void clearDialog() {
        // Drops both references, so the next showWithOptions builds a new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        contentView = null;
    }

    /**
     * 显示弹窗
     *
     * @param cxt     上下文
     * @param options 配置项
     */

    public void show(Context cxt, DialogOptions options) {
        // Always uses the text-view template layout, which is the one showWithOptions fully
        // configures.
        showWithOptions(cxt, R.layout.dialog_template_textview, options);
    }

    /**
     * 创建弹窗主题布局
     *
     * @param context        上下文
     * @param resLayoutResId 布局
     * @return 布局
     */
    public View createDialogView(Context context, int resLayoutResId) {
        // Inflates the outer template, records the requested layout id as the tag and inflates
        // that layout into the ViewStub. Each call creates a new Dialog and replaces the field
        // without dismissing the old one.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_template, null);
        contentView.setTag(resLayoutResId);
        if (contentView.findViewById(R.id.vs_dialog_template_content) instanceof ViewStub) {
            ((ViewStub) contentView.findViewById(R.id.vs_dialog_template_content)).setLayoutResource(resLayoutResId);
            ((ViewStub) contentView.findViewById(R.id.vs_dialog_template_content)).inflate();
        }
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, layoutParams);
        Window dialogWindow = dialog.getWindow();
        // Side padding of 25 dp on each side, combined with full width and wrap-content height,
        // sets the visible width of the dialog.
        dialogWindow.getDecorView()
                    .setPadding(AppUtils.dpToPx(25f, context), 0, AppUtils.dpToPx(25f, context), 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        return contentView;
    }

    /**
     * 显示弹窗
     *
     * @param cxt     上下文
     * @param layout  布局
     * @param options 配置项
     * @return 布局内容
     */
    public View showWithOptions(Context cxt, int layout, DialogOptions options) {
        // Reuse needs an existing dialog and view whose tag equals the requested layout; anything
        // else builds a new dialog.
        if (dialog == null || contentView == null || contentView.getTag() == null
                || layout != (Integer) contentView.getTag()) {
            // 创建新的dialog
            createDialogView(cxt, layout);
        } else {
            // 复用之前的dialog，关闭html样式字符串由于改变而无效的dialog实例
            if (dialog.isShowing()) {
                // && binds tighter than ||, so a showing dialog is dismissed when lastMessage is
                // null or differs, ignoring case, from both the new HTML and the new plain
                // content. Example: lastMessage "Hello" and new contentText "hello" keep it
                // showing and update it in place.
                if (null == lastMessage
                        || !String.valueOf(lastMessage).equalsIgnoreCase(String.valueOf(options.htmlContent))
                        && !String.valueOf(lastMessage).equalsIgnoreCase(String.valueOf(options.contentText))) {
                    dialog.dismiss();
                }
            }
        }
        // With null options nothing is configured, and the dialog is shown with whatever the views
        // already hold.
        if (options != null) {
            if (options.bottomPadding) {
                ((FrameLayout) contentView
                        .findViewById(R.id.fl_dialog_template_buttons)).setPadding(0, 0, 0, AppUtils.dpToPx(36f, cxt));
            } else {
                ((FrameLayout) contentView.findViewById(R.id.fl_dialog_template_buttons)).setPadding(0, 0, 0, 0);
            }

            // Message, subtitle, body and checkbox are set up only for the text-view template;
            // other layouts get only the button setup below.
            if (layout == R.layout.dialog_template_textview) {
                // A dialog with no message gets a taller minimum height, 140 dp instead of 80 dp.
                if (StringUtils.isBlank(options.message) && options.richMessage == null) {
                    contentView.findViewById(R.id.tv_dialog_template_message).setVisibility(View.GONE);
                    contentView.setMinimumHeight(AppUtils.dpToPx(140f, cxt));
                } else {
                    contentView.findViewById(R.id.tv_dialog_template_message).setVisibility(View.VISIBLE);
                    if (options.richMessage != null) {
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message)).setText(options.richMessage);
                    } else {
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message))
                                .setText(options.htmlMessage ? Html.fromHtml(options.message) : options.message);
                    }
                    contentView.setMinimumHeight(AppUtils.dpToPx(80f, cxt));
                }

                if (StringUtils.isBlank(options.subtitle)) {
                    contentView.findViewById(R.id.tv_dialog_template_common_message).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(R.id.tv_dialog_template_common_message).setVisibility(View.VISIBLE);
                    ((TextView) contentView.findViewById(R.id.tv_dialog_template_common_message))
                            .setText(options.subtitle);
                }

                // 设置文本显示对齐方式
                if (contentView.findViewById(R.id.tv_dialog_template_message_gravity) != null) {
                    // Gravity.LEFT and other real gravity values are positive; the default of -1
                    // falls through to NO_GRAVITY.
                    if (options.gravity > 0) {
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity))
                                .setGravity(options.gravity);
                    } else {
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity)).setGravity(Gravity.NO_GRAVITY);
                    }
                    // 置顶：防止滚动条停留在非0的位置
                    ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity)).scrollTo(0, 0);

                    // Plain text takes priority over HTML when both are set; because the setters
                    // clear each other, only direct field writes can set both.
                    if (options.contentText != null) {
                        // 使用文本
                        lastMessage = options.contentText;
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity)).setText(options.contentText);
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity))
                                .setLineSpacing(options.lineSpacingAdd, options.lineSpacingMult);
                    } else if (options.htmlContent != null) {
                        // 使用富文本
                        lastMessage = options.htmlContent;

                        // 处理html样式
                        options.htmlContent = options.htmlContent.toString().replace("\n", "<br/>");
                        options.htmlContent = options.htmlContent.toString().replace(" ", "&nbsp;");//空格转换 不明显
                        // Runs after the &nbsp; pass, so "^*" is the only way to get an ordinary
                        // space, for example between a tag name and its attributes. Example: "a
                        // b^*c" becomes "a&nbsp;&nbsp;b c".
                        options.htmlContent = options.htmlContent.toString().replace("^*", " ");//空格转换
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity))
                                .setMovementMethod(LinkMovementMethod.getInstance());
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity))
                                .setText(Html.fromHtml(String.valueOf(options.htmlContent), new HelpImageGetter2(this),
                                new SpanTagHandler(this)));
                        ((TextView) contentView.findViewById(R.id.tv_dialog_template_message_gravity))
                                .setLineSpacing(options.lineSpacingAdd, options.lineSpacingMult);

                        // 默认都设置为 0.0f, 1
                        options.lineSpacingAdd = 0.0f;
                        // The options object is changed in place: htmlContent now holds the
                        // converted text and the spacing is back to 0 and 1.
                        options.lineSpacingMult = 1;
                    } else {
                        // 内容都为空，清空lastMessage
                        lastMessage = null;
                    }
                }

                // The checkbox is unchecked on every show because the reused view keeps its last
                // state; the text falls back to a default when none is given.
                if (options.showCheckbox) {
                    // 知道了CB
                    contentView.findViewById(R.id.tv_dialog_template_confirm).setEnabled(options.confirmEnabled);
                    ((CheckBox) contentView.findViewById(R.id.checkbox)).setChecked(false); // 单选事件的状态是记忆的， 每次再打开时改为未选中状态
                    ((CheckBox) contentView.findViewById(R.id.checkbox))
                            .setText(options.checkboxText == null ? " 我知道了" : options.checkboxText);
                    contentView.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
                    ((CheckBox) contentView.findViewById(R.id.checkbox))
                            .setOnCheckedChangeListener(new CheckedChangeListener(this, options));
                } else {
                    contentView.findViewById(R.id.tv_dialog_template_confirm).setEnabled(true);
                    contentView.findViewById(R.id.checkbox).setVisibility(View.GONE);
                }

            }

            // A non-empty cancelText shows the second button with its label and click handler;
            // null or empty hides it.
            if (options.cancelText != null && !"".equals(options.cancelText)) {
                contentView.findViewById(R.id.tv_dialog_template_cash_coupon).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_template_cash_coupon)).setText(options.cancelText);
                contentView.findViewById(R.id.tv_dialog_template_cash_coupon)
                        .setOnClickListener(new ContentClickListener(this, options));
            } else {
                contentView.findViewById(R.id.tv_dialog_template_cash_coupon).setVisibility(View.GONE);
            }

            // The negative view may be absent from the layout. When hidden it uses INVISIBLE, so
            // it keeps its space.
            if (contentView.findViewById(R.id.tv_dialog_template_common_message_negative) != null) {
                if (!options.showCancel) {
                    contentView.findViewById(R.id.tv_dialog_template_common_message_negative)
                            .setVisibility(View.INVISIBLE);
                } else {
                    contentView.findViewById(R.id.tv_dialog_template_common_message_negative).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.tv_dialog_template_common_message_negative)
                            .setOnClickListener(new ConditionalClickListener(this, options));
                }
            }
            // A blank confirmText hides the confirm button entirely.
            if (!StringUtils.isBlank(options.confirmText)) {
                contentView.findViewById(R.id.tv_dialog_template_confirm).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_template_confirm)).setText(options.confirmText);
                contentView.findViewById(R.id.tv_dialog_template_confirm)
                        .setOnClickListener(new CheckboxClickListener(this, options));
            } else {
                contentView.findViewById(R.id.tv_dialog_template_confirm).setVisibility(View.GONE);
            }
            // The bottom bar is hidden only when both buttons are GONE; it is visible whenever at
            // least one of them shows.
            if (contentView.findViewById(R.id.tv_dialog_template_confirm).getVisibility() == View.GONE
                        && contentView.findViewById(R.id.tv_dialog_template_cash_coupon).getVisibility() == View.GONE) {
                    contentView.findViewById(R.id.ll_dialog_bottom).setVisibility(View.GONE);
                } else if (contentView.findViewById(R.id.tv_dialog_template_confirm).getVisibility() != View.GONE
                        && contentView.findViewById(R.id.tv_dialog_template_cash_coupon).getVisibility() != View.GONE) {
                    contentView.findViewById(R.id.ll_dialog_bottom).setVisibility(View.VISIBLE);
                } else {
                    contentView.findViewById(R.id.ll_dialog_bottom).setVisibility(View.VISIBLE);
                }
            }
            // Runs even when options is null, on whichever dialog was created or reused above.
            dialog.show();
            return contentView;
    }

}
