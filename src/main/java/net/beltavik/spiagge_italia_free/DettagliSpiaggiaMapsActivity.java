/*
 * Shows one beach on a satellite map. It looks up the beach's GEO string by ID, converts it to a
 * GeoPoint, adds it as a single pin to a HelloItemizedOverlay, and centers the map there at zoom
 * level 16. The pin's title carries the beach ID, which the overlay uses to look the beach up
 * again when the pin is tapped.
 */
package net.beltavik.spiagge_italia_free;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class DettagliSpiaggiaMapsActivity extends MapActivity  {

	private SQLiteDatabase db;
	MapController mapController;

	@Override
	protected boolean isRouteDisplayed() {		
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps);

		Intent Dintent = getIntent();
		String pkg = getPackageName();
		String ID = Dintent.getStringExtra(pkg + ".ID");

		MapView mapView = (MapView) findViewById(R.id.mapview);

		mapView.setBuiltInZoomControls(true);
		mapView.setClickable(true);
		mapView.setSatellite(true);
		mapController = mapView.getController();

		mapController.setZoom(16); 
		List<Overlay> mapOverlays = mapView.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.pin_blue);
		// Passing this activity as context lets the overlay open the database and dialogs on tap.
		HelloItemizedOverlay itemizedoverlay = new HelloItemizedOverlay(drawable, this);

		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		try {
			db = myDbHelper.openDataBase();
		} catch (SQLException e) {
			throw e;
		}

		Cursor c = db.rawQuery("SELECT * FROM SPIAGGE WHERE ID=?", new String[] { ID });
		c.moveToFirst();
		String GEO = c.getString(c.getColumnIndex("GEO"));
		// ID is reread from the row so the pin title is the stored value.
		ID = c.getString(c.getColumnIndex("ID"));		
		c.close();

		// GEO holds "lat,lng"; dropping the dots yields microdegrees
		GEO = GEO.replace(".", "");
		String[] Point = GEO.split(",");

		// GeoPoint takes integer microdegrees, e.g. "44.123456,9.654321" gives 44123456 and
		// 9654321; this holds only for six decimal places.
		int latitudine = Integer.parseInt(Point[0]);
		int longitudine=Integer.parseInt(Point[1]);

		GeoPoint point = new GeoPoint(latitudine,longitudine);
		// The title slot holds the beach ID, and the snippet is left empty.
		OverlayItem overlayitem = new OverlayItem(point, ID, "");
		itemizedoverlay.addOverlay(overlayitem);

		mapOverlays.add(itemizedoverlay);
		// animateTo centers on the pin at the zoom set above.
		mapController.animateTo(point);

		myDbHelper.close();

	}
}
