/*
 * Checks the tab screen for one beach. It has a Dettagli tab and a tab tagged maps with the label
 * Mappa, each started by an explicit intent that carries the beach id to its own activity, and
 * Dettagli is selected first. A menu item opens the full-version link.
 */
package net.beltavik.spiagge_italia_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class DettagliSpiaggiaHomeTest {

	/**
	 * Extras are keyed by this package name plus a suffix, such as PKG + ".ID".
	 */
	static final String PKG = "net.beltavik.spiagge_italia_free";

	/**
	 * Builds an explicit intent for any of the app's activities, with the beach id as a string
	 * extra. The other test classes reuse it.
	 */
	static Intent beach(Class<?> activity, String id) {
		return new Intent().setClassName(PKG, activity.getName()).putExtra(PKG + ".ID", id);
	}

	static DettagliSpiaggiaHome open(String id) {
		return Robolectric.buildActivity(DettagliSpiaggiaHome.class, beach(DettagliSpiaggiaHome.class, id)).setup().get();
	}

	@Test
	public void tabsCarryTheBeachId() {
		DettagliSpiaggiaHome home = open("3");
		TabHost tabHost = home.getTabHost();
		ShadowTabHost tabs = shadowOf(tabHost);
		assertEquals("Dettagli", shadowOf(tabs.getSpecByTag("Dettagli")).getIndicatorLabel());
		// The map tab is looked up by its tag, maps, and not by its visible label, Mappa.
		assertEquals("Mappa", shadowOf(tabs.getSpecByTag("maps")).getIndicatorLabel());
		Intent details = shadowOf(tabs.getSpecByTag("Dettagli")).getContentAsIntent();
		Intent map = shadowOf(tabs.getSpecByTag("maps")).getContentAsIntent();
		assertEquals(DettagliSpiaggiaActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(DettagliSpiaggiaMapsActivity.class.getName(), map.getComponent().getClassName());
		// Both tabs must receive the id the home screen itself was opened with.
		assertEquals("3", details.getStringExtra(PKG + ".ID"));
		assertEquals("3", map.getStringExtra(PKG + ".ID"));
		// The details tab is the one shown first.
		assertEquals("Dettagli", tabHost.getCurrentTabTag());
	}

	@Test
	public void fullVersionMenuOpensTheStoreLink() {
		DettagliSpiaggiaHome home = open("1");
		shadowOf(home).clickMenuItem(R.id.MVcompleta);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Opens the same full-version link as the details screen's menu item.
		assertEquals(Uri.parse(home.getString(R.string.path_full_version)), started.getData());
	}
}
