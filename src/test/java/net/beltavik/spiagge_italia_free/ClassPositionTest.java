/*
 * Checks ClassPosition against a last known location planted in Robolectric's LocationManager
 * shadow. It covers the position string, distances in kilometres compared with
 * Location.distanceBetween, the network provider used when GPS has no fix, and zeros when no
 * provider has one.
 */
package net.beltavik.spiagge_italia_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassPositionTest {

	// GEO of Marina Grande and of Spiaggia Grande di Positano in the shipped data
	static final String CAPRI = "40.556435,14.237916";
	static final String POSITANO = "40.627766,14.486214";

	/**
	 * Plants a fix at Positano's coordinates for the given provider before ClassPosition is built.
	 * Passing null leaves every provider without a fix.
	 */
	static ClassPosition at(String provider) {
		Context context = RuntimeEnvironment.getApplication();
		if (provider != null) {
			Location here = new Location(provider);
			here.setLatitude(40.627766);
			here.setLongitude(14.486214);
			shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, here);
		}
		return new ClassPosition(context);
	}

	/**
	 * Reference distance from Android's own formula, converted from metres to kilometres.
	 */
	static float km(double lat1, double lng1, double lat2, double lng2) {
		float[] metres = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, metres);
		return metres[0] / 1000;
	}

	@Test
	public void positionAndDistancesInKilometres() {
		ClassPosition position = at(LocationManager.GPS_PROVIDER);
		float expected = km(40.556435, 14.237916, 40.627766, 14.486214);
		// Checks that the reference is plausible: Capri to Positano is 22 km, give or take 1 km.
		assertEquals(22, expected, 1);
		// The position is degrees times a million with no decimal point, so 40.627766 becomes
		// 40627766.
		assertEquals("40627766,14486214", position.getMyPosition());
		assertEquals(expected, position.getDistanceFromMe(CAPRI), 0.001);
		assertEquals(expected, position.getDistance2Point(CAPRI, POSITANO), 0.001);
	}

	@Test
	public void networkPositionWhenGpsHasNone() {
		assertEquals("40627766,14486214", at(LocationManager.NETWORK_PROVIDER).getMyPosition());
	}

	@Test
	public void unknownPosition() {
		ClassPosition position = at(null);
		assertEquals("0,0", position.getMyPosition());
		// With no fix the distance is 0, not the distance measured from 0,0.
		assertEquals(0, position.getDistanceFromMe(CAPRI), 0);
	}
}
