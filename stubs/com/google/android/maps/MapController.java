// Stand-in for the Google Maps add-on, which no registry serves: moves the map at once.
package com.google.android.maps;

public class MapController {

	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public int setZoom(int zoomLevel) {
		map.zoom = zoomLevel;
		return zoomLevel;
	}

	public void animateTo(GeoPoint point) {
		map.center = point;
	}
}
