// Stand-in for the Google Maps add-on, which no registry serves: draws no markers. A tap hits the
// item whose point is the tapped point.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	/**
	 * defaultMarker is ignored here, while the add-on draws it for every item.
	 */
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected static Drawable boundCenterBottom(Drawable balloon) {
		int width = balloon.getIntrinsicWidth();
		balloon.setBounds(-width / 2, -balloon.getIntrinsicHeight(), width - width / 2, 0);
		return balloon;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPoint().equals(p)) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
