/*
 * Gets one location fix through AMap's LocationManagerProxy, built from the UIApplication context.
 * startLocation checks the GPS setting and then registers this object for "lbs" updates. The first
 * non-null AMapLocation saves the city under the "city" preference, calls the callback, and stops.
 * Stopping destroys the proxy and sets it to null. The next startLocation builds a new one, so
 * each start gives at most one callback.
 */
package location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import app.util.PreferenceHelper;
import cn.belribex.app.R;
import cn.belribex.app.activity.UIApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 高德地图帮助类
 * 
 */
public class LocationHelper implements AMapLocationListener {
	private static LocationHelper instance = null;
	private LocationManagerProxy locationManager;
	/**
	 * Only one callback is held. setCallback replaces it, and it may be null, in which case no one
	 * is told of a fix.
	 */
	private LocationCallback callback;

	public interface LocationCallback {
		void onLocated(double lat, double lon, String city);
	}

	/**
	 * Creates the shared instance on first call. The constructor is public, though, so other
	 * instances can exist.
	 */
	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	public LocationHelper() {
		initManager();
	}

	private void initManager() {
		locationManager = LocationManagerProxy.getInstance(UIApplication.getInstance());
	}

	/**
	 * 开始定位
	 * 
	 * @return -1: gps未开启
	 */
	public int startLocation() {
		// Returns 0 when updates were requested. It returns -1 when the GPS provider is off, and
		// in that case it only shows a toast and makes no request.
		int retCode = 0; // 正常0

		if (isGpsEnabled() == false) {
			Toast.makeText(UIApplication.getInstance(), "GPS未开启;不能准确定位",
					Toast.LENGTH_SHORT).show();
			retCode = -1;
		} else {
			// stopLocation and release leave the proxy null. Rebuilding it here is what lets
			// startLocation be called again.
			if (locationManager == null) {
				initManager();
			}
			if (locationManager != null) {
				// Asks for updates from "lbs" at least 2000 ms and 10 m apart, delivered to this
				// object.
				locationManager.requestLocationData("lbs", 2000, 10, this);
			}
		}
		return retCode;
	}

	/**
	 * These four platform LocationListener methods are left empty. This class acts only on the
	 * AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLoc) {
		Double lat = null; // 纬度
		Double lon = null; // 经度
		String city = null;
		if (amapLoc != null) {
			lat = amapLoc.getLatitude(); 
			lon = amapLoc.getLongitude();
			city = amapLoc.getCity(); 
			// If the city is empty, the location_failed string takes its place. That text is then
			// saved and passed to the callback as if it were a city.
			if (city.equals("")) {
				city = UIApplication.getInstance().getString(R.string.location_failed);
			}
			PreferenceHelper prefHelper = new PreferenceHelper(UIApplication.getInstance());
			// The city is saved before the callback runs, so a callback that reads the "city"
			// preference sees the new value.
			prefHelper.commitString("city", city);

			if (callback != null) {
				this.callback.onLocated(lat, lon, city);
			}

			// Stopping after the first fix is what limits each start to one callback.
			stopLocation();
		}
	}

	protected boolean isGpsEnabled() {
		LocationManager locationManager = (LocationManager) UIApplication.getInstance().getSystemService(UIApplication.getInstance().LOCATION_SERVICE);
		// Only the GPS provider counts here, even though the request above uses "lbs".
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Safe to call more than once: the null check skips teardown once the proxy is gone.
	 */
	public void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Does the same teardown as stopLocation.
	 */
	public void release() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}
}
