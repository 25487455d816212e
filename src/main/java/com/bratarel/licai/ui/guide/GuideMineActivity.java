/*
 * Shows the personal-centre guide layout and closes itself three seconds after initViews schedules
 * hideRunnable on handler3.
 */
package com.bratarel.licai.ui.guide;

import android.os.Bundle;
import android.os.Handler;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;

/**
 * 个人中心引导页
 */
public class GuideMineActivity extends Activity_base {
    public Handler handler3 = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_mine);
    }

    @Override
    public void initViews() {
        handler3.postDelayed(hideRunnable, 3000);
    }

    public Runnable hideRunnable = () -> {
        // Skips finish when the activity is already closing.
        if (isFinishingOrDestroyed()) return;

        finish();
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps a pending close from running after destruction.
        handler3.removeCallbacks(hideRunnable);
    }
}
