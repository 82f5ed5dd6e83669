/*
 * Holds map pins for beaches. When one is tapped, it shows a dialog with the beach name, its
 * province code and a thumbnail from the app assets, plus a button that opens DettagliSpiaggiaHome
 * for that beach. Pins are added through addOverlay, and the map framework reads them back through
 * size and createItem. The tap handler looks the beach up by the pin title, which must be the
 * beach ID. It keeps ID and ID_REGIONE in static fields that the dialog button reads when clicked.
 */
package net.beltavik.spiagge_italia_free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HelloItemizedOverlay extends ItemizedOverlay {
	@SuppressWarnings("unused")
	private static String ID_REGIONE,ID;
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	private Context mContext;
	private SQLiteDatabase db;

	/**
	 * Leaves mContext null, while onTap and getBitmapFromAsset use mContext.
	 */
	public HelloItemizedOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}
	public HelloItemizedOverlay(Drawable defaultMarker, Context context) {
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate runs after each addition so the framework re-reads size and createItem.
		populate();
	}
	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}
	@Override
	public int size() {
		return mOverlays.size();
	}
	@Override
	protected boolean onTap(int index) {

		OverlayItem item = mOverlays.get(index);
		// The title is the beach ID set by DettagliSpiaggiaMapsActivity.
		ID = item.getTitle();

		DataBaseHelper myDbHelper = new DataBaseHelper(mContext);
		try {
			db = myDbHelper.openDataBase();
		} catch (SQLException e) {
			throw e;
		}

		Cursor c = db.rawQuery("SELECT * FROM SPIAGGE WHERE ID=?", new String[] { ID });
		c.moveToFirst();
		byte[] T = c.getBlob(c.getColumnIndex("NOME"));
		String Titolo = myDbHelper.EncodeString(T);
		ID_REGIONE = c.getString(c.getColumnIndex("ID_REGIONE"));
		// Only the province code is shown, e.g. "(RM) ".
		String Descrizione = "(" + c.getString(c.getColumnIndex("PROVINCIA")) + ") " ;
		c.close();
		myDbHelper.close();

		// A fresh dialog is built on each tap, using the custom_dialog layout with no title bar.
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(true);
		TextView view = (TextView) dialog.findViewById(R.id.textViewID);
		TextView Title = (TextView) dialog.findViewById(R.id.textViewDialogTitle);
		ImageView image = (ImageView) dialog.findViewById(R.id.imageViewDialogDescription);
		TextView Description = (TextView) dialog.findViewById(R.id.textViewDialogDescription);
		ImageButton Button = (ImageButton) dialog.findViewById(R.id.imageButtonCustomDialog);



		Title.setText(Titolo);

		Description.setText(Descrizione);
		// Use the beach thumbnail, falling back to the default one
		try {
			// Thumbnails are named ID + "_s.jpg", so beach 12 uses 12_s.jpg; a missing asset
			// throws IOException and default_s.jpg is tried next.
			image.setImageBitmap(getBitmapFromAsset(ID+"_s.jpg"));
		} catch (IOException e1) {
			try {
				image.setImageBitmap(getBitmapFromAsset("default_s.jpg"));
			} catch (IOException e) {		
				e.printStackTrace();
			}
			e1.printStackTrace();
		} 
		Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// The ID and ID_REGIONE sent here come from the static fields, which hold the
				// values of the most recently tapped pin.
				Intent LDintent = new Intent(mContext,DettagliSpiaggiaHome.class);
				String pkg = mContext.getPackageName();
				LDintent.putExtra(pkg + ".ID", ID);
				LDintent.putExtra(pkg + ".ID_REGIONE", ID_REGIONE);
				mContext.startActivity(LDintent);	
			}
		});
		
		dialog.show();

		// Returning true marks the tap as handled.
		return true;
	}
	/**
	 * Opens the named file under assets and decodes it; open throws IOException for a missing
	 * name, which the caller uses to pick a fallback.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		AssetManager assetManager = mContext.getAssets();
		InputStream istr = assetManager.open(strName);
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}
}
