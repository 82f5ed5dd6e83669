// Stand-in for the Google Maps add-on, which no registry serves.
package com.google.android.maps;

public abstract class Overlay {

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
