/*
 * Drives the beach map screen on the MapView stub, where a click is a tap at the map's centre. It
 * checks the satellite view, zoom and centre on the beach, the single pin and its title, and the
 * dialog a tap opens. It also checks that the dialog's button leads to the tab screen and which
 * thumbnail the dialog falls back to.
 */
package net.beltavik.spiagge_italia_free;

import static net.beltavik.spiagge_italia_free.DettagliSpiaggiaHomeTest.PKG;
import static net.beltavik.spiagge_italia_free.DettagliSpiaggiaHomeTest.beach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	static MapView map(DettagliSpiaggiaMapsActivity a) {
		return (MapView) a.findViewById(R.id.mapview);
	}

	static DettagliSpiaggiaMapsActivity open(String id) {
		return Robolectric.buildActivity(DettagliSpiaggiaMapsActivity.class, beach(DettagliSpiaggiaMapsActivity.class, id)).setup().get();
	}

	/**
	 * The tap hits the pin only because the map is centred on it. The dialog's image is then read
	 * back as a bitmap.
	 */
	static Bitmap thumbnailAfterTap(String id) {
		map(open(id)).performClick();
		return ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageViewDialogDescription)).getDrawable()).getBitmap();
	}

	@Test
	public void satelliteMapCentredOnTheBeach() {
		MapView map = map(open("2"));
		assertTrue(map.isSatellite());
		assertEquals(16, map.getZoomLevel());
		// The centre is in microdegrees: beach 2 at 40.699582,13.916780 becomes 40699582,13916780.
		assertEquals(new GeoPoint(40699582, 13916780), map.getMapCenter());
		HelloItemizedOverlay pins = (HelloItemizedOverlay) map.getOverlays().get(0);
		assertEquals(1, pins.size());
		// The pin's title is the beach id, not its name.
		assertEquals("2", pins.createItem(0).getTitle());
	}

	@Test
	public void tapOnThePinOpensTheBeachDialog() {
		DettagliSpiaggiaMapsActivity a = open("2");
		assertTrue(map(a).performClick());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Spiaggia dei Maronti", ((TextView) dialog.findViewById(R.id.textViewDialogTitle)).getText().toString());
		// The description is the province code in brackets followed by one space.
		assertEquals("(NA) ", ((TextView) dialog.findViewById(R.id.textViewDialogDescription)).getText().toString());
		dialog.findViewById(R.id.imageButtonCustomDialog).performClick();
		Intent tabs = shadowOf(a).getNextStartedActivity();
		assertEquals(DettagliSpiaggiaHome.class.getName(), tabs.getComponent().getClassName());
		assertEquals("2", tabs.getStringExtra(PKG + ".ID"));
		// The dialog's button also passes the region id as a string, 15 for beach 2.
		assertEquals("15", tabs.getStringExtra(PKG + ".ID_REGIONE"));
	}

	@Test
	public void thumbnailFallsBackToTheDefault() {
		// Only widths are compared, which is enough to tell the two resulting bitmaps apart.
		assertEquals(48, thumbnailAfterTap("1").getWidth());
		assertEquals(32, thumbnailAfterTap("4").getWidth());
	}
}
