/*
 * Dialog-style screen that shows the intent's "content" text and has one button that closes it.
 * onInit sets the layout and orientation, initViews fills in the message, and onContentViewSet
 * wires the button. The back key also finishes the screen.
 */
package com.bratarel.licai.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;

public class Activity_Sure_Dialog extends Activity_base {
    public TextView messageView;

    @Override
    public void onContentViewSet() {
        super.onContentViewSet();
        // The agree button only finishes the screen; nothing is returned to the caller.
        findViewById(R.id.btn_trans_money_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        String content = getIntent().getStringExtra("content");
        messageView = (TextView) findViewById(R.id.tv_trans_money_message);
        messageView.setText(content);
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_sure_dialog);
        // Android 8.0 不指定方向，其他版本固定竖屏
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Back closes the dialog here and returns false; any other key returns the superclass
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
