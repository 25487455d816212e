/*
 * Keeps pending navigation requests in a map keyed by a random token, so a caller can record a
 * destination now and trigger the jump later with only the token. register stores the launching
 * context, an expected result flag, a finish-on-success choice and the destination, and returns
 * the token. dispatch looks the token up and checks the flag and stored fields, then starts the
 * matching activity and drops the request through cancel. All of this state lives in the requests
 * map of one instance, normally the one from getInstance.
 */
package app.custody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bratarel.licai.ui.custody.CustodyAuthorizationActivity;
import com.bratarel.licai.ui.custody.ResultActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 托管系统跳转控制类
 */
public class CustodyNavigator {

    /**
     * Keyed by the token that register returns. An entry leaves the map only through cancel, which
     * includes the call dispatch makes after it starts an activity.
     */
    public Map<String, PendingRequest> requests = new HashMap<>();

    /**
     * The holder class is loaded on the first getInstance call, so the shared instance is created
     * lazily and only once, by the class initializer.
     */
    private static class InstanceHolder {
        public static final CustodyNavigator instance = new CustodyNavigator();

        public static CustodyNavigator get() {
            return instance;
        }
    }

    public enum Destination {
        /**
         * 托管授权界面
         */
        CUSTODY_AUTHORIZATION,
        /**
         * 托管结果界面
         */
        CUSTODY_RESULT
    }

    static final class PendingRequest {
        public Context context;
        public boolean resultFlag;
        public boolean finishOnSuccess;
        public Destination destination;
        public String token;
    }

    public static CustodyNavigator getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The constructor is public, so an instance made with new has its own map and cannot see
     * requests registered on the shared instance.
     */
    public CustodyNavigator() {

    }

    public final String generateToken() {
        final String token;
        // A random UUID with its hyphens removed gives a 32-character hex token.
        token = UUID.randomUUID().toString().trim().replaceAll("-", "");
        return token;
    }

    public String register(Context context, boolean resultFlag, boolean finishOnSuccess, Destination destination) {
        PendingRequest request = new PendingRequest();
        request.context = context;
        request.resultFlag = resultFlag;
        request.finishOnSuccess = finishOnSuccess;
        request.destination = destination;
        request.token = generateToken();
        requests.put(request.token, request);

        return request.token;
    }

    public void cancel(String requestToken) {
        if (TextUtils.isEmpty(requestToken)) {
            return;
        }

        PendingRequest request = requests.get(requestToken);
        if (null == request) {
            return;
        }

        // Clearing the fields before removal leaves any remaining reference to this request with
        // no context or destination.
        request.context = null;
        request.token = null;
        request.destination = null;
        requests.remove(requestToken);
    }

    public boolean dispatch(boolean resultFlag, String requestToken) {
        if (TextUtils.isEmpty(requestToken)) {
            return false;
        }

        PendingRequest request = requests.get(requestToken);
        if (null == request) {
            return false;
        }

        // The flag passed here must equal the one given to register. On a mismatch the request
        // stays registered, so a later matching call can still dispatch it.
        if (resultFlag != request.resultFlag) {
            return false;
        }

        if (!requestToken.equals(request.token)) {
            return false;
        }

        // These are null after cancel has cleared the request, or when register was given null.
        if (null == request.destination || null == request.context) {
            return false;
        }

        switch (request.destination) {
            case CUSTODY_AUTHORIZATION:
                // Nothing starts when the context is not an Activity or is already finishing. The
                // request then stays in the map, and the method still returns true.
                if (request.context instanceof Activity && !((Activity) request.context).isFinishing()) {
                    Intent intent = new Intent(request.context, CustodyAuthorizationActivity.class);
                    request.context.startActivity(intent);
                    if (request.finishOnSuccess) {
                        ((Activity) request.context).finish();
                    }
                    // Removing the request after the start means a token dispatches at most once.
                    cancel(request.token);
                }
                break;
            case CUSTODY_RESULT:
                if (request.context instanceof Activity && !((Activity) request.context).isFinishing()) {
                    Intent intent = new Intent(request.context, ResultActivity.class);
                    // The result screen receives the launching activity's extra_is_new_user flag,
                    // or false when that extra is absent.
                    intent.putExtra("extra_is_new_user", ((Activity) request.context).getIntent().getBooleanExtra("extra_is_new_user", false));
                    request.context.startActivity(intent);
                    if (request.finishOnSuccess) {
                        ((Activity) request.context).finish();
                    }
                    cancel(request.token);
                }
                break;
            default:
                break;
        }

        return true;
    }

}
