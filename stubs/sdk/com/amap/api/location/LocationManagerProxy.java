/*
 * Stand-in for the location SDK's service (com.amap.api.location.LocationManagerProxy), which
 * cannot be had. A request hands each listener, on the main thread, the platform's last known
 * location (android.location.LocationManager, GPS provider first, then network) with the city that
 * its one android.location.Geocoder (geocoder(Context)) gives for it ("" when it gives none). When
 * the platform knows no location, nothing is handed over. It answers once per request, not again
 * every minTime.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationManagerProxy {
	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Set<AMapLocationListener> listeners = new CopyOnWriteArraySet<AMapLocationListener>();
	private static Geocoder geocoder;

	private LocationManagerProxy(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		listeners.add(listener);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!listeners.contains(listener)) {
					return;
				}
				AMapLocation location = lastKnownLocation();
				if (location != null) {
					listener.onLocationChanged(location);
				}
			}
		});
	}

	private AMapLocation lastKnownLocation() {
		Location known = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (known == null) {
			known = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (known == null) {
			return null;
		}
		AMapLocation location = new AMapLocation(known);
		try {
			List<Address> addresses = geocoder(context)
					.getFromLocation(known.getLatitude(), known.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
				location.setCity(addresses.get(0).getLocality());
			}
		} catch (IOException e) {
			// 取不到城市时城市为 ""
		}
		return location;
	}

	/** The one Geocoder that gives the city, built on first use (a test sets its answers through it). */
	public static Geocoder geocoder(Context context) {
		if (geocoder == null) {
			geocoder = new Geocoder(context, Locale.CHINA);
		}
		return geocoder;
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	public void destory() {
		listeners.clear();
	}
}
