/*
 * Shows one beach's details. It reads the ID extra, loads the SPIAGGE row and its province
 * description from the bundled database, and fills the text views plus a star image for the crowd
 * level. It then starts a background task that fetches the beach photo if it is not already on
 * disk, and displays it. The name and province sit in static fields that the search and navigation
 * buttons and the options menu read later, so they hold the values of the most recently created
 * detail screen.
 */
package net.beltavik.spiagge_italia_free;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class DettagliSpiaggiaActivity extends Activity{

	private static String NOME;
	private static String PROVINCIA;
	private static String ID;
	private SQLiteDatabase db;
	private final String PATH = "/data/data/net.beltavik.spiagge_italia_free/";

	@Override
	public void onCreate(Bundle savedInstanceState) {    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dettaglispiaggia);

		TextView NOMET = (TextView) findViewById(R.id.textViewNome);
		TextView PROVINCIAT = (TextView) findViewById(R.id.textViewProvincia);
		TextView TIPOLOGIAT = (TextView) findViewById(R.id.textViewTipologia);
		TextView GESTIONET = (TextView) findViewById(R.id.textViewGestione);
		TextView SERVIZIT = (TextView) findViewById(R.id.textViewServizi);
		TextView DESCRIZIONET = (TextView) findViewById(R.id.textViewDescrizione);
		ImageView FREQUENTAZIONET = (ImageView) findViewById(R.id.imageViewFrequentazione);
		TextView FREQUENTAZIONET1 = (TextView) findViewById(R.id.TextViewFrequentazione);
		TextView DISTANZAT = (TextView) findViewById(R.id.textViewDistanza);

		Intent Dintent = getIntent();
		String pkg = getPackageName();
		// The key is the package name plus ".ID", matching what DettagliSpiaggiaHome and
		// HelloItemizedOverlay put in.
		ID = Dintent.getStringExtra(pkg + ".ID");

		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			db = myDbHelper.openDataBase();
		} catch (SQLException e) {
			throw e;
		}

		Cursor c = db.rawQuery("SELECT * FROM SPIAGGE WHERE ID=?", new String[] { ID });
		if (c != null) {

			// Only the first matching row is read.
			c.moveToFirst();
			PROVINCIA = c.getString(c.getColumnIndex("PROVINCIA"));
			String TIPOLOGIA = c.getString(c.getColumnIndex("TIPOLOGIA"));
			String FREQUENTAZIONE = c.getString(c.getColumnIndex("FREQUENTAZIONE"));
			String GESTIONE = c.getString(c.getColumnIndex("GESTIONE"));

			byte[] N = c.getBlob(c.getColumnIndex("NOME"));
			// Name, description and services are stored as blobs and turned into text by
			// DataBaseHelper.EncodeString.
			NOME = myDbHelper.EncodeString(N);

			byte[] D = c.getBlob(c.getColumnIndex("DESCRIZIONE"));
			String DESCRIZIONE = myDbHelper.EncodeString(D);

			byte[] S = c.getBlob(c.getColumnIndex("SERVIZI"));
			String SERVIZI = myDbHelper.EncodeString(S);
			// Format the services as a bulleted list
			String[] SER = SERVIZI.split("\n");
			SERVIZI = "";
			// Example: "Bar\nDocce" becomes "- Bar\n- Docce\n".
			for (int i=0; i<SER.length;i++){
				SERVIZI += "- " + SER[i] +"\n";
			}


			Cursor p = db.rawQuery("SELECT DESCRIZIONE FROM PROVINCIE WHERE PROVINCIA=?", new String[] { PROVINCIA });
			p.moveToFirst();
			// Appends the province's full name, e.g. code "RM" with description "Roma" becomes "RM
			// (Roma)".
			PROVINCIA += " ("+ p.getString(p.getColumnIndex("DESCRIZIONE"))+ ")";
			p.close();

			setTitle(NOME); 

			DISTANZAT.setText("Not available in free version");

			NOMET.setText(NOME);
			PROVINCIAT.setText(PROVINCIA);	
			TIPOLOGIAT.setText(TIPOLOGIA);
			// star1 is set first as the default, so a crowd level other than alta, media or bassa
			// still shows one star; the case-insensitive checks below replace it.
			FREQUENTAZIONET.setImageResource(R.drawable.star1);
			GESTIONET.setText(GESTIONE);
			SERVIZIT.setText(SERVIZI);
			DESCRIZIONET.setText(DESCRIZIONE);

			FREQUENTAZIONET1.setText(FREQUENTAZIONE);
			if(FREQUENTAZIONE.equalsIgnoreCase("alta")) {
				FREQUENTAZIONET.setImageResource(R.drawable.star3);
			}
			if(FREQUENTAZIONE.equalsIgnoreCase("media")) {
				FREQUENTAZIONET.setImageResource(R.drawable.star2);
			}
			if(FREQUENTAZIONE.equalsIgnoreCase("bassa")) {
				FREQUENTAZIONET.setImageResource(R.drawable.star1);
			}
			c.close();
		}
		myDbHelper.close();
		// The image task runs after the helper is closed; it uses only the file system and the
		// ImageView.
		new UpdateImageTask().execute();

		ImageButton buttonCercaInternet = (ImageButton) findViewById(R.id.imageButtonCerca);
		buttonCercaInternet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
				i.putExtra(SearchManager.QUERY, NOME);
				startActivity(i);
			}
		});


		ImageButton buttonNaviga = (ImageButton) findViewById(R.id.imageButtonNaviga);
		buttonNaviga.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The navigation query joins the name with the province text built above, e.g.
				// "name, RM (Roma)".
				Intent i = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("google.navigation:q="+NOME +", "+ PROVINCIA));  
				startActivity(i); 				
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause(){
		super.onPause();
	}
	@Override
	protected void onStop(){   
		super.onStop();

	}

	/* Creates the menu items */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_dettagli, menu);
		return true;
	}

	/**
	 * Fetches the photo named after the static ID into PATH if it is absent, then decodes it in
	 * onPostExecute on the UI thread. IMG is fixed when the task is constructed.
	 */
	private class UpdateImageTask extends AsyncTask<String, Void, Boolean> {

		ImageManager IM = new ImageManager();
		String IMG = PATH+ID+".jpg";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				File file = new File(PATH, ID+".jpg");
				if (!file.exists()){
					IM.DownloadFromUrl(ID+".jpg", IMG);
				}
			} catch (Exception e) {
				// Any download exception is logged and reported as false, which leads to the
				// default image.
				Log.e("tag","error",e);
				return false;
			}
			return true;
		}
		protected void onPostExecute(Boolean result) {
			ImageView IMGT = (ImageView) findViewById(R.id.imageViewSpiaggia);
			if(result){
				try {
					Bitmap bMap = BitmapFactory.decodeFile(IMG);
					// decodeFile returns null for a missing or unreadable file instead of throwing.
					if (bMap == null) throw new IllegalStateException(IMG);
					IMGT.setImageBitmap(bMap);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Image not available" , Toast.LENGTH_SHORT).show();
					IMGT.setImageResource(R.drawable.default_);
				}
			} else {
				Toast.makeText(getApplicationContext(), "Image not available" , Toast.LENGTH_SHORT).show();
				IMGT.setImageResource(R.drawable.default_);
			}
		}
	}

	/* Handles item selections */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Opens the full-version address from the string resources in whichever app handles
		// ACTION_VIEW.
		case R.id.MVcompleta:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.path_full_version))));
			return true;
		// Same web search as the search button, using the static NOME.
		case R.id.MTrovaInfoWeb:			
			Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
			i.putExtra(SearchManager.QUERY, NOME);
			startActivity(i);
			return true;
		case R.id.MNaviga:
			Intent DAintent= new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("google.navigation:q="+NOME +", "+ PROVINCIA)); 
			startActivity(DAintent);
			return true;
		

		}
		// Items not handled above fall through to the default handling.
		return super.onOptionsItemSelected(item);
	}

}
