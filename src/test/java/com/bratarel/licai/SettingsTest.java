package com.bratarel.licai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.taskservice.CheckUpdate;
import com.bratarel.licai.ui.Activity_Splash;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.CacheUtil;
import stub.server.StubServer;

/**
 * Settings: the update that the splash finds on the server is offered, downloaded into the app's
 * folder and handed to the installer; a mandatory one cannot be put off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest {

    static final String AUTHORITY = "com.bratarel.licai.fileprovider";

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        CheckUpdate.updateState = 0;
        CheckUpdate.resetUpdateState();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[5000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        server.store.downloads.put("LiCai-1.1.apk", apk);
        release("1.1", false);
        fileProvider();

        AppStart app = new AppStart().launch();
        Dialog offer = offer(app);
        List<String> shown = texts(offer);
        assertTrue("the new version is named " + shown, String.join(" ", shown).contains("V1.1"));
        assertTrue("it may be put off " + shown, shown.contains("暂不更新"));
        app.screenshot("update-offer");

        offer.findViewById(R.id.tv_dialog_template_confirm).performClick();
        assertTrue("the download is shown under way", texts(CheckUpdate.updateDialog).contains("检测新版本，请稍后..."));
        // Its icon turns without end, which Robolectric's looper would follow frame by frame forever.
        CheckUpdate.updateDialog.findViewById(R.id.dialog_icon).clearAnimation();
        Intent download = shadowOf(app.current).getNextStartedService();
        assertNotNull("the download is started", download);
        assertEquals(CheckUpdate.class.getName(), download.getComponent().getClassName());
        assertEquals("https://platform.example/downloads/LiCai-1.1.apk", download.getStringExtra("versionUrl"));

        // As Android would run the service (ServiceController would idle the looper first).
        Application context = RuntimeEnvironment.getApplication();
        CheckUpdate service = new CheckUpdate();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext", ClassParameter.from(Context.class, context));
        service.onHandleIntent(download);
        File file = new File(CacheUtil.getApkPath(context, false));
        List<Intent> install = new ArrayList<>();
        assertTrue("the installer is asked", app.runUntil(() -> {
            Intent next = shadowOf(context).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install.add(next);
            return !install.isEmpty();
        }, 20000));
        assertArrayEquals("the served file is saved in the app's folder", apk, Files.readAllBytes(file.toPath()));
        assertEquals("application/vnd.android.package-archive", install.get(0).getType());
        assertEquals(AUTHORITY, install.get(0).getData().getAuthority());
        assertTrue(install.get(0).getData().getPath().endsWith("/app_update.apk"));
        assertTrue(app.current instanceof Activity_Splash);
    }

    @Test
    public void aMandatoryVersionLeavesNoLater() throws Exception {
        release("1.1", true);
        release("1.2", false);

        AppStart app = new AppStart().launch();
        Dialog offer = offer(app);
        List<String> shown = texts(offer);
        assertTrue("the newest version is named " + shown, String.join(" ", shown).contains("V1.2"));
        assertFalse("it cannot be put off " + shown, shown.contains("暂不更新"));
        assertEquals(2, CheckUpdate.updateState);
        app.screenshot("update-mandatory");
    }

    /** A release after the app's 1.0 on the server. */
    void release(String code, boolean mandatory) {
        JsonObject v = new JsonObject();
        v.addProperty("application", "LiCai");
        v.addProperty("platform", "android");
        v.addProperty("code", code);
        v.addProperty("description", "新版本 " + code + "\n修复问题");
        v.addProperty("isMandatory", mandatory);
        v.addProperty("url", "https://platform.example/downloads/LiCai-" + code + ".apk");
        server.store.data.getAsJsonArray("versions").add(v);
    }

    /** The FileProvider entry that installApk hands the file through, unless the manifest has it. */
    static void fileProvider() {
        Application context = RuntimeEnvironment.getApplication();
        if (context.getPackageManager().resolveContentProvider(AUTHORITY, PackageManager.GET_META_DATA) != null) return;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.name = "android.support.v4.content.FileProvider";
        info.packageName = context.getPackageName();
        info.grantUriPermissions = true;
        info.applicationInfo = context.getApplicationInfo();
        info.metaData = new Bundle();
        info.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
    }

    static Dialog offer(AppStart app) throws Exception {
        assertTrue("the update is offered", app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d).contains("立即更新");
        }, 30000));
        return ShadowDialog.getLatestDialog();
    }

    static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
