/*
 * Downloads the file named imageName and saves it at the path fileName, replacing any file already
 * there.
 */
package net.beltavik.spiagge_italia_free;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file from the photo server, whose base URL is the system property
 * "spiagge.photo.url". A failed download is logged and writes nothing.
 */
public class ImageManager {

	private static final String BASE_URL = "http://localhost:8000/";

	public void DownloadFromUrl(String imageName, String fileName) {
		try {
			// The property is read on every call, so a base URL set after class loading still
			// applies. imageName is appended as is, so the base must end with a slash.
			URL url = new URL(System.getProperty("spiagge.photo.url", BASE_URL) + imageName);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Any status other than 200 counts as a failure and returns before the file is
			// touched.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("ImageManager", url + ": HTTP " + connection.getResponseCode());
				connection.disconnect();
				return;
			}
			// The whole file is read before anything is written
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = is.read(buffer)) != -1) {
				data.write(buffer, 0, n);
			}
			is.close();

			File file = new File(fileName);
			// Creates missing parent folders, so the first photo can be saved into a folder that
			// does not exist yet.
			file.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(file);
			data.writeTo(fos);
			fos.close();
		} catch (IOException e) {
			Log.e("ImageManager", "Error downloading " + imageName, e);
		}
	}
}
