package com.bratarel.licai.taskservice;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards every fix and every provider shutdown to LocationHelper, so either one ends the current
 * listening round.
 */
final class ProviderLocationListener implements LocationListener {

	final Context context;

	ProviderLocationListener(Context context) {
		this.context = context;
	}

	@Override
	public void onLocationChanged(Location location) {
		LocationHelper.notifyLocationChanged(context, location);
	}

	@Override
	public void onProviderDisabled(String s) {
		// A disabled provider publishes the stored location instead of waiting for a fix.
		LocationHelper.notifyLocationChanged(context, LocationHelper.lastLocation);
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
