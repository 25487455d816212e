/*
 * Startup screen that restores saved login state and then enters the main tabs, exits, or shows a
 * maintenance image. onCreate reads the session id and login flag from preferences. With both
 * present, it refreshes the account through SplashCallback; otherwise it may restore the cached
 * user and then runs checkUpdateAndNavigate. The update-check state chooses the path: 3 fetches
 * the maintenance image, 2 exits, and any other value enters TabHostActivity after 1.5 seconds,
 * signing in anonymously first when there is no session. onResume also exits on state 2 after the
 * first resume.
 */
package com.bratarel.licai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CheckUpdateRequest;
import com.bratarel.licai.fep.message.protocol.CheckUpdateResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchAppSettingsResponse;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.CheckUpdate;

import app.session.AppLockManager;
import app.session.SessionManager;
import app.ui.listener.SplashCallback;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.Prefs;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Activity_Splash extends Activity_base {

    /**
     * Starts with a fixed image; checkSystemMaintenance replaces it with a server image stretched
     * to fill the view.
     */
    public ImageView splashImage;
    /**
     * Stays false until the first onResume completes, so the update-state check runs only on later
     * resumes; onNewIntent resets it.
     */
    public boolean hasResumed = false;

    /**
     * Reuses CheckUpdateRequest with a different message id. A response that arrives after the
     * activity is finishing is dropped, and an error only clears the loading indicator, leaving
     * the splash on screen.
     */
    public void checkSystemMaintenance() {
        DialogManager.showDefaultLoading(this);
        RequestSupport updateRequest = new CheckUpdateRequest();
        updateRequest.setMessageId("/Versions/SystemMaintenances");
        ApiClient.getInstance(this).sendQuiet(this, updateRequest, CheckUpdateResponse.class,
                (response, responseHeaders) -> {
                    if (isFinishingOrDestroyed())
                        return;

                    if (!ApiClient.checkResponse(Activity_Splash.this, response, null, true)) {
                        return;
                    }
                    splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    RequestCreator request = Picasso.with(Activity_Splash.this).load(response.data.systemMaintenancedImage);
                    request.transform(AppUtils.createActivityHelper(Activity_Splash.this, new int[0]));
                    request.into(splashImage);
                }, error -> DialogManager.resetLoading()
        );

    }

    public void exitApp() {
        // The shared static loading dialog and alert builder are cleared before finishing, so
        // DialogManager does not keep them after the splash closes.
        DialogManager.loadingDialog = null;
        DialogManager.alertBuilder = null;
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_splash);
        this.setLoadingVisible(false);

        splashImage = (ImageView) this.findViewById(R.id.splash_image);
		splashImage.setImageResource(2131231501);

        // Stored in the static field that checkUpdateAndNavigate later tests before signing in
        // anonymously.
        P2PLoginResponse.sSessionId = Prefs.getStringPref("", "SessionId", (String) null);
        boolean isLoggedIn = Prefs.getBoolPref("", "isLogin", Boolean.FALSE);
        // Account refresh needs both a non-empty session id and the isLogin flag; with only the
        // flag set, the cached user is restored and the update check runs.
        if (P2PLoginResponse.sSessionId != null && P2PLoginResponse.sSessionId.length() > 0 && isLoggedIn) {
            SessionManager.getInstance().refreshAccount(this, new SplashCallback(this));
        } else {
            if (isLoggedIn) {
                loadUserData();
            }
            this.checkUpdateAndNavigate();
        }
    }

    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		hasResumed = false;
		// An intent with an "ExitApp" extra, delivered to this existing instance, closes the
		// splash.
		if(intent != null && intent.hasExtra("ExitApp")) {
            exitApp();
        }
	}

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        if(hasResumed) {
            if(CheckUpdate.updateState == 2) {
                exitApp();
            }
        }
        hasResumed = true;
    }

    public final void enterMainScreen() {
        // The splash finishes after starting the tabs, so pressing back from the tabs does not
        // return here.
        AppLockManager.getInstance().setLifecycleRegistered(true);
        Intent intent = new Intent();
        intent.setClass(this, TabHostActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public final void checkUpdateAndNavigate() {
        Gson gson = new Gson();
        // Settings are restored from the cached JSON before the update check, so they are set by
        // the time the callback runs.
        ZKBCApplication.getInstance().setAppSettings(gson.fromJson(Prefs.getStringPref("", "appSettings", ""), SearchAppSettingsResponse.class));
        CheckUpdate.checkForUpdate(this, false, state -> {
            if(state == 3) {
                checkSystemMaintenance();
            } else {
                if(state != 2) {
                    // Anonymous sign-in happens only when there is neither a saved session id nor
                    // a logged-in user.
                    if (StringUtils.isBlank(P2PLoginResponse.sSessionId) && !ZKBCApplication.getInstance().isLoggedIn()) {
                        SessionManager.getInstance().anonymousSignIn(getContext2());
                    }
                    Handler handler = new Handler();
                    // Keeps the splash visible for 1500 ms before enterMainScreen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterMainScreen();
                        }
                    }, 1500);
                } else {
                    exitApp();
                }
            }
        });
    }

    public void loadUserData() {
        // Retrieve user data profile object from the preferences
        final Gson gson = new Gson();
        // The cached user JSON is parsed and set on the application object.
        final String userBlob = Prefs.getStringPref("", "UserData", "");
        final UserP2P user = gson.fromJson(userBlob, UserP2P.class);
        ZKBCApplication.getInstance().setUser(user);
    }

    @Override
    public void initViews() {

    }

}
