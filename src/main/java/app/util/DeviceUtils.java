/*
 * Android device identity helpers. getDeviceId returns the security library's ID unless it is
 * "unknown". Otherwise it tries the IMEI, then a MAC address from getMacAddress2, then ANDROID_ID,
 * keeping the first non-empty value. getMacAddress2 chooses between scanning network interfaces
 * and asking WifiManager by API level, hasPermission guards each protected lookup, and getMetaData
 * reads the application's manifest meta-data.
 */
package app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bratarel.android.lib.security.BratarelSecurityUtils;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
	/**
	 * 拿到设备的唯一标识
	 * */
	public static String getDeviceId(Context context) {
		String deviceId = null;
		try {
			String uniqueStr = BratarelSecurityUtils.getDeviceUniqueId();
			// The comparison ignores case; a null ID throws here, and the outer catch returns
			// null.
			if (!uniqueStr.equalsIgnoreCase("unknown")) {
				return uniqueStr;
			} else {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The IMEI is read only when READ_PHONE_STATE is granted; a SecurityException
				// leaves it null so the fallbacks run.
				if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
					try {
						deviceId = tm.getDeviceId();
					} catch (SecurityException e) {
						deviceId = null;
					}
				}
				// 如果拿不到IMEI，需要将Mac地址替换为IMEI
				String macAddr = getMacAddress2(context);
				if (TextUtils.isEmpty(deviceId)) {
					deviceId = macAddr;
				}

				if (TextUtils.isEmpty(deviceId)) {// 连mac地址都拿不到时，
													// 采用androidId唯一ID
					deviceId = Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return deviceId;
	}
	
	/**
	 * 获取Application段配置的meta-data
	 */
	public static String getMetaData(Context context, String key) {
		String value = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Non-string values such as numbers become text through String.valueOf; a missing key
			// leaves the result null.
			Object obj = appInfo.metaData.get(key);
			if (obj != null) {
				value = String.valueOf(obj);
			} 
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(e.getMessage());
			MobclickAgent.reportError(context, e);
		}
		return value;
	}
	
	public static String getWifiMacAddress(Context context) {
		if (context == null) {
			return "";
		}
		
		try {
			WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			// Without ACCESS_WIFI_STATE, or on any Throwable, the result is empty text.
			if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {				
				return mWifiManager.getConnectionInfo().getMacAddress();
			}
		} catch (Throwable e) {
		}
		
		return "";
	}

	/**
	 * 获取MAC地址
	 * 
	 * @return Mac address: read from
	 *         NetworkInterface/WifiInfo
	 */
	public static String getMacAddress2(Context context) {

		String mac = null;
		if (context == null) {
			return "";
		}
		// Below API 23 only WifiManager is asked; from 23 the interface scan goes first, and
		// WifiManager is the fallback when the scan finds nothing.
		if (Build.VERSION.SDK_INT < 23) {
			mac= getWifiMacAddress(context);
		} else {
			mac = getMacFromInterfaces();
			if (TextUtils.isEmpty(mac)) {
				mac= getWifiMacAddress(context);
			}
		}
		return mac;
	}
	

	/**
	 * Reads MAC address of wlan0 or eth0 from NetworkInterface.
	 *
	 * @return Mac address: lower case, or null
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String getMacFromInterfaces() {
		String mac = null;
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface iFace = interfaces.nextElement();
				String name = iFace.getName();
				// Only interfaces named wlan0 or eth0 count, and the first one found ends the
				// scan.
				if (!"wlan0".equals(name) && !"eth0".equals(name)) {
					continue;
				}
				final byte[] macBytes = iFace.getHardwareAddress();

				// An empty hardware address returns null at once, without trying the other
				// interface name.
				if (macBytes == null || macBytes.length == 0) {
					return null;
				}

				final StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte becomes two uppercase hex digits plus a colon, and the last colon
					// is removed; six bytes give 17 characters before lowercasing.
					res1.append(String.format("%02X:", b));
				}
				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}

				mac = res1.toString();
				if (!TextUtils.isEmpty(mac)) {
					mac = mac.toLowerCase(Locale.getDefault());
				}
				break;
			}

		} catch (Throwable e) {
		}

		// Null when no wlan0 or eth0 interface exists.
		return mac;
	}
	
	/**
	 * 检查是否拥有权限
	 *
	 * @param permission 例如{@link Manifest.permission#READ_PHONE_STATE}
	 * @return true|false
	 */
	@SuppressWarnings("all")
	public static boolean hasPermission(Context context, String permission) {

		if (context == null) {
			return false;
		}
		
		boolean granted = false;
		
		try {
			Class<?> contextCls = Class.forName("android.content.Context");
			
			// From API 23, Context.checkSelfPermission is called through reflection, and any
			// Throwable there returns false.
			if (Build.VERSION.SDK_INT >= 23) {
				Method method = contextCls.getMethod("checkSelfPermission", String.class);
				int perm = (Integer) method.invoke(context, permission);
				if (perm == PackageManager.PERMISSION_GRANTED) {
					return true;
				}
				return false;
			} 
		} catch (Throwable e) {
			return granted;
		}
		
		// Below API 23, the package manager checks the permission against this app's own package.
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		int result = packageManager.checkPermission(permission, packageName);
		granted = result == PackageManager.PERMISSION_GRANTED;
		return granted;
	}
	
	
}
