/*
 * Lets the user set an unlock gesture by drawing it twice on a LockPatternView. The first drawing
 * of at least four cells is copied into firstPattern and its path is shown on the LockIndicator.
 * The second drawing must equal it, after which the Arrays.toString text of the pattern is saved
 * through AppLockManager and the screen finishes. A reset button clears firstPattern to start
 * over. finish() sends callers whose "_from" extra is register, login or custody on to
 * TabHostActivity instead of simply closing.
 */
package com.bratarel.licai.ui.lock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.renladex.widget.LockIndicator;
import com.renladex.widget.LockPatternView;
import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.TabHostActivity;

import app.session.AppLockManager;
import app.util.AppToast;
import app.util.Logger;
import app.widget.lock.PatternPathHelper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetGestureActivity extends Activity_base implements LockPatternView.OnPatternListener {
  public String TAG = SetGestureActivity.class.getSimpleName();
  /**
   * Read from the "_from" extra in onCreate and consulted only by finish().
   */
  public String fromAction;
  public LockPatternView patternView;
  /**
   * Null until the first drawing is accepted; whether it is null decides if a detected pattern is
   * the first drawing or the confirming one.
   */
  public List<LockPatternView.Cell> firstPattern;
  public TextView tipText;
  public Animation shakeAnimation;
  public LockIndicator lockIndicator;
  /**
   * Looked up and wired on the first accepted drawing, so it stays null before then.
   */
  public Button resetButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_gesture_set);
    fromAction = getIntent().getStringExtra("_from");
  }

  @Override
  public void initViews() {
    setTitleText("设置手势密码");
    findViewById(R.id.tv_title_save).setVisibility(View.GONE);
    shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    patternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
    lockIndicator = (LockIndicator) findViewById(R.id.img_lock_indicator);
    patternView.setOnPatternListener(this);
    tipText = (TextView) findViewById(R.id.text1);
    findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    setupBackButton();
  }

  @Override
  public void onPatternStart() {
    Logger.debugWithTag(TAG, "onPatternStart");
  }

  @Override
  public void onPatternCleared() {
    Logger.debugWithTag(TAG, "onPatternCleared");
  }

  @Override
  public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    Logger.debugWithTag(TAG, "onPatternCellAdded");
  }

  @Override
  public void onPatternDetected(List<LockPatternView.Cell> pattern) {
    Logger.debugWithTag(TAG, "onPatternDetected");
    // Short drawings are rejected without touching firstPattern, so a three-cell attempt at the
    // confirm step keeps the first drawing. Input is blocked for 500 ms so the red Wrong state
    // stays visible before the view is cleared.
    if (pattern.size() < 4) {
      tipText.setTextColor(Color.RED);
      tipText.setText("至少连续绘制4个点");
      patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
      patternView.disableInput();
      getHandler().postDelayed(() -> {
        patternView.clearPattern();
        patternView.enableInput();
      }, 500);
      return;
    }
    if (firstPattern == null) {
      // A copy is kept rather than the list passed in, so the later comparison uses this snapshot.
      firstPattern = new ArrayList<>(pattern);
      Log.d(TAG, "choosePattern = " + Arrays.toString(firstPattern.toArray()));
      String ss = PatternPathHelper.toPath(pattern);
      lockIndicator.setPath(ss);
      patternView.disableInput();
      tipText.setTextColor(ContextCompat.getColor(getContext2(), R.color.colorLightGray));
      tipText.setText("再次绘制手势密码");
      // The button is found and given its click handler only once; later passes just make it
      // visible again.
      if (resetButton == null) {
        resetButton = (Button) findViewById(R.id.bottom_button);
        resetButton.setText("重设");
        resetButton.setOnClickListener(view -> resetPattern());
        resetButton.setVisibility(View.VISIBLE);
      } else {
        resetButton.setVisibility(View.VISIBLE);
      }
      getHandler().postDelayed(() -> {
        patternView.clearPattern();
        patternView.enableInput();
      }, 500);
    } else {
      Logger.debugWithTag(TAG, "choosePattern = " + Arrays.toString(firstPattern.toArray()));
      Logger.debugWithTag(TAG, "pattern = " + Arrays.toString(pattern.toArray()));
      // List.equals compares element by element in order, so the same cells drawn in another order
      // do not match.
      if (pattern.equals(firstPattern)) {
        Logger.debugWithTag(TAG, "pattern = " + Arrays.toString(pattern.toArray()));
        tipText.setTextColor(ContextCompat.getColor(getContext2(), R.color.colorLightGray));
        tipText.setText("两次绘制一致,手势密码设置成功");
        patternView.disableInput();
        // The value handed to saveGesture is the Arrays.toString text of the cells.
        AppLockManager.getInstance().saveGesture(Arrays.toString(pattern.toArray()));
        AppToast.showBottomShort("设置手势密码成功");

        finish();
      } else {
        // On a mismatch firstPattern is kept, so the user can either retry the confirmation or
        // press reset.
        resetButton.setVisibility(View.VISIBLE);
        tipText.setTextColor(Color.RED);
        tipText.setText("两次绘制不一致");
        tipText.startAnimation(shakeAnimation);
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        patternView.disableInput();
        getHandler().postDelayed(() -> {
          patternView.clearPattern();
          patternView.enableInput();
        }, 500);
      }
    }
  }

  /**
   * Returns to the first-drawing step: with firstPattern null the next detection counts as a new
   * first drawing, and the empty path clears the indicator.
   */
  public final void resetPattern() {
    firstPattern = null;
    patternView.clearPattern();
    patternView.enableInput();
    resetButton.setVisibility(View.INVISIBLE);
    tipText.setText("绘制手势密码");
    tipText.setTextColor(ContextCompat.getColor(getContext2(), R.color.colorLightGray));
    lockIndicator.setPath("");
  }

  @Override
  public void finish() {
    // For these three sources super.finish is not called here, so this screen closes only if
    // FLAG_ACTIVITY_CLEAR_TOP clears it from above an existing TabHostActivity.
    if ("register".equals(fromAction)
        || "login".equals(fromAction)
        || "custody".equals(fromAction)) {
      Intent intent = new Intent(this, TabHostActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("_action", "assessment");
      startActivity(intent);
    } else {
      super.finish();
    }
  }

  @Override
  public String getPageName() {
    return "5.4.1设置手势密码";
  }
}
