/*
 * d and v forward to android.util.Log only when BuildConfig.DEBUG is true, so release builds log
 * nothing through them.
 */
package com.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.calvimex.BuildConfig;

/** Logging that only debug builds write, and the Play services alert. */
public class LogMessage {

	public static void d(String tag, String message) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, message);
		}
	}

	public static void v(String tag, String message) {
		if (BuildConfig.DEBUG) {
			Log.v(tag, message);
		}
	}

	public void playServiceAlert(Context context, String title, String message) {
		// The OK button has no listener, so tapping it just closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
