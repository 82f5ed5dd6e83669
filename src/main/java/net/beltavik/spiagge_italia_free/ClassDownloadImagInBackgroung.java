/*
 * Downloads beach photos numbered 1 to 1300 into the app's data directory on a background thread,
 * skipping any file already present. A horizontal progress dialog follows the loop index as it
 * runs. onPreExecute creates and shows the dialog, doInBackground walks the numbers and has
 * ImageManager fetch each missing file, and onPostExecute dismisses the dialog and shows a toast.
 */
package net.beltavik.spiagge_italia_free;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

public class ClassDownloadImagInBackgroung extends AsyncTask<String, Void, Boolean> {

	private Context mContext;
	private final String PATH = "/data/data/net.beltavik.spiagge_italia_free/";  

	ProgressDialog progressDialog;

	ImageManager IM = new ImageManager();

	public ClassDownloadImagInBackgroung(Context context) {
		mContext = context;
	}
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Download in progress...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... query) {


		progressDialog.setMax(1300);
		progressDialog.setProgress(0);

		// Download every image that is not already stored locally
		for (int i=1;i<=1300;i++) {
			progressDialog.setProgress(i);
			File file = new File(PATH, i+".jpg");
			if (!file.exists()){
				// Files are named by number alone, so image 7 is requested as 7.jpg and saved as
				// PATH + 7.jpg.
				IM.DownloadFromUrl(i+".jpg", PATH+i+".jpg");
			}
		}
		// The result is always true here, so onPostExecute shows the "Download Complete" toast.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if(result){
			Toast.makeText(mContext.getApplicationContext(), "Download Complete" , Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext.getApplicationContext(), "Download not Complete" , Toast.LENGTH_SHORT).show();
		}

	}
}
