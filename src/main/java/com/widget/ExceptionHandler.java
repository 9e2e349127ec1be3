/*
 * Each screen makes its own instance and installs it as the default handler. The static
 * systemHandler keeps the handler that was in place before the first one, so every instance passes
 * the crash on to it after logging.
 */
package com.widget;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception's stack trace to crash_log.txt in the app's files, then lets the
 * system's own handler end the app.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static Thread.UncaughtExceptionHandler systemHandler;
	private final Context context;

	public ExceptionHandler(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Later instances see an ExceptionHandler as the current default and skip this, which
		// keeps them from chaining to each other.
		if (systemHandler == null && !(current instanceof ExceptionHandler)) {
			systemHandler = current;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		Log.e("ExceptionHandler", trace.toString());
		try {
			// Opened in append mode, so traces from earlier crashes stay in the file.
			FileWriter out = new FileWriter(new File(context.getFilesDir(), "crash_log.txt"), true);
			out.write(trace.toString());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (systemHandler != null) {
			systemHandler.uncaughtException(thread, error);
		}
	}
}
