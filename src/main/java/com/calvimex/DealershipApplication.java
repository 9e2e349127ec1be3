/*
 * Holds constants and process-wide state that the app's screens share, plus static helpers for the
 * database, the network check, fonts, image decoding and Play services. The constants name the
 * dealer API's request types and the validation field kinds. Static fields carry photo paths and
 * per-screen save and home flags between activities, and they last only as long as the process.
 * openDb keeps one shared database handle, dropping it first when it was closed or points at
 * another file. The two typeface methods cache their Typeface on this object, which screens reach
 * by casting getApplicationContext().
 */
package com.calvimex;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: the dealer API's names, the app's database, and the state that screens hand
 * to each other (photo paths, save and home flags).
 */
public class DealershipApplication extends Application {

	/** The dealer's server; the system property dealer.api.url points it elsewhere. */
	public static String API_URL = System.getProperty("dealer.api.url", "http://127.0.0.1:8765/api");
	public static final String API_DB_NAME = "calvimex";
	/**
	 * Extra key under which the receiving screens read an API reply's JSON text.
	 */
	public static final String API_RESULT = "api_result";
	public static final String APP_DB_NAME = "calvimex.db";
	public static final String SENDER_ID = "493176258163";
	public static final int VEHICLE_LIST_COUNT = 5;

	// webservice names of the dealer API
	public static final String GET_NEWS = "getNews";
	public static final String ALL_DEAL_REQUEST = "getAllDeals";
	public static final String GET_DEAL_BY_CATEGORY = "getDealByCategory";
	public static final String INV_GET_MAKE = "getMake";
	public static final String INV_GET_MODEL = "getModel";
	public static final String INV_GET_YEAR = "getYear";
	public static final String INV_GET_YEAR_ALL = "getYearAll";
	public static final String GET_INVENTORY = "getInventory";
	public static final String GET_INVENTORY_OTHERS = "getInventoryOthers";
	public static final String INV_REQUEST_INFO = "requestInfo";
	public static final String QUOTE_REQUEST = "quoteRequest";
	public static final String SERVICE_REQUEST = "serviceRequest";
	public static final String SERVICE_FEEDBACK = "serviceFeedback";
	public static final String ADD_USER_PROFILE = "addUserProfile";
	public static final String UPDATE_USER_PROFILE = "updateUserProfile";

	// field kinds for Validate.validateField
	public static final int VALIDATE_ALPHA_NUM = 1;
	public static final int VALIDATE_EMAIL = 2;
	public static final int VALIDATE_PHONE = 3;
	public static final int NUMBER_ONLY = 4;

	/**
	 * Static, so a value set by one screen is seen by the next until it is overwritten or the
	 * process ends; each getter returns null before its setter has been called.
	 */
	private static String path1, path2, path3, path4, path5, path6, path7, path8, vehiclePath;
	private static int currentCollision;
	/**
	 * Keyed by a page or screen name; a key that was never set reads as false.
	 */
	private static final Map<String, Boolean> saveStatus = new HashMap<String, Boolean>();
	private static final Map<String, Boolean> homeStatus = new HashMap<String, Boolean>();

	private Typeface typeface, typeface3;

	/**
	 * Returns a new helper on every call, built on the application context so it keeps no activity
	 * alive.
	 */
	public static DatabaseHelper getDatabaseHelper(Context context) {
		return new DatabaseHelper(context.getApplicationContext());
	}

	/** The app's database, opened once and opened again when it was closed or is another app's. */
	public static SQLiteDatabase openDb(Context context) {
		SQLiteDatabase db = DatabaseHelper.databaseObject;
		String path = context.getDatabasePath(APP_DB_NAME).getPath();
		// A handle that was opened and later closed fails isOpen and is dropped, and so is an open
		// handle whose path is not this app's calvimex.db. A null handle is left for the helper to
		// deal with.
		if (db != null && (!db.isOpen() || !path.equals(db.getPath()))) {
			DatabaseHelper.databaseObject = null;
		}
		return getDatabaseHelper(context).getDatabaseObject();
	}

	public static boolean isConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and the absence of an active network both give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void changeTypeface(TextView... views) {
		// Created on first use and then reused for every later call on this application object.
		if (typeface == null) {
			typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		}
		for (TextView view : views) {
			view.setTypeface(typeface);
		}
	}

	public void changeTypeface3(TextView... views) {
		if (typeface3 == null) {
			typeface3 = Typeface.create("sans-serif-condensed", Typeface.BOLD);
		}
		for (TextView view : views) {
			view.setTypeface(typeface3);
		}
	}

	/** Decodes an image file at 1/sampleSize of its size, turned by the given degrees. */
	public static Bitmap decodeFile(File file, int sampleSize, int degrees) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// An inSampleSize of 4 decodes a 2000 by 1000 image as 500 by 250; values of 1 or less act
		// as 1.
		options.inSampleSize = sampleSize;
		return rotate(BitmapFactory.decodeFile(file.getPath(), options), degrees);
	}

	/** Decodes the image a content Uri names, at a size fit for a thumbnail. */
	public static Bitmap decodeStrem(File file, Uri uri, Context context) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Fixed at 4, so each side is a quarter and the bitmap holds one sixteenth of the
			// pixels.
			options.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including a Uri that cannot be opened, gives null instead of an
			// exception.
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap rotate(Bitmap bitmap, int degrees) {
		// A failed decode stays null, and 0 degrees returns the same bitmap without making a copy.
		if (bitmap == null || degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Passing true filters the turned image; at 90 or 270 degrees the width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** True when the Play services package is on the device. */
	public static boolean checkAppInstalledOrNot(Context context) {
		// getPackageInfo throws when the package is absent, and the catch turns that into false.
		try {
			context.getPackageManager().getPackageInfo(
					GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isServicesConnected(Context context) {
		// Unlike checkAppInstalledOrNot, this is also false when the package is present but
		// unusable, for example out of date or disabled.
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	public static void setSaveStatus(String page, boolean status) {
		saveStatus.put(page, status);
	}

	public static boolean getSaveStatus(String page) {
		// Boolean.TRUE.equals makes an absent key read as false rather than failing on unboxing.
		return Boolean.TRUE.equals(saveStatus.get(page));
	}

	public static void setHomeStatus(String screen, boolean status) {
		homeStatus.put(screen, status);
	}

	public static boolean getHomeStatus(String screen) {
		return Boolean.TRUE.equals(homeStatus.get(screen));
	}

	public static void setCurrentCollision(int tab) {
		currentCollision = tab;
	}

	public static void setVehiclePath(String path) {
		vehiclePath = path;
	}

	public static String getVehiclePath() {
		return vehiclePath;
	}

	/**
	 * Eight numbered photo slots that screens fill and read; nothing here clears them.
	 */
	public static void setPath1(String path) { path1 = path; }
	public static String getPath1() { return path1; }
	public static void setPath2(String path) { path2 = path; }
	public static String getPath2() { return path2; }
	public static void setPath3(String path) { path3 = path; }
	public static String getPath3() { return path3; }
	public static void setPath4(String path) { path4 = path; }
	public static String getPath4() { return path4; }
	public static void setPath5(String path) { path5 = path; }
	public static String getPath5() { return path5; }
	public static void setPath6(String path) { path6 = path; }
	public static String getPath6() { return path6; }
	public static void setPath7(String path) { path7 = path; }
	public static String getPath7() { return path7; }
	public static void setPath8(String path) { path8 = path; }
	public static String getPath8() { return path8; }
}
