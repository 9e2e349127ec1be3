/*
 * DisplayImage serves from the memory cache when it can; otherwise it shows the loader drawable
 * and queues getBitmap on a three-thread pool. getBitmap downloads to the cache folder once and
 * decodes a downsampled copy. The result is posted back to the main thread and set only if the
 * view still wants that URL, which imageViews tracks.
 */
package com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a URL in an ImageView: the loader drawable at once, then the image, fetched
 * in the background and kept in memory and in the app's cache folder.
 */
public class ImageLoader {
	private static final int DEFAULT_SIZE = 70;
	/**
	 * Keys are url#size, so the same URL decoded at two sizes gives two entries.
	 */
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a view that is no longer referenced drop out of the map; the value is the last
	 * URL asked for on that view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, int loader, ImageView imageView) {
		DisplayImage(url, loader, imageView, DEFAULT_SIZE);
	}

	/** size: the smallest width or height, in pixels, that the decoded image keeps. */
	public void DisplayImage(final String url, int loader, final ImageView imageView, final int size) {
		// Recorded before any return, so a view reused for a new URL rejects a late result for its
		// old one.
		imageViews.put(imageView, "" + url);
		Bitmap cached = memoryCache.get(url + "#" + size);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(loader);
		// A null or empty URL keeps the loader drawable and starts no download.
		if (url == null || url.length() == 0) {
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url, size);
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url + "#" + size, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// The view may have been recycled for another image meanwhile.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url, int size) {
		// The disk file is named by the URL's hash code, so a URL already on disk is decoded
		// without downloading.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
				InputStream in = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), bounds);
			int scale = 1;
			// Halves while both sides would stay at least size after halving. For example, 400x300
			// with size 70 gives scale 4 and a 100x75 bitmap, since one more halving would bring
			// the width to 50.
			while (bounds.outWidth / scale / 2 >= size && bounds.outHeight / scale / 2 >= size) {
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (Exception e) {
			e.printStackTrace();
			// Deleting on any failure removes a partly written file, so the next call downloads
			// again.
			file.delete();
			return null;
		}
	}
}
