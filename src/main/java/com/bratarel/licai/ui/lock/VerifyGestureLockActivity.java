/*
 * Asks the signed-in user to unlock with their saved gesture, with the account password as a
 * fallback. initViews loads the UserRecord for the app's registration id, rewrites a short stored
 * gesture through RSAUitls.getMd5, shows the masked login name and binds the listeners. Each drawn
 * pattern becomes Arrays.toString text, goes through getMd5 and is checked by AppLockManager,
 * while failCount limits tries to maxAttempts before the password dialog opens. A correct password
 * in that dialog clears the gesture, and switching account signs out. Every exit goes through
 * finish(), which sets the app lock enabled again.
 */
package com.bratarel.licai.ui.lock;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.widget.LockPatternView;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.model.UserRecord;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;

import app.session.AppLockManager;
import app.session.SessionManager;
import app.database.UserRecordTable;
import app.holder.ExtrasHolder;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.Logger;
import app.util.StringUtils;
import com.bratarel.android.lib.security.RSAUitls;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class VerifyGestureLockActivity extends Activity_base implements LockPatternView.OnPatternListener {
  public LockPatternView patternView;
  public TextView forgotPasswordView;
  public TextView switchAccountView;
  public Animation shakeAnimation;
  public TextView tipText;
  /**
   * Counts every checked drawing, successful or not, and nothing in this class resets it. Once it
   * reaches maxAttempts, every later drawing goes straight to the password dialog.
   */
  public int failCount = 0;
  public TextView loginNameText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_gesture_verify);
  }

  @Override
  public void initViews() {
    shakeAnimation = AnimationUtils.loadAnimation(getContext2(), R.anim.shake_x);
    patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
    forgotPasswordView = (TextView) findViewById(R.id.forget_gesture);
    switchAccountView = (TextView) findViewById(R.id.tv_switch_account);
    tipText = (TextView) findViewById(R.id.text1);
    loginNameText = (TextView) findViewById(R.id.text2);
    // Without a record there is nothing to verify against, so the screen closes.
    UserRecord record = UserRecordTable.getInstance().getUserRecord(ZKBCApplication.getInstance().getRegistrationId());
    if (record == null) {
      finish();
      return;
    }
    if (!StringUtils.isBlank(record.getGesture())) {
      // Stored gestures whose text without spaces is 19 characters or fewer are rewritten through
      // getMd5; longer values are left as they are. If getMd5 throws, the record is kept and the
      // error is logged and reported.
      if (record.getGesture().replace(" ", "").length() <= 19) {
        try {
          UserRecordTable.getInstance().updateGesture(ZKBCApplication.getInstance().getRegistrationId(),
                                                      RSAUitls.getMd5(record.getGesture()));
        } catch (Exception e) {
          Logger.error(e.getMessage());
          MobclickAgent.reportError(this, e);
        }
      }
    }
    UserRecordTable.getInstance().updateLoginTime(ZKBCApplication.getInstance().getRegistrationId());
    loginNameText.setText(StringUtils.maskPhone(record.getLoginName()));
    bindListeners();
  }

  @Override
  public void onPatternCleared() {}

  @Override
  public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {}

  @Override
  public void onPatternStart() {}

  /**
   * Static, so it is shared by all instances. With 5, the fifth failure leaves rem at 0.
   */
  public static int maxAttempts=5;
  @Override
  public void onPatternDetected(List<LockPatternView.Cell> pattern) {
    Logger.debug("onPatternDetected");
    ZKBCApplication application = ZKBCApplication.getInstance();
    // When no user is logged in, the screen closes without checking the gesture.
    if (!application.isLoggedIn()) {
      finish();
      return;
    }
    String data = Arrays.toString(pattern.toArray());
    try {
      // If getMd5 throws, data stays the raw Arrays.toString text, and that text is what
      // checkGesture receives.
      data = RSAUitls.getMd5(data);
    } catch (Exception e) {
      Logger.error(e.getMessage());
      MobclickAgent.reportError(this, e);
    }
    // failCount is raised before the check, so a success also uses up an attempt. Example with
    // maxAttempts 5: failures on tries 1 to 4 show 4, 3, 2 and 1 remaining, and the fifth gives
    // rem 0 and opens the password dialog. A sixth drawing lands in the else branch and opens the
    // dialog again.
    if (failCount < maxAttempts) {
      failCount++;
      // Patterns under four cells fail without consulting AppLockManager and still count against
      // the limit.
      if (pattern.size() >= 4 && AppLockManager.getInstance().checkGesture(data)) {
        finish();
        AppToast.showBottomShort("解锁成功!");
      } else {
        tipText.setTextColor(Color.RED);
        showErrorState();
        int rem = maxAttempts - failCount;
        if (rem == 0) {
          tipText.setText("你已达到最大尝试次数");
          tipText.startAnimation(shakeAnimation);
          showPasswordDialog();
        } else {
          tipText.setText("手势密码错误,  还可以输入" + rem + "次");
          tipText.startAnimation(shakeAnimation);
        }
      }
    } else {
      tipText.setText("你已达到最大尝试次数");
      tipText.startAnimation(shakeAnimation);
      showErrorState();
      showPasswordDialog();
    }
  }

  /**
   * Marks the drawing wrong and blocks input; resetPatternDelayed clears it and re-enables input
   * 800 ms later.
   */
  public final void showErrorState() {
    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
    patternView.disableInput();
    resetPatternDelayed();
  }

  public final void resetPatternDelayed() {
    getHandler().postDelayed(() -> {
      patternView.clearPattern();
      patternView.enableInput();
    }, 800);
  }

  /**
   * Assigned when the password dialog opens and set to null when it is cancelled or verification
   * succeeds; the login callbacks write their messages into it.
   */
  public TextView passwordErrorText;

  public final void bindListeners() {
    patternView.setOnPatternListener(this);
    forgotPasswordView.setOnClickListener(v -> showPasswordDialog());
    switchAccountView.setOnClickListener(v -> switchToSignIn());
  }

  /**
   * Order: the sign-out request, then clearing the local session, then a sticky ExtrasHolder event
   * asking for the signIn action with bLogined false. Because the event is sticky, a subscriber
   * that registers later still receives it. An anonymous sign-in follows before this screen
   * closes.
   */
  public final void switchToSignIn() {
    SessionManager.getInstance().requestSignOut(this, null);
    SessionManager.getInstance().clearSession();
    Bundle evt = new Bundle();
    evt.putInt("type", 0);
    evt.putBoolean("bLogined", false);
    evt.putString("_action", "signIn");
    EventBus.getDefault().postSticky(new ExtrasHolder(evt));
    SessionManager.getInstance().anonymousSignIn(null);
    finish();
  }

  public final void showPasswordDialog() {
    DialogManager manager = DialogManager.getInstance();
    DialogManager.DialogOptions options = new DialogManager.DialogOptions();
    options.setConfirmText("确定");
    options.setCancelText("取消");
    options.setShowCancel(false);
    LinearLayout box =
            (LinearLayout) manager.showWithOptions(VerifyGestureLockActivity.this,
                                                   R.layout.layout_popup_lock_notice_edit_password, options);
    final EditText passwordEditText = (EditText) box.findViewById(R.id.edit1);
    box.getChildAt(0).setPadding(0, 0, 0, AppUtils.dpToPx(18, getContext2()));
    passwordErrorText = (TextView) box.findViewById(R.id.error_text);
    // Clears the error message as soon as the field holds any text; an empty field leaves the
    // message in place.
    RxTextView.textChanges(passwordEditText).map(charSequence -> charSequence.length() > 0).subscribe((Consumer<Boolean>) aBoolean -> {
      if (aBoolean) {
        passwordErrorText.setText("");
      }
    });
    // Reads the record again; initViews already closed the screen when no record was found.
    String loginName =
            UserRecordTable.getInstance().getUserRecord(ZKBCApplication.getInstance().getRegistrationId()).getLoginName();
    ((TextView) box.findViewById(R.id.text_login_name)).setText(StringUtils.maskPhone(loginName));
    // btn1 acts as cancel: it drops the error view, hides the keyboard and dismisses the dialog.
    box.findViewById(R.id.btn1).setOnClickListener(v -> {
      passwordErrorText = null;
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(box.findViewById(R.id.edit1).getWindowToken(), 0);
      DialogManager.getInstance().dismissDialog();
    });
    box.findViewById(R.id.btn2).setOnClickListener(v -> {
      // Ignores rapid repeat taps so one password is not submitted several times.
      if (ClickThrottle.isThrottled()) {
        return;
      }
      String password = passwordEditText.getText().toString();
      if (TextUtils.isEmpty(password)) {
        passwordErrorText.setText("请输入密码");
        return;
      }
      // Only the length is checked locally: 1 to 5 characters are rejected, and 6 or more go to
      // the server.
      if (password.length() < 6) {
        passwordErrorText.setText("密码位数不正确");
        return;
      }
      verifyPassword(password);
    });
  }

  public final void verifyPassword(String password) {
    DialogManager.showDefaultLoading(this);
    UserRecordTable userRecordTable = UserRecordTable.getInstance();
    UserRecord record = userRecordTable.getUserRecord(ZKBCApplication.getInstance().getRegistrationId());
    P2PLoginRequest request = P2PLoginRequest.SignInRequest(
            record.getLoginName(), password);
    // The callback sorts by status code: 423 shows a fixed message, while 424, 426 and 427 show
    // the server's message. Anything ApiClient.checkResponse accepts counts as success. Every
    // branch, including the error callback, ends the loading indicator.
    ApiClient.getInstance(this).login(this, request, (response, failureTasks) -> {
      if (response.getStatusCode() == 423) {
        DialogManager.resetLoading();
        passwordErrorText.setText("用户名不存在或密码错误！");
      } else if (response.getStatusCode() == 424 || response.getStatusCode() == 427) {
        DialogManager.resetLoading();
        passwordErrorText.setText(response.getStatusMessage());
      } else if (response.getStatusCode() == 426) {
        DialogManager.resetLoading();
        passwordErrorText.setText(response.getStatusMessage());
      } else if (ApiClient.checkResponse(this, response, null, false)) {
        AppToast.showBottomShort("密码验证成功");
        // On success the stored gesture is cleared before the screen closes.
        AppLockManager.getInstance().clearGesture();
        DialogManager.resetLoading();
        DialogManager.getInstance().dismissDialog();
        passwordErrorText = null;
        finish();
      } else {
        DialogManager.resetLoading();
      }
    }, error -> {
      DialogManager.resetLoading();
      passwordErrorText.setText(R.string.network_error);
    });
  }

  /**
   * Back does nothing, so the only ways out are unlocking, the password dialog or switching
   * account.
   */
  @Override
  public void onBackPressed() {
    // 不响应back键
  }

  @Override
  public String getPageName() {
    return "5.4.2手势解锁";
  }

  @Override
  public void finish() {
    // Runs on every exit, including a missing record and the not-logged-in case, so the lock is
    // enabled again however the screen closes.
    super.finish();
    AppLockManager.getInstance().setLockEnabled(true);
  }
}
