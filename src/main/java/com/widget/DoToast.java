package com.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvimex.R;

/**
 * A toast in the app's own toast layout, shown as soon as it is made; durations are in ms, and
 * 3000 or more is a long toast.
 */
public class DoToast {
	private final Toast toast;

	public DoToast(Context context, String message, int duration) {
		View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
		((TextView) layout.findViewById(R.id.text)).setText(message);
		toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}

	public void show() {
		toast.show();
	}
}
