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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.taskservice.CheckUpdate;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.CleanCacheService;
import com.bratarel.licai.ui.Activity_Network_Setting;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.Activity_More;
import com.bratarel.licai.ui.myaccount.Activity_login;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.network.ApiClient;
import app.util.NetworkUtils;
import app.util.CacheUtil;
import app.util.DialogManager;
import stub.server.StubServer;

/**
 * Settings: the update that the splash finds on the server is offered, downloaded into the app's
 * folder and handed to the installer; a mandatory one cannot be put off. "More" clears the cache
 * folders; the banner shows while the network is lost or the server can't be reached, and opens
 * the network settings.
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

        app.shown(offer.findViewById(R.id.tv_dialog_template_confirm)).performClick();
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

    @Test
    public void theVersionTheAppHasIsNotOffered() throws Exception {
        release("1.0", false);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        assertEquals(0, CheckUpdate.updateState);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse("no update is offered", latest != null && latest.isShowing() && texts(latest).contains("立即更新"));
    }

    @Test
    public void theCacheIsClearedFromMore() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Set<File> folders = new HashSet<>(Arrays.asList(new File(CacheUtil.getVersionsDir(context, true)),
                new File(CacheUtil.getVersionsDir(context, false))));
        int n = 0;
        for (File folder : folders) Files.write(new File(folder, "LiCai-0." + (++n) + ".apk").toPath(), new byte[3000]);
        assertEquals(3000 * folders.size(), size(folders));

        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        signIn(app, host);
        app.click(R.id.text_more);
        app.followUntil(Activity_More.class, 10000);
        app.click(R.id.btn_clear_cache);
        Intent clean = shadowOf(app.current).getNextStartedService();
        assertEquals(CleanCacheService.class.getName(), clean.getComponent().getClassName());

        // As Android would run the service.
        CleanCacheService service = new CleanCacheService();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext", ClassParameter.from(Context.class, context));
        service.onHandleIntent(clean);
        assertTrue("the app says the cache is cleared",
                app.runUntil(() -> "已清空缓存！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("the cache folders are emptied", 0, size(folders));
        assertTrue("the wait ends", DialogManager.loadingDialog == null || !DialogManager.loadingDialog.isShowing());
    }

    @Test
    public void theBannerFollowsTheNetworkAndOpensItsSettings() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        View container = app.view(R.id.network_banner_container);
        assertEquals("online, no banner", View.GONE, container.getVisibility());
        // The tab's own replies come in first: each one that lands hides the banner again.
        Set<?> inFlight = ReflectionHelpers.getField(ApiClient.getInstance(null).requestQueue, "mCurrentRequests");
        long[] quietSince = {System.currentTimeMillis()};
        assertTrue("the tab's replies come in", app.runUntil(() -> {
            synchronized (inFlight) {
                if (!inFlight.isEmpty()) quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 500;
        }, 20000));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The device has WiFi, now disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("offline, the banner shows", container.isShown());
        assertEquals(context.getString(R.string.connection_state_connected), text(app, R.id.text_connection_state));
        app.screenshot("network-banner");

        app.click(R.id.action_container);
        app.followUntil(Activity_Network_Setting.class, 10000);
        assertTrue("the banner opens the network settings", app.current instanceof Activity_Network_Setting);
        app.screenshot("network-settings");
        app.click(R.id.button_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app.current).getNextStartedActivity().getAction());
        app.click(R.id.button_roaming);
        assertEquals(NetworkUtils.isSimReady(context) ? Settings.ACTION_DATA_ROAMING_SETTINGS : Settings.ACTION_SETTINGS,
                shadowOf(app.current).getNextStartedActivity().getAction());
        app.backTo(host);

        // A strong WiFi comes back.
        shadowOf(cm).setBackgroundDataSetting(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setRssi(-50);
        for (Context c : new Context[]{context, host}) {
            shadowOf((WifiManager) c.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        }
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("online again, the banner goes", View.GONE, container.getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheBannerUntilTheServerAnswers() throws Exception {
        // The device is online (Robolectric's has background data off, which the app reads as offline).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        signIn(app, host);
        View container = app.view(R.id.network_banner_container);
        assertEquals(View.GONE, container.getVisibility());

        server.close();
        Thread.sleep(1100); // the refresh button ignores taps within a second of the last one
        app.click(R.id.layout_update_account);
        assertTrue("the server unreachable, the banner shows", app.runUntil(container::isShown, 20000));
        assertEquals(host.getString(R.string.connection_state_disconnected), text(app, R.id.text_connection_state));

        server = StubServer.start(443);
        Thread.sleep(1100);
        app.click(R.id.layout_update_account);
        assertTrue("the server answers, the banner goes", app.runUntil(() -> container.getVisibility() == View.GONE, 20000));
    }

    /** From the signed-out mine tab: the seeded member signs in, back on the tab. */
    static void signIn(AppStart app, TabHostActivity host) throws Exception {
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, "13800138000");
        app.type(R.id.et_password, "abc12345");
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(host);
    }

    static long size(Set<File> folders) {
        long total = 0;
        for (File folder : folders) {
            File[] files = folder.listFiles();
            if (files != null) for (File f : files) total += f.length();
        }
        return total;
    }

    static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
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
