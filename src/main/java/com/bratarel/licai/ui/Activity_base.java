/*
 * Base activity for the app's screens. onCreate clears leftover dialogs and calls onInit, and the
 * overridden setContentView then runs initViews, then onContentViewSet, then creates the network
 * banner controller, so subclasses call setContentView after super.onCreate to get their views
 * wired. Lifecycle callbacks forward to one ViewLifecycleHelper, which is registered on the event
 * bus from onStart to onStop and tracks resume and pause; the banner controller's receivers are
 * active only from onResume to onPause. Helper methods style the shared title bar through fixed
 * view ids, and every dialog method ends in a DialogManager.DialogOptions passed to DialogManager.
 * finishWithResult closes the page, returning a stored ActivityResult or RESULT_CANCELED.
 */
package com.bratarel.licai.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.rey.material.widget.Button;

import app.holder.ExtrasHolder;
import app.holder.ParamsHolder;
import app.ui.listener.NetworkBannerController;
import app.ui.listener.ViewLifecycleHelper;
import app.util.DialogManager;
import app.util.Logger;
import app.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类Activity
 */
public abstract class Activity_base extends AppCompatActivity implements ViewLifecycleHelper.LifecycleHost {
    /** 事件分发器 */
    public ViewLifecycleHelper eventDispatcher = new ViewLifecycleHelper(this);
    /**
     * Result returned by finishWithResult; while it is null the page closes with RESULT_CANCELED.
     */
    public ActivityResult activityResult;
    /**
     * Assigned afresh on each finishWithResult call, where it is used only to hide the soft
     * keyboard.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Created lazily by getHandler and stays null until that is first called.
     */
    public Handler handler;
    public Runnable pendingAction;
    /**
     * Created at the end of setContentView, so it stays null on pages that never set a layout;
     * every use in this class checks for null first.
     */
    public NetworkBannerController loadingHelper;

    //-----------------------------实现-----------------------------
    /** 创建数据 */
    public void onInit() {
    }

    /** 初始化界面 */
    protected void initViews() {
    }

    /** 显示返回按钮，点击后关闭当前页面 */
    public void setupBackButton() {

        // Layouts without R.id.btnBackText simply get no back button; the lookup returns null and
        // nothing else happens.
        TextView backButton = (TextView) findViewById(R.id.btnBackText);
        if (null != backButton) {
            if (backButton.getVisibility() != View.VISIBLE) {
                backButton.setVisibility(View.VISIBLE);
            }
            // Tapping back goes through finishWithResult, so a result stored with
            // setActivityResult and the keyboard dismissal apply just as on any other exit.
            backButton.setOnClickListener(v -> {
                finishWithResult();
            });
        }
    }


    @Override
    public boolean isAlive() {
        // The base implementation of this LifecycleHost method always answers false; a subclass
        // overrides it to change that.
        return false;
    }

    /**
     * 恢复状态
     */
    @Override
    public boolean restoreState(Bundle savedInstanceState) {
        // The base implementation ignores the bundle and returns false.
        return false;
    }

    /**
     * 初始化内容
     */
    public void onContentViewSet() {
    }

    /**
     * 设置标题
     * @param title 标题文字
     */
    public void setTitleText(String title) {
        // The title view is made visible every time text is set, so one call both fills and
        // reveals it; layouts without R.id.btnTextView are left unchanged.
        TextView titleView = (TextView) findViewById(R.id.btnTextView);
        if (null != titleView) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前activity显示名称
     */
    public String getPageName() {
        // Null by default; subclasses such as Problem_feedback return their own name.
        return null;
    }

    /**
     * 设置网络状态提示是否可用
     * @param isShow 是否可用
     */
    public void setLoadingVisible(boolean isShow){
        // Before setContentView has created the controller the call does nothing, so the setting
        // is not remembered for later.
        if (loadingHelper != null) {
            loadingHelper.setEnabled(isShow);
        }
    }

    //-----------------------------常用-----------------------------
    /**
     * 设置actvity返回的数据
     * @param d_4 数据
     */
    public void setActivityResult(ActivityResult d_4) {
        // Only stored here; it takes effect when finishWithResult passes its code and intent to
        // setResult.
        this.activityResult = d_4;
    }

    /**
     * 设置当前页面的通知栏颜色
     * @param color 颜色值
     */
    public void setStatusBarColor(int color) {
        // Errors from the status bar utility are logged and reported to analytics instead of
        // propagating, so a styling failure does not crash the page.
        try {
            StatusBarUtils.setColor(this, color);
        } catch (Exception exception) {
            Logger.error(exception.getMessage());
            MobclickAgent.reportError(this, exception);
        }
    }

    /**
     * 设置默认的通知栏样式
     */
    public void resetStatusBar() {
        try {
            // Same handling as setStatusBarColor: failures are logged and reported, not thrown.
            StatusBarUtils.setDefault(this);
        } catch (Exception exception) {
            Logger.error(exception.getMessage());
            MobclickAgent.reportError(this, exception);
        }
    }

    /** 初始获取 Handler */
    public Handler getHandler() {
        // The no-argument Handler binds to the looper of the thread making the first call, so
        // posted work runs on that thread; later calls return the same instance.
        if (null == this.handler) {
            this.handler = new Handler();
        }
        return this.handler;
    }


    /**
     * 隐藏返回按钮
     */
    public void hideBackButton() {
        TextView backButton = (TextView)findViewById(R.id.btnBackText);
        if (null != backButton) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * activity是否销毁
     */
    public boolean isFinishingOrDestroyed() {
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        return isFinishing() || (android.os.Build.VERSION.SDK_INT >= 17 && isDestroyed());
    }

    /** 关闭Activity：设置过返回数据时带回该数据，否则返回取消
     * 在子类调用时setActivityResult(new ActivityResult(结果码,数据))设置返回值
     */
    public void finishWithResult() {
        // Any loading indicator is reset before leaving, so it does not remain visible after this
        // page closes.
        DialogManager.resetLoading();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //是否有焦点View
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //是否进行数据传送
        if (this.activityResult != null) {
            // For example, after setActivityResult(new ActivityResult(RESULT_OK, data)) the
            // caller's onActivityResult receives RESULT_OK together with that intent.
            setResult(activityResult.resultCode, activityResult.resultData);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }


    //---------------------------生命周期------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogManager state is cleared before onInit runs, so subclass set-up starts without
        // dialogs left from an earlier page.
        DialogManager.getInstance().clearDialog();
        DialogManager.dismissLoadingState(2);
        // 调用初始化数据
        onInit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts after super.onStart, and sticky events already posted are delivered
        // to the onEvent handlers on each start.
        eventDispatcher.registerEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking and the network receivers are paired with the same calls in onPause, so
        // receivers are registered only while the page is in front.
        eventDispatcher.onResumeTracking();
        if (loadingHelper != null) {
            loadingHelper.registerReceivers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventDispatcher.onPauseTracking();
        if (loadingHelper != null) {
            loadingHelper.unregisterReceivers();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the reverse of the order used in onStart.
        eventDispatcher.unregisterEventBus();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Helper resources are released before the platform tears down the activity.
        eventDispatcher.releaseResources();
        super.onDestroy();
    }

    /**
     * Sticky subscription: the latest ExtrasHolder is delivered even if it was posted before this
     * page registered; the handling itself is left to the helper.
     */
    @Subscribe(sticky = true)
    public void onEvent(ExtrasHolder event) {
        eventDispatcher.onEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEvent(ParamsHolder event) {
        eventDispatcher.onEvent(event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Order matters: the layout must be inflated before initViews looks up views,
        // onContentViewSet runs after initViews, and the banner controller is created last. Only
        // this int overload is overridden, so setContentView(View) skips all three steps.
        super.setContentView(layoutResID);

        initViews();

        onContentViewSet();

        loadingHelper = NetworkBannerController.create(this, null);
    }

    /**
     * Returns this activity as a Context; Activity_useTerm uses it inside its network callback.
     */
    public Context getContext2() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper sees each key first; when it returns true the key is consumed and the default
        // handling, such as back navigation, is skipped.
        if (eventDispatcher.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置主题
     */
    public void applyTitleBarStyle() {
        /** 设置标题栏背景 */
        ViewGroup titlebar = (ViewGroup) findViewById(R.id.rlTitle);
        if(titlebar != null) {
            // Fixed theme: seagreen title bar, white title, server icon to the right of the back
            // text, and a seagreen status bar.
            titlebar.setBackgroundResource(R.color.seagreen);
        }

        /** 设置标题文字 */
        TextView textview = (TextView)findViewById(R.id.btnTextView);
        if(textview != null) {
            textview.setTextColor(ContextCompat.getColor(this,R.color.white));
        }
        /** 设置返回按钮右侧图标 */
        com.rey.material.widget.TextView server = (com.rey.material.widget.TextView)findViewById(R.id.btnBackText);
        if(server != null){
            server.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.server), null);
        }
        //设置当前页面的通知栏颜色
        setStatusBarColor(ContextCompat.getColor(this, R.color.seagreen));
    }

    /**
     * 设置标题栏的样式
     */
    @SuppressLint("ResourceType")
    public void setTitleStyle(int resId, int wordId){
        /** 设置标题栏背景 */
        ViewGroup titlebar = (ViewGroup) findViewById(R.id.rlTitle);
        if(titlebar != null) {
            // resId serves both as a background resource and, further down, as a color for the
            // status bar, so it must be a color resource id; wordId is likewise resolved with
            // ContextCompat.getColor.
            titlebar.setBackgroundResource(resId);
        }

        /** 设置标题文字 */
        TextView textview = (TextView)findViewById(R.id.btnTextView);
        if(textview != null) {
            textview.setTextColor(ContextCompat.getColor(this,wordId));
        }
        /** 设置返回按钮右侧图标 */
        com.rey.material.widget.TextView server = (com.rey.material.widget.TextView)findViewById(R.id.btnBackText);
        if(server != null){
            server.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.server), null);
        }

        //设置当前页面的通知栏颜色
        setStatusBarColor(ContextCompat.getColor(this, resId));

    }

    /**
     * 显示button
     * @param text
     * @param listener
     */
    public void showButton(String text, View.OnClickListener listener) {
        Button action = (Button) findViewById(R.id.rightBtn);

        if(action != null){
            if (action.getVisibility() != View.VISIBLE) {
                action.setVisibility(View.VISIBLE);
            }
            action.setText(text);
            // A transparent background leaves only the text visible; each call replaces the
            // earlier text and click listener.
            action.setBackgroundColor(Color.TRANSPARENT);
            action.setOnClickListener(listener);
        }
    }

    /**
     * 按颜色显示button
     * @param text
     * @param textColor
     * @param listener
     */
    public void showButtonWithColor(String text, int textColor, View.OnClickListener listener) {
        Button action = (Button) findViewById(R.id.rightBtn);

        if(action != null){
            if (action.getVisibility() != View.VISIBLE) {
                action.setVisibility(View.VISIBLE);
            }
            action.setText(text);
            action.setBackgroundColor(Color.TRANSPARENT);
            // textColor is a color resource id, not a color value, because it is resolved through
            // ContextCompat.getColor.
            action.setTextColor(ContextCompat.getColor(this,textColor));
            action.setOnClickListener(listener);
        }
    }

    /**
     * Differs from showCustomDialog in that message goes to setHtmlContent rather than
     * setContentText, and no checkbox text or confirm-enabled flag is set.
     */
    public void showDialog(String title, String message, String okBtnText, String cancelBtnText, float multiple, boolean isShow, boolean isCheck, View.OnClickListener... listeners) {
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setMessage2(title);
        options.setHtmlContent(message);
        options.setConfirmText(okBtnText);
        options.setCancelText(cancelBtnText);
        options.setShowCancel(isShow);
        options.setGravity2(Gravity.LEFT);
        options.setShowCheckbox(isCheck);
        // The first listener goes to the positive button and the second to the negative one; any
        // further listeners are ignored. For example, passing one listener leaves the negative
        // button with null.
        options.setPositiveListener(listeners == null || listeners.length <= 0 ? null : listeners[0]);
        options.setNegativeListener(listeners == null || listeners.length <= 1 ? null : listeners[1]);
        options.setLineSpacing2(multiple);
        DialogManager.getInstance().show(this, options);
    }

    /***
     * flag 是否显示取消按钮
     */
    public void showDialogWithRatio(String title, String message, String okBtnText, boolean flag, float multiple, View.OnClickListener... okBtnClickListener) {
        // Cancel text is empty, there is no checkbox, flag decides whether the cancel button
        // shows, and multiple sets the line spacing.
        showCustomDialogSimple(title, message, okBtnText, "", multiple, flag, null, false, okBtnClickListener);
    }
    /***
     * flag 是否显示取消按钮
     * 加入参数title
     */

    public void showDialogWithDesc(String title, String message, String negativeBtnText, String positiveBtnText, boolean flag, float multiple, View.OnClickListener... listeners) {
        // negativeBtnText lands in the confirm-text slot and positiveBtnText in the cancel-text
        // slot, so the first listener belongs to the button labelled negativeBtnText.
        showCustomDialogSimple(title, message, negativeBtnText, positiveBtnText, multiple, flag, null, false, listeners);
    }

    /**
     * 确定对话框
     *
     * @param title           标题
     * @param message         内容
     * @param okBtnText       确定文字
     * @param flag            是否显示取消按钮
     * @param okBtnClickLis   按钮点击事件
     */
    public void showConfirmDialog(String title, String message, String okBtnText, boolean flag, View.OnClickListener... okBtnClickLis) {
        // Same as showDialogWithRatio but with line spacing fixed at 1.0.
        showCustomDialogSimple(title, message, okBtnText, "", 1.0F, flag, null,false, okBtnClickLis);
    }

    /**
     * 确定对话框
     *
     * @param title           标题
     * @param message         内容
     * @param negativeBtnText 确定文字
     * @param positiveBtnText 取消文字
     * @param flag            是否显示取消按钮
     * @param listeners       按钮点击事件
     */
    public void showConfirmDialogWithDesc(String title, String message, String negativeBtnText, String positiveBtnText, boolean flag, View.OnClickListener... listeners) {
        // Same slot mapping as showDialogWithDesc, with line spacing fixed at 1.0.
        showCustomDialogSimple(title, message, negativeBtnText, positiveBtnText, 1.0F, flag, null,false, listeners);
    }

    /**
     * 默认的dialog 左右两个按钮的dialog
     *
     * @param title
     * @param message
     * @param okBtnText 确定按钮内容
     */
    public void showDefaultDialog(String title, String message, String okBtnText, View.OnClickListener... okBtnClickLis) {
        // The cancel button is always shown here, with empty cancel text and 1.0 line spacing.
        showCustomDialogSimple(title, message, okBtnText, "", 1.0F, true, null,false, okBtnClickLis);
    }

    /**
     * 显示对话框，自定义
     *
     * @param title           标题
     * @param message         消息内容
     * @param okBtnText       确定按钮文字
     * @param cancelBtnText   取消按钮文字
     * @param multiple        行距倍数
     * @param isShow          取消按钮是否显示
     * @param checkMsg        选择框文字
     * @param flag            确定按钮是否可用
     * @param isCheck         是否需要选择框
     * @param cancelBtnClicks 按钮点击事件，依次为确定、取消
     */
    public void showCustomDialog(String title, String message, String okBtnText, String cancelBtnText, float multiple, boolean isShow,
                                    String checkMsg, boolean flag, boolean isCheck, View.OnClickListener... cancelBtnClicks) {
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setMessage2(title);
        options.setContentText(message);
        options.setConfirmText(okBtnText);
        options.setCancelText(cancelBtnText);
        options.setShowCancel(isShow);
        options.setCheckboxText(checkMsg);
        options.setGravity2(Gravity.LEFT);
        options.setShowCheckbox(isCheck);
        options.setPositiveListener(cancelBtnClicks == null || cancelBtnClicks.length <= 0 ? null : cancelBtnClicks[0]);
        options.setNegativeListener(cancelBtnClicks == null || cancelBtnClicks.length <= 1 ? null : cancelBtnClicks[1]);
        options.setLineSpacing2(multiple);
        // showCustomDialogSimple always passes false here, so every wrapper routed through it
        // calls setConfirmEnabled(false); only direct callers choose this value.
        options.setConfirmEnabled(flag);
        DialogManager.getInstance().show(this, options);

    }

    public void showCustomDialogSimple(String title, String message, String okBtnText, String cancelBtnText, float multiple, boolean isShow, String checkMsg,boolean isCheck, View.OnClickListener... cancelBtnClicks) {
        // Fills in false for the confirm-enabled argument of showCustomDialog and passes
        // everything else through unchanged.
        showCustomDialog(title,message,okBtnText,cancelBtnText,multiple,isShow,checkMsg,false,isCheck,cancelBtnClicks);
    }

    /***
     * 增加 Gravity的对话框
     * title           标题
     * message         消息内容
     * okBtnText       确定按钮文字
     * cancelBtnText   取消按钮文字
     * gravity         对齐方式
     * cancelBtnClicks 按钮点击事件，依次为确定、取消
     */
    public void showDialogWithButtonType(String title, String message, String okBtnText, String cancelBtnText, int gravity, View.OnClickListener... cancelBtnClicks) {
        // Shows the cancel button, uses 1.0 line spacing and no checkbox, and lets the caller
        // choose the alignment.
        showDialogWithType(title, message, okBtnText, cancelBtnText, 1.0F, true, null, gravity, false, cancelBtnClicks);
    }

    /**
     * 显示对话框，自定义
     *
     * @param title           标题
     * @param message         消息内容
     * @param okBtnText       确定按钮文字
     * @param cancelBtnText   取消按钮文字
     * @param multiple        行距倍数
     * @param isShow          取消按钮是否显示
     * @param checkMsg        选择框文字
     * @param gravity         对齐方式
     * @param isCheck         是否需要选择框
     * @param cancelBtnClicks 按钮点击事件，依次为确定、取消
     */
    public void showDialogWithType(String title, String message, String okBtnText, String cancelBtnText, float multiple, boolean isShow, String checkMsg, int gravity, boolean isCheck, View.OnClickListener... cancelBtnClicks) {
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setMessage2(title);
        options.setContentText(message);
        options.setConfirmText(okBtnText);
        options.setCancelText(cancelBtnText);
        options.setShowCancel(isShow);
        options.setCheckboxText(checkMsg);
        // The caller's gravity replaces the Gravity.LEFT that the other dialog builders set.
        options.setGravity2(gravity);
        options.setShowCheckbox(isCheck);
        options.setPositiveListener(cancelBtnClicks == null || cancelBtnClicks.length <= 0 ? null : cancelBtnClicks[0]);
        options.setNegativeListener(cancelBtnClicks == null || cancelBtnClicks.length <= 1 ? null : cancelBtnClicks[1]);
        options.setLineSpacing2(multiple);
        DialogManager.getInstance().show(this, options);
    }

    /**
     * Holds a result code and an optional intent for finishWithResult to hand to setResult.
     */
    public static final class ActivityResult {
        /** 返回代码 */
        public int resultCode;
        /** 返回数据 */
        public Intent resultData;

        public ActivityResult(int resultCode, Intent d) {
            this.resultCode = resultCode;
            this.resultData = d;
        }
    }

}
