package com.widget;

import android.app.Activity;

/** Holds the screen that is in front, for messages that arrive while the app runs. */
public class ActiveMessageHandler {
	private static final ActiveMessageHandler INSTANCE = new ActiveMessageHandler();
	private Activity activity;

	public static ActiveMessageHandler instance() {
		return INSTANCE;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
