package app.preferences;

import android.content.Context;

import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;

import app.network.ApiClient;
import app.util.ListUtil;

/**
 * Loads the text of an article by its code (such as TuiZhiYuERiShuoMing or FuTouGuiZeShuoMing)
 * and hands the body of the first article to the callback.
 */
public class ContentLoader {

    public static volatile ContentLoader instance;

    public static ContentLoader getInstance() {
        if (instance == null) {
            synchronized (ContentLoader.class) {
                if (instance == null) {
                    instance = new ContentLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A rejected response or one without articles reaches onFailure, as a network error does.
     */
    public void load(final Context context, String code, final ContentCallback callback) {
        ApiClient.getInstance(context).sendQuiet(context, new GetAgreementListRequest(code), GetAgreementListResponse.class,
                (response, headers) -> {
                    if (ApiClient.checkResponse(context, response, null, false) && response.data != null
                            && !ListUtil.isEmpty(response.data.items)) {
                        callback.onContentLoaded(response.data.items.get(0).body);
                    } else {
                        callback.onFailure(new Exception(response.getStatusMessage()));
                    }
                },
                error -> callback.onFailure(error));
    }

    public interface ContentCallback {
        void onContentLoaded(String content);

        void onFailure(Exception exception);
    }
}
