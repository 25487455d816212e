/*
 * Security settings screen: one row opens password change, and an image toggle shows and changes
 * whether a gesture password is set. onResume syncs the toggle's selected state with
 * AppLockManager, so returning from the gesture setup screen shows the new state. Tapping the
 * toggle either starts SetGestureActivity or, when a gesture exists, asks for confirmation before
 * clearing it.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.lock.SetGestureActivity;
import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;

import app.session.AppLockManager;
import app.util.ClickThrottle;
import app.util.DialogManager;

/**
 * 个人中心-安全设置页面
 *
 */
public class SecuritySettingsActivity extends Activity_base {

    public ImageView toggleView;

    @Override
    public void initViews() {
        toggleView = (ImageView) findViewById(R.id.toggle_button);
        // 修改密码
        findViewById(R.id.ll_modify_password).setOnClickListener((view) -> {
            startActivity(new Intent(this, Activity_ModifyPassword.class));
        });
        // 暂无操作
        findViewById(R.id.ll_security).setOnClickListener((view) -> {
        });
        // 手势密码
        toggleView.setOnClickListener((view) -> {
            // Ignores taps that ClickThrottle reports as throttled, so rapid taps cannot open two
            // screens or dialogs.
            if (ClickThrottle.isThrottled()) {
                return;
            }
            if (!AppLockManager.getInstance().hasGesturePassword()) {
                // 设置手势密码
                Intent intent = new Intent(this, SetGestureActivity.class);
                // Marks the launch with a "from" extra of "setting".
                intent.putExtra("from", "setting");
                startActivity(intent);
            } else {
                // 关闭手势密码
                DialogManager dialogManager = DialogManager.getInstance();
                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                options.setMessage2("小连提示");
                options.setContentText("确定关闭手势密码？");
                options.setCancelText("取消");
                options.setConfirmText("确定");
                options.setPositiveListener((dialog) -> {
                    AppLockManager.getInstance().clearGesture();
                    // A dialog does not pause the activity, so onResume will not refresh the
                    // toggle; it is deselected here by hand.
                    toggleView.setSelected(false);
                });
                options.setCancelable2(true);
                dialogManager.show(this, options);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_my_account_setting);
        setTitleText("安全设置");
        setupBackButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selected exactly when a gesture password exists, refreshed every time the screen comes
        // back to the foreground.
        toggleView.setSelected(AppLockManager.getInstance().hasGesturePassword());
    }

}
