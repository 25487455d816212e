/*
 * Handles the server's reply to cancelling a queued project. A reply that passes
 * ApiClient.checkResponse brings a short toast and a fresh request for the first page of the queue
 * list.
 */
package app.mine.listeners;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.mine.ActivityProjectQueue;

import app.network.ApiClient;
import app.util.AppToast;
import app.network.ResponseHeadersListener;

import java.util.Map;

public class ProjectQueueCancelCallback implements ResponseHeadersListener<ResponseSupport> {
    public final ActivityProjectQueue queue;

    public ProjectQueueCancelCallback(ActivityProjectQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onResponse(ResponseSupport cancelResp, Map<String, String> absHeaders) {
        // This check returns before any toast or request is started for a screen that is closing
        // or already destroyed.
        if (queue.isFinishingOrDestroyed()) {
            return;
        }

        if (!ApiClient.checkResponse(queue.getContext2(), cancelResp, null, true)) {
            return;
        }

        AppToast.showBottomShort("取消排队成功");
        // This requests page 1 again, using the screen's own page size.
        ActivityProjectQueue.requestQueues(queue, 1, ActivityProjectQueue.pageSizeOf(queue));
    }
}
