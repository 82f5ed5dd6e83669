/*
 * Opens the beach detail screen for ids in the bundled data and checks the shown row. It also
 * checks that the crowding word picks one of three star drawables, and that each button and its
 * matching menu item start the same intent. The intent helper comes from DettagliSpiaggiaHomeTest.
 */
package net.beltavik.spiagge_italia_free;

import static net.beltavik.spiagge_italia_free.DettagliSpiaggiaHomeTest.beach;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DettagliSpiaggiaActivityTest {

	/**
	 * setup() runs create, start and resume, so the views are filled before the assertions.
	 */
	static DettagliSpiaggiaActivity open(String id) {
		return Robolectric.buildActivity(DettagliSpiaggiaActivity.class, beach(DettagliSpiaggiaActivity.class, id)).setup().get();
	}

	static String text(DettagliSpiaggiaActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the resource id the crowding image was created from, which Robolectric records on the
	 * drawable.
	 */
	static int star(DettagliSpiaggiaActivity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.imageViewFrequentazione)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheBeachRow() {
		DettagliSpiaggiaActivity a = open("1");
		assertEquals("Marina Grande", a.getTitle().toString());
		assertEquals("Marina Grande", text(a, R.id.textViewNome));
		assertEquals("NA (Napoli)", text(a, R.id.textViewProvincia));
		assertEquals("Sabbia e ciottoli", text(a, R.id.textViewTipologia));
		assertEquals("Stabilimenti e spiaggia libera", text(a, R.id.textViewGestione));
		// Services are expected one per line, each with a leading dash and a trailing newline.
		assertEquals("- Bar\n- Ristorante\n- Noleggio ombrelloni\n", text(a, R.id.textViewServizi));
		assertEquals("La spiaggia del porto di Capri, la più vicina agli arrivi dei traghetti.", text(a, R.id.textViewDescrizione));
		assertEquals("alta", text(a, R.id.TextViewFrequentazione));
		// The crowding word alta selects the three-star drawable.
		assertEquals(R.drawable.star3, star(a));
		// In the free build the distance field holds fixed text instead of a distance.
		assertEquals("Not available in free version", text(a, R.id.textViewDistanza));
	}

	@Test
	public void crowdingWordPicksTheStar() {
		assertEquals(R.drawable.star2, star(open("2")));
		// Together with beach 1, these two cover all three star drawables.
		assertEquals(R.drawable.star1, star(open("4")));
	}

	// Clicks the button, then the menu item, and gives the intents that the two started
	static Intent[] buttonAndMenu(DettagliSpiaggiaActivity a, int button, int item) {
		ShadowActivity shadow = shadowOf(a);
		a.findViewById(button).performClick();
		// Started intents queue in order, so the first one returned is the button's and the second
		// is the menu item's.
		shadow.clickMenuItem(item);
		return new Intent[] { shadow.getNextStartedActivity(), shadow.getNextStartedActivity() };
	}

	@Test
	public void webSearchForTheBeachName() {
		// Both intents must carry the web-search action and the beach name as the query.
		for (Intent search : buttonAndMenu(open("2"), R.id.imageButtonCerca, R.id.MTrovaInfoWeb)) {
			assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
			assertEquals("Spiaggia dei Maronti", search.getStringExtra(SearchManager.QUERY));
		}
	}

	@Test
	public void navigateToTheBeach() {
		for (Intent navigate : buttonAndMenu(open("3"), R.id.imageButtonNaviga, R.id.MNaviga)) {
			assertEquals(Intent.ACTION_VIEW, navigate.getAction());
			// The navigation query is the beach name, a comma, then the province text shown on the
			// details screen.
			assertEquals(Uri.parse("google.navigation:q=Spiaggia Grande di Positano, SA (Salerno)"), navigate.getData());
		}
	}

	@Test
	public void fullVersionMenu() {
		DettagliSpiaggiaActivity a = open("4");
		shadowOf(a).clickMenuItem(R.id.MVcompleta);
		// The link comes from the string resource, so changing the resource changes what this test
		// expects.
		assertEquals(Uri.parse(a.getString(R.string.path_full_version)), shadowOf(a).getNextStartedActivity().getData());
	}
}
