// Stand-in for the Google Maps add-on, which no registry serves: only the members the app calls.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
