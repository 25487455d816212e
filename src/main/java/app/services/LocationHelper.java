/*
 * Requests location fixes and posts each result to the default EventBus as a ParamsHolder wrapping
 * a Bundle with type 2 and the location. State is static and shared: the manager and listener are
 * created on the first startLocationUpdates call and reused afterwards, so the listener keeps the
 * first caller's context. A fix arriving through LocationUpdateListener is cached in lastLocation
 * and published, and updates are then removed when coarse location permission is held.
 */
package app.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import android.support.v4.content.ContextCompat;

import app.holder.ParamsHolder;

import org.greenrobot.eventbus.EventBus;

public class LocationHelper
{
	public static Location lastLocation;
	
	public static LocationManager locationManager;

	public static LocationListener locationListener;

	public static void onLocationUpdate(final Context context, final Location location){
        lastLocation = location;
        publishLocation(context, location);
    }

	public static void startLocationUpdates(Context context) 
	{
		if (locationManager == null)
		{
			// Create the location manager and a listener that publishes incoming locations.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationUpdateListener(context);

		}

        // GPS is tried first; if GPS is on but fine location is not granted, nothing is
        // requested or published.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            // Register the listener with the Location Manager to receive
            // location updates.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        }
        else if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
        else {
            // With neither provider enabled, the cached last fix is published at once; it is null
            // if no fix has arrived yet.
            publishLocation(context, lastLocation);
        }
	}
	
	public static Location getLastLocation() {
		return lastLocation;
	}
	
	public static void startTracking(Context context)
	{
		startLocationUpdates(context);
	}
	
	public static void publishLocation(Context context, final Location location) 
	{
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // Subscribers read the location under the "location" key, and it may be null.
        bundle.putParcelable("location", location);
        EventBus.getDefault().post(new ParamsHolder(bundle));

        // Removing updates right after publishing turns each start into a single-fix request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            locationManager.removeUpdates(locationListener);
        }
	}

}
