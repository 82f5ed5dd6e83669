/*
 * Runs a real HTTP server in a child Python process for the whole class and points the app's photo
 * URL property at it. It checks that the details screen downloads and shows a missing photo but
 * keeps an existing one. It also checks that the bulk task fetches only missing photos and reports
 * completion in a toast.
 */
package net.beltavik.spiagge_italia_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Serves stubs/photos on loopback with Python's http.server, as the photo server. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	/**
	 * App data folder where photos are saved as id.jpg.
	 */
	static final File DIR = new File("/data/data/net.beltavik.spiagge_italia_free/");
	static final byte[] OLD = "old".getBytes();
	static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Binding to port 0 lets the system pick a free port. It is closed at once so the server
		// can take it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		// Output is discarded so the child process never blocks on a full pipe.
		server = new ProcessBuilder("python3", "-m", "http.server", "" + port, "--bind", "127.0.0.1", "--directory", "stubs/photos")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		System.setProperty("spiagge.photo.url", "http://127.0.0.1:" + port + "/");
		// Polls the port every 100 ms, for up to 101 tries (about 10 seconds), until the server
		// accepts. After the last try the failure is rethrown.
		for (int i = 0; ; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (Exception e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
		// Clears the property so ImageManager falls back to its default base URL in later test
		// classes.
		System.clearProperty("spiagge.photo.url");
	}

	@Before
	public void runTasksInline() {
		// AsyncTask bodies run on the calling thread, so downloads finish at once. Idling the main
		// looper then delivers their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void removePhotos() {
		// Deletes photos 1 to 5 so no test sees a file left by another.
		for (int i = 1; i <= 5; i++) {
			new File(DIR, i + ".jpg").delete();
		}
	}

	static Bitmap photo(DettagliSpiaggiaActivity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageViewSpiaggia)).getDrawable()).getBitmap();
	}

	static void writeOld(String name) throws Exception {
		DIR.mkdirs();
		Files.write(new File(DIR, name).toPath(), OLD);
	}

	static void assertServed(String name) throws Exception {
		assertArrayEquals(Files.readAllBytes(new File("stubs/photos", name).toPath()), Files.readAllBytes(new File(DIR, name).toPath()));
	}

	@Test
	public void detailsShowTheBeachPhoto() throws Exception {
		// Makes sure photo 1 has to be downloaded rather than found.
		new File(DIR, "1.jpg").delete();
		DettagliSpiaggiaActivity a = DettagliSpiaggiaActivityTest.open("1");
		shadowOf(Looper.getMainLooper()).idle();
		assertServed("1.jpg");
		Bitmap photo = photo(a);
		// The shown bitmap has the size of the served 1.jpg, 64 by 48.
		assertEquals(64, photo.getWidth());
		assertEquals(48, photo.getHeight());

		// An existing file is kept and not fetched again, even when its bytes are not a valid
		// image.
		writeOld("2.jpg");
		DettagliSpiaggiaActivityTest.open("2");
		assertArrayEquals(OLD, Files.readAllBytes(new File(DIR, "2.jpg").toPath()));
	}

	@Test
	public void bulkDownloadFetchesWhatIsMissing() throws Exception {
		writeOld("2.jpg");
		DettagliSpiaggiaHome home = DettagliSpiaggiaHomeTest.open("1");
		new ClassDownloadImagInBackgroung(home).execute();
		shadowOf(Looper.getMainLooper()).idle();
		assertServed("1.jpg");
		assertServed("3.jpg");
		assertServed("4.jpg");
		assertArrayEquals(OLD, Files.readAllBytes(new File(DIR, "2.jpg").toPath()));
		// Photo 5 must not appear, whether the server lacks it or the task never asks for it.
		assertFalse(new File(DIR, "5.jpg").exists());
		assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
	}
}
