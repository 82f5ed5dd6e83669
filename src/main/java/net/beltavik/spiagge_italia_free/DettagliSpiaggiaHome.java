/*
 * Hosts a beach's details as two tabs. The incoming ID extra is passed under the same
 * package-based key to DettagliSpiaggiaActivity ("Dettagli") and DettagliSpiaggiaMapsActivity
 * ("maps"), and the screen opens on the first tab. Its options menu offers the link to the full
 * version.
 */
package net.beltavik.spiagge_italia_free;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

public class DettagliSpiaggiaHome extends TabActivity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Intent Dintent = getIntent();
		String pkg = getPackageName();
		String ID = Dintent.getStringExtra(pkg + ".ID");
		
        TabHost tabHost;
        Resources res = getResources(); // Resource object to get Drawables
        tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab 
		intent = new Intent().setClass(this, DettagliSpiaggiaActivity.class);		
		// Each tab's activity reads the ID back from its own intent, so the key must stay pkg +
		// ".ID".
		intent.putExtra(pkg + ".ID", ID);
		spec = tabHost.newTabSpec("Dettagli").setIndicator(getResources().getString(R.string.dettagli), res.getDrawable(android.R.drawable.ic_dialog_info)).setContent(intent); 
        tabHost.addTab(spec);

       // Create an Intent to launch an Activity for the tab 
		intent = new Intent().setClass(this, DettagliSpiaggiaMapsActivity.class);		
		intent.putExtra(pkg + ".ID", ID);
		spec = tabHost.newTabSpec("maps").setIndicator(getResources().getString(R.string.mappa), res.getDrawable(android.R.drawable.ic_dialog_map)).setContent(intent); 
        tabHost.addTab(spec);

         // Index 0 is the details tab, the first one added.
         tabHost.setCurrentTab(0);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_v_completa, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.MVcompleta:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.path_full_version))));
			return true;
		default:
			// Other menu items get the default handling.
			return super.onOptionsItemSelected(item);
		}

	}
}
