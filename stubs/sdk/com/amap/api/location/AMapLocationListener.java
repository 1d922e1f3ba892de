/*
 * Stand-in for the location SDK's listener (com.amap.api.location.AMapLocationListener), which
 * cannot be had: the platform's location listener plus the SDK's located-with-city call.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
