/*
 * Forwards location events to LocationHelper together with the context it was built with.
 */
package app.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener
{
	public final Context context;

	public LocationUpdateListener(Context context)
	{
        this.context = context;
	}

	@Override
	public void onLocationChanged(Location location) {
        LocationHelper.onLocationUpdate(context, location);

    }

	@Override
	public void onProviderDisabled(String provider) {
	    // A disabled provider republishes the cached last fix, possibly null, so subscribers still
	    // get a result and the updates are removed.
	    LocationHelper.onLocationUpdate(context, LocationHelper.getLastLocation());
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
        //do nothing
	}
}
