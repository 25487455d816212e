package com.bratarel.licai.taskservice;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import app.holder.ParamsHolder;

/**
 * Requests one location fix, from GPS if enabled and otherwise from the network provider, and
 * publishes it as a type 2 bundle. Listening stops after that first report.
 */
public class LocationHelper {

	private static LocationManager locationManager = null;
	private static LocationListener locationListener = null;

	static Location lastLocation;

	public static void start(Context context) {
		startLocating(context);
	}

	/**
	 * The manager and listener are created once and then reused. The listener keeps the context
	 * from the first call.
	 */
	private static void startLocating(Context context) {
		if (locationManager == null) {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			locationListener = new ProviderLocationListener(context);
		}
		// Switched-off branch that reports an empty location right away
		if (false) {
			notifyLocationChanged(context, null);
			return;
		}
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (ContextCompat.checkSelfPermission(context,
					Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			}
		} else if (locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager
					.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
							0, locationListener);
		} else {
			// With neither provider enabled, lastLocation is published at once. It is null until
			// something assigns it.
			notifyLocationChanged(context, lastLocation);
		}
	}

	/**
	 * The location may be null. Removing updates after posting limits each start to a single
	 * report.
	 */
	static void notifyLocationChanged(Context context, Location location) {
		Bundle data = new Bundle();
		data.putInt("type", 2);
		data.putParcelable("location", location);
		org.greenrobot.eventbus.EventBus.getDefault().post(new ParamsHolder(data));
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			locationManager.removeUpdates(locationListener);
	}
}
