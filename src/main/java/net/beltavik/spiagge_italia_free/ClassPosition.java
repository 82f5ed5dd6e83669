/*
 * Reads the device's last known location and computes distances in kilometres between points
 * written as "lat,lng" strings. getMyPosition formats its position in integer microdegrees. Both
 * distance methods parse their inputs by stripping dots and splitting on the comma, so a
 * coordinate converts correctly only when it has six decimals: for example, 45.123456 becomes
 * 45123456, and dividing by 1e6 gives back 45.123456 degrees. getDistanceFromMe feeds
 * getMyPosition's result back through that same parser.
 */
package net.beltavik.spiagge_italia_free;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import com.google.android.maps.MapActivity;

public class ClassPosition extends MapActivity {
	Location location;
	private LocationManager locationManager;
	Context mContext;

	public ClassPosition(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	// Returns the last known position as "lat,lng" in microdegrees, or "0,0" if unknown
	public String getMyPosition(){

		String lat ="",lng="",POSIZIONE = "";
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

		if (locationManager == null) {
			Toast.makeText(this, "Location Manager Not Available" , Toast.LENGTH_SHORT).show();
			POSIZIONE = "0,0";
		} else {
			// GPS is tried first, and the network provider only when GPS has no cached fix; when
			// both are null the result is "0,0".
			location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location==null)
			{
				location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if(location!=null){
				double slat= location.getLatitude();
				double slng= location.getLongitude();
				// Example: latitude 45.5 becomes 45500000; the int cast truncates toward zero.
				lat = Integer.toString((int) (slat*1e6));
				lng = Integer.toString((int) (slng*1e6));
				POSIZIONE = lat+","+lng;
			} else {
				POSIZIONE = "0,0";
			}
		}
		return POSIZIONE;
	}

	public float getDistance2Point(String PointA, String PointB){
		// The constructor argument is the provider name; here it is the raw point string and plays
		// no part in the distance.
		Location A = new Location(PointA);
		PointA = PointA.replace(".", "");
		String[] Point = PointA.split(",");
		int latitudine = Integer.parseInt(Point[0]);
		int longitudine=Integer.parseInt(Point[1]);
		A.setLatitude(latitudine/1e6);
		A.setLongitude(longitudine/1e6);

		Location B = new Location(PointB);
		PointB = PointB.replace(".", "");
		Point = PointB.split(",");
		latitudine = Integer.parseInt(Point[0]);
		longitudine=Integer.parseInt(Point[1]);
		B.setLatitude(latitudine/1e6);
		B.setLongitude(longitudine/1e6);

		// distanceTo returns metres, so dividing by 1000 gives kilometres, e.g. 2500 m becomes
		// 2.5.
		float distance = A.distanceTo(B);		
		return distance/1000;
	}
	public float getDistanceFromMe(String PointA){
		Location A = new Location(PointA);
		PointA = PointA.replace(".", "");
		String[] Point = PointA.split(",");
		int latitudine = Integer.parseInt(Point[0]);
		int longitudine=Integer.parseInt(Point[1]);
		A.setLatitude(latitudine/1e6);
		A.setLongitude(longitudine/1e6);

		float distance = 0;

		String PointB = getMyPosition();
		Location B = new Location(PointB);
		PointB = PointB.replace(".", "");
		Point = PointB.split(",");
		latitudine = Integer.parseInt(Point[0]);
		longitudine=Integer.parseInt(Point[1]);
		// A zero latitude or longitude, including the "0,0" fallback, leaves distance at 0.
		if ( latitudine!=0  && longitudine!=0 ){
			B.setLatitude(latitudine/1e6);
			B.setLongitude(longitudine/1e6);
			distance = A.distanceTo(B)/1000;		
		}
		return distance;
	}
}
