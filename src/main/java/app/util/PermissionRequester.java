package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bratarel.licai.ui.ShadowActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions as Rx streams. Permissions not yet granted are asked for through
 * ShadowActivity, which hands the answers back to onRequestPermissionsResult; one instance serves
 * the whole app so that the answers find the streams waiting for them.
 */
public class PermissionRequester {

    public static PermissionRequester instance;

    public final Context context;
    /** Streams waiting for an answer, by permission name. */
    public final Map<String, PublishSubject<PermissionResult>> pending = new HashMap<>();
    public boolean logging;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public static synchronized PermissionRequester with(Context context) {
        if (instance == null) {
            instance = new PermissionRequester(context.getApplicationContext());
        }
        return instance;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * For compose(): each upstream item becomes true when every permission is granted, else false.
     */
    public ObservableTransformer<Object, Boolean> ensure(String[] permissions) {
        return new PermissionsTransformer(this, permissions);
    }

    /**
     * Asks once, when subscribed.
     */
    public Observable<Boolean> request(String[] permissions) {
        return Observable.just(new Object()).compose(ensure(permissions));
    }

    /**
     * One result per permission for each item of trigger.
     */
    public Observable<PermissionResult> request(Observable<?> trigger, final String[] permissions) {
        return trigger.flatMap(o -> requestNow(permissions));
    }

    public Observable<PermissionResult> requestNow(String[] permissions) {
        List<Observable<PermissionResult>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new PermissionResult(permission, true)));
                continue;
            }
            PublishSubject<PermissionResult> subject = pending.get(permission);
            // A permission already being asked for waits for that answer instead of asking again.
            if (subject == null) {
                subject = PublishSubject.create();
                pending.put(permission, subject);
                toAsk.add(permission);
            }
            results.add(subject);
        }
        if (!toAsk.isEmpty()) {
            log("requesting " + toAsk);
            Intent intent = new Intent(context, ShadowActivity.class);
            intent.putExtra("permissions", toAsk.toArray(new String[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return Observable.concat(results);
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called by ShadowActivity with the system's answers.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            // The request was interrupted: answer every waiting stream with the current state.
            for (String name : new ArrayList<>(pending.keySet())) {
                PublishSubject<PermissionResult> waiting = pending.remove(name);
                waiting.onNext(new PermissionResult(name, isGranted(name)));
                waiting.onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            log("onRequestPermissionsResult " + permissions[i]);
            PublishSubject<PermissionResult> subject = pending.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            subject.onNext(new PermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            subject.onComplete();
        }
    }

    public void log(String message) {
        if (logging) {
            Logger.debug(message);
        }
    }
}
