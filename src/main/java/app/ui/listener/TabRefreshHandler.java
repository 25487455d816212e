package app.ui.listener;

import android.os.Handler;
import android.os.Message;

import com.bratarel.licai.ui.TabHostActivity;

public class TabRefreshHandler extends Handler {
    public final TabHostActivity activity;
    public TabRefreshHandler(TabHostActivity activity){
        this.activity = activity;
    }

    /**
     * Any message clears the exit-pending flag, whatever its what or payload.
     */
    @Override
    public void handleMessage(Message msg) {

        activity.exitPending = false;
    }
}
