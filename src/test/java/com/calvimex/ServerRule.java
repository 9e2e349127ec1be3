package com.calvimex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import dealerserver.DealerServer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import java.util.concurrent.Callable;

/** Runs the dealer server replacement on this machine for one test. */
public class ServerRule extends ExternalResource {
	public DealerServer server;

	@Override
	protected void before() throws Throwable {
		server = new DealerServer(DealerServer.DEFAULT_PORT, "stubs/dealerserver/seed.json");
		server.start();
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Posts a request to the server as the app does, and returns its reply. */
	public JSONObject post(String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(DealershipApplication.API_URL).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(("db_name=calvimex&json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
		return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
	}

	/** Lets the main looper run until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper's clock moves on too, so that layout passes and delayed posts run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the view shows the server's image of that name: a solid colour made from the name. */
	public static void waitForImage(final ImageView view, String name) throws Exception {
		final int colour = 0xFF000000 | name.hashCode() & 0xFFFFFF;
		waitFor(() -> {
			if (!(view.getDrawable() instanceof BitmapDrawable)) {
				return false;
			}
			Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
			return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == colour;
		});
	}
}
