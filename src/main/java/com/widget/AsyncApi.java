/*
 * A subclass of callAPI that replaces only onPostExecute, so the reply goes to the listener given
 * in the constructor.
 */
package com.widget;

import android.content.Context;

import com.calvimex.DealershipApplication;
import com.calvimex.R;

/**
 * Posts to the dealer API as callAPI does, and hands every reply to its listener.
 */
public class AsyncApi extends callAPI {

	public interface CallAPIFinishedListener {
		void onTaskFinished(String output);
	}

	private final CallAPIFinishedListener listener;

	public AsyncApi(Context context, CallAPIFinishedListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Without a connection only the toast appears; the listener runs only when the reply is
		// non-null and responseNull is false.
		if (!DealershipApplication.isConnection(context)) {
			new DoToast(context, context.getResources().getString(R.string.no_internet), 3000);
		} else if (!responseNull && result != null) {
			listener.onTaskFinished(result);
		}
	}
}
