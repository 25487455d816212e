/*
 * Reads the connectivity, Wi-Fi and telephony system services to report network state. This covers
 * whether Wi-Fi or mobile data is on, which kind of connection is active, and signal levels. Wi-Fi
 * levels run from 0 to 3 and cell levels from 0 to 4, with -1 when unavailable. isWifiStrong and
 * isSignalStrong apply thresholds to those scales. Exceptions in the reflective and cell-info
 * paths are logged and reported through MobclickAgent instead of propagating.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import android.support.v4.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.List;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // isConnectedOrConnecting also returns true while a Wi-Fi connection is still being set
        // up.
        NetworkInfo info = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnectedOrConnecting();
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifity = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return (wifity != null && wifity.isWifiEnabled());
    }

    /**
     * 判断移动数据是否打开
     */
    public static boolean isMobileDataEnabled(Context context, Object[] arg) {
        // From API 26 the public TelephonyManager.isDataEnabled is used. Earlier versions call
        // ConnectivityManager's getMobileDataEnabled by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .isDataEnabled();
        } else {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                Class cmClass = cm.getClass();
                // With arg null, getMethod finds the no-parameter method and invoke passes no
                // arguments.
                Class[] argClass = null;
                if (arg != null) {
                    argClass = new Class[1];
                    argClass[0] = arg.getClass();
                }

                Method method = cmClass.getMethod("getMobileDataEnabled", argClass);

                Boolean isOpen = (Boolean) method.invoke(cm, arg);

                return isOpen;
            } catch (Exception e) {
                Logger.error(e.getMessage());
                MobclickAgent.reportError(context, e);
            }
            return false;
        }
    }

    public static int getWifiSignalLevel(Context context) {
        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        // A null BSSID means no access point is associated, so 0 is returned. calculateSignalLevel
        // with 4 levels maps the RSSI onto 0 to 3.
        if (wInfo.getBSSID() != null) {
            return WifiManager.calculateSignalLevel(wInfo.getRssi(), 4);
        }
        return 0;
    }

    public static int getCellSignalLevel(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Stays -1 when there is no telephony service, no cell info, or a cell type outside
            // the four checked.
            int signalStrength = -1;

            if (telephonyManager != null) {
                // Without coarse location, a permission request is started and -1 is returned at
                // once without waiting. A later call can succeed once the permission is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester pr = PermissionRequester.with(context);
                    pr.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
                    return signalStrength;
                }
                @SuppressLint("MissingPermission") List<CellInfo> infoLists =
                        telephonyManager.getAllCellInfo();

                if (infoLists != null && infoLists.size() != 0) {
                    // Only the first reported cell is used. getLevel gives 0 to 4.
                    CellInfo info = infoLists.get(0);
                    if (info instanceof CellInfoGsm) {
                        signalStrength = ((CellInfoGsm) info).getCellSignalStrength().getLevel();
                    } else if (info instanceof CellInfoCdma) {
                        signalStrength = ((CellInfoCdma) info).getCellSignalStrength().getLevel();
                    } else if (info instanceof CellInfoLte) {
                        signalStrength = ((CellInfoLte) info).getCellSignalStrength().getLevel();
                    } else if (info instanceof CellInfoWcdma) {
                        signalStrength = ((CellInfoWcdma) info).getCellSignalStrength().getLevel();
                    }
                }
            }
            return signalStrength;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(context, e);
        }
        return -1;
    }

    /**
     * 0: no usable connection, 1: wifi, 2: mobile on LTE, 3: other mobile
     */
    public static int getDataConnectionType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        int type = 0;
        // Active types other than Wi-Fi and mobile leave 0. So does background data being reported
        // off.
        if (ni != null && cm.getBackgroundDataSetting()) {
            switch (ni.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    type = 1;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    if (isLteNetwork(context)) {
                        type = 2;
                    } else
                        type = 3;
                    break;
            }
        }
        return type;
    }

    public static boolean isLteNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Only these two network-type values count as LTE. getDataConnectionType uses this to
        // split mobile connections into 2 and 3.
        if (manager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE ||
                manager.getNetworkType() == 18) return true;
        return false;
    }

    public static boolean isWifiStrong(Context context) {
        // On the 0 to 3 Wi-Fi scale, only levels 2 and 3 count as strong. Not being associated
        // gives 0.
        return getWifiSignalLevel(context) > 1;
    }

    /**
     * return true if sim card is availble, false otherwise
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Any state other than ABSENT or UNKNOWN counts as ready, including states that still need
        // a PIN.
        int state = manager.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT &&
                state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * return true if signal is good
     */
    public static boolean isSignalStrong(int signalLevel) {
        // On the 0 to 4 cell scale, only 3 and 4 count. The -1 from getCellSignalLevel is never
        // strong.
        return signalLevel > 2;
    }
}
