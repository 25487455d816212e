package com.bratarel.licai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;

import org.greenrobot.eventbus.EventBus;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.network.ApiClient;
import app.session.AppLockManager;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of starting the app, as Android would: launch the manifest's MAIN/LAUNCHER
 * activity, run the main looper while the stand-in server's replies come in, start each activity
 * that the app itself asks for, and save each screen reached as a PNG under target/screens/.
 * Robolectric has already created the Application that the manifest names.
 */
public final class AppStart {

    public Activity current;
    public final List<Activity> reached = new ArrayList<>();

    /** Drops the statics that hold the Application, the screens or the session of the test before. */
    public static void forgetPreviousTest() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ApiClient.instance = null;
        ApiClient.pendingRequests.clear();
        P2PLoginResponse.sSessionId = null;
        AppLockManager.instance = null;
        DialogManager.instance = null;
        DialogManager.loadingDialog = null;
        DialogManager.alertBuilder = null;
        AppToast.toastRef = null;
        PermissionRequester.instance = null;
    }

    /** Launches the manifest's launcher activity. */
    public AppStart launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        main.setClassName(app, found.get(0).activityInfo.name);
        start(main);
        return this;
    }

    /** Runs the main looper, with real time for the network and app time for delays, until done. */
    public boolean runUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Follows the app's own flow: starts the activity that the current one asked for, if any. */
    public boolean followNext() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) return false;
        start(next);
        return true;
    }

    /** Runs the looper until the current screen starts another activity, then starts that one. */
    public void followUntil(Class<? extends Activity> target, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!target.isInstance(current) && System.currentTimeMillis() < end) {
            runUntil(() -> shadowOf(current).peekNextStartedActivity() != null, end - System.currentTimeMillis());
            followNext();
        }
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        reached.add(current);
    }

    /** The view with this id on the current screen. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        T found = (T) current.findViewById(id);
        if (found == null) throw new AssertionError("no view " + current.getResources().getResourceEntryName(id) + " on " + current);
        return found;
    }

    /** Taps the view with this id, as a user would, and lets the screen react. */
    public void click(int id) {
        shown(view(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field with this id. */
    public void type(int id, String text) {
        TextView field = shown(view(id));
        if (!field.isEnabled() || field.getKeyListener() == null) throw new AssertionError(name(field) + " takes no typing on " + current);
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view, once it is shown on the laid-out screen with a size and a word or picture a user can see. */
    public <T extends View> T shown(T view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !showsSomething(view)) {
            throw new AssertionError(name(view) + " is not shown with a size and a word on " + current);
        }
        return view;
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).length() > 0 || ((TextView) view).getHint() != null;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsSomething(group.getChildAt(i))) return true;
        }
        return false;
    }

    private String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : current.getResources().getResourceEntryName(view.getId());
    }

    /** The user leaves the current screen: the earlier one is shown again (restarted and resumed). */
    public void backTo(Activity previous) {
        View back = current.findViewById(R.id.btnBackText);
        if (back != null && back.getVisibility() == View.VISIBLE && back.hasOnClickListeners()) {
            // The title bar's back, where the screen shows it, closes the screen.
            shown(back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (!current.isFinishing()) throw new AssertionError("返回 does not close " + current);
        }
        current.finish();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(previous);
        host.callActivityOnStop(previous);
        host.callActivityOnRestart(previous);
        host.callActivityOnStart(previous);
        host.callActivityOnResume(previous);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(previous).getNextStartedActivity() != null) {
            // activities the earlier screen asked for while it was behind
        }
        current = previous;
    }

    /** Signs the member in from the mine tab of the main screen, then comes back to it. */
    public void signIn(TabHostActivity host, String mobile, String password) throws Exception {
        click(R.id.tab_me);
        click(R.id.text_not_login);
        followUntil(Activity_login.class, 10000);
        type(R.id.et_login_name, mobile);
        type(R.id.et_password, password);
        click(R.id.btn_login);
        if (!runUntil(() -> ZKBCApplication.getInstance().isLoggedIn() && ZKBCApplication.getInstance().getUserInfo() != null, 10000)) {
            throw new AssertionError("signed in");
        }
        backTo(host);
    }

    /** Launches the app to its main screen and signs the member in there. */
    public static AppStart signedIn(String mobile, String password) throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        app.signIn((TabHostActivity) app.current, mobile, password);
        return app;
    }

    /** Saves what the current screen shows as target/screens/NAME.png. */
    public File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Every text shown (visible) under the current screen's window. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
