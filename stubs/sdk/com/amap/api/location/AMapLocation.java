/*
 * Stand-in for the location SDK's located position (com.amap.api.location.AMapLocation), which
 * cannot be had: a platform location with the city it lies in ("" when unknown).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String city = "";

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
