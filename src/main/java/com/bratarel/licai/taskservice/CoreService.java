/*
 * Keeps a signal-strength listener registered while the data connection type is 2 or 3 and holds
 * the latest value in signalState. onCreate registers a connectivity receiver and calls
 * updateListening once. The listener is created lazily by getPhoneStateListener, and it is
 * detached in onDestroy or when updateListening sees a different type.
 */
package com.bratarel.licai.taskservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.services.CoreServiceReceiver;
import app.services.SignalStrengthListener;
import app.util.NetworkUtils;

public class CoreService extends Service {

    /**
     * Reset to 0 whenever listening stops; otherwise written through setSignalState.
     */
    public int signalState;

    public PhoneStateListener phoneStateListener;

    public TelephonyManager telephonyManager;

    public BroadcastReceiver connectivityReceiver = new CoreServiceReceiver(this);

    public CoreService() {

    }

    /**
     * Static accessors that take the instance; setSignalState returns the value it stored.
     */
    public static int getSignalState(CoreService service) {
        return service.signalState;
    }

    public static int setSignalState(CoreService service, int signalState) {
        service.signalState = signalState;
        return signalState;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        updateListening(this);
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate must be unregistered here, or the system reports it
        // as leaked.
        unregisterReceiver(connectivityReceiver);

        if (phoneStateListener != null && telephonyManager != null) {
            telephonyManager.listen(getPhoneStateListener(), PhoneStateListener.LISTEN_NONE);
        }
        telephonyManager = null;
        phoneStateListener = null;
        super.onDestroy();
    }

    public void updateListening(Context context) {
        int type = NetworkUtils.getDataConnectionType(context);
        // Fetched again when null, as happens after onDestroy clears it.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (type == 3 || type == 2) {
            telephonyManager.listen(getPhoneStateListener(), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            return;
        }
        // Stops only when a listener was ever created, so a call with no listener does not build
        // one just to detach it.
        if (phoneStateListener != null) {
            signalState = 0;
            telephonyManager.listen(getPhoneStateListener(), PhoneStateListener.LISTEN_NONE);
        }
    }

    public final PhoneStateListener getPhoneStateListener() {
        if (phoneStateListener != null) {
            return phoneStateListener;
        }

        phoneStateListener = new SignalStrengthListener(CoreService.this);
        return phoneStateListener;
    }
}
