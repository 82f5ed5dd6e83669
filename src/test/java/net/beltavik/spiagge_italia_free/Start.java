/*
 * Builds the tab screen, then builds each tab's activity from the intent its tab holds. It prints
 * the details fields and photo state first, then the map's mode, zoom, centre and overlay count.
 * Everything runs on one thread, so each print sees finished work.
 */
package net.beltavik.spiagge_italia_free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;

/**
 * Starts the app with Robolectric as its host: DettagliSpiaggiaHome for the beach given as -Did=N,
 * then each tab's intent, as the tab host would, and prints what the screens show.
 * Left out of the plain test run; run it with mvn -q test -Dtest=Start -Did=2
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Runs AsyncTasks inline so the photo download started by the details screen ends before
		// the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Beach 1 is used when -Did is not given.
		String id = System.getProperty("id", "1");
		ShadowTabHost tabs = shadowOf(DettagliSpiaggiaHomeTest.open(id).getTabHost());

		ShadowTabHost.ShadowTabSpec tab = shadowOf(tabs.getSpecByTag("Dettagli"));
		DettagliSpiaggiaActivity a = Robolectric.buildActivity(DettagliSpiaggiaActivity.class, tab.getContentAsIntent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("[" + tab.getIndicatorLabel() + "] " + a.getTitle());
		print(a, "Provincia", R.id.textViewProvincia);
		print(a, "Tipologia", R.id.textViewTipologia);
		print(a, "Gestione", R.id.textViewGestione);
		// Prints the star drawable's resource entry name next to the crowding word, for example
		// star3 for alta.
		System.out.println("Frequentazione: " + DettagliSpiaggiaActivityTest.text(a, R.id.TextViewFrequentazione) + " (" + a.getResources().getResourceEntryName(DettagliSpiaggiaActivityTest.star(a)) + ")");
		print(a, "Servizi", R.id.textViewServizi);
		print(a, "Descrizione", R.id.textViewDescrizione);
		print(a, "Distanza", R.id.textViewDistanza);
		// The photo counts as available only if its file exists in the app folder; only then is
		// the bitmap's size printed.
		File file = new File(PhotosTest.DIR, id + ".jpg");
		Bitmap photo = PhotosTest.photo(a);
		System.out.println("Foto: " + (file.exists() ? file + ", " + photo.getWidth() + "x" + photo.getHeight() : "not available (is the photo server running?)"));

		tab = shadowOf(tabs.getSpecByTag("maps"));
		MapView map = MapsTest.map(Robolectric.buildActivity(DettagliSpiaggiaMapsActivity.class, tab.getContentAsIntent()).setup().get());
		// pins is the number of overlays, not the number of items inside them.
		System.out.println("[" + tab.getIndicatorLabel() + "] " + (map.isSatellite() ? "satellite" : "map") + ", zoom " + map.getZoomLevel() + ", centre " + map.getMapCenter() + ", pins " + map.getOverlays().size());
	}

	static void print(DettagliSpiaggiaActivity a, String label, int id) {
		System.out.println(label + ": " + DettagliSpiaggiaActivityTest.text(a, id));
	}
}
