package com.eldatro.youzicarhelper.gps;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the latest fix from the GPS provider (and the network provider where the phone has one)
 * for Main's speed thread, and stores the fix's province and city in the "eldatro" preferences
 * for the upload that needs them.
 */
public class GpsLocation {
	private final Context context;
	private final LocationManager locationManager;
	/** Written on the main looper, read from Main's background thread. */
	private volatile Location mLocation;
	/** true while a Geocoder lookup runs, or once province and city are stored. */
	private volatile boolean geocoding = false;

	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			mLocation = location;
			saveAddress(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public GpsLocation(Context context) {
		this.context = context.getApplicationContext();
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getAllProviders();
		if (providers.contains(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener,
					Looper.getMainLooper());
		}
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener,
					Looper.getMainLooper());
		}
	}

	/** The last fix received, or null before the first one. */
	public Location getLocation() {
		return mLocation;
	}

	public void closeLocation() {
		locationManager.removeUpdates(listener);
	}

	/**
	 * Looks the fix up with Geocoder off the main thread; stops looking once both province and city
	 * are stored.
	 */
	private void saveAddress(final Location location) {
		if (geocoding) {
			return;
		}
		geocoding = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					List<Address> addresses = new Geocoder(context, Locale.getDefault())
							.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						Address address = addresses.get(0);
						SharedPreferences.Editor editor = context
								.getSharedPreferences("eldatro", Context.MODE_PRIVATE).edit();
						if (address.getAdminArea() != null) {
							editor.putString("province", address.getAdminArea());
							editor.putBoolean("hasProvince", true);
						}
						if (address.getLocality() != null) {
							editor.putString("city", address.getLocality());
							editor.putBoolean("hasCity", true);
						}
						editor.commit();
						done = address.getAdminArea() != null && address.getLocality() != null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A later fix tries again until both names are known.
				geocoding = done;
			}
		}).start();
	}
}
