package com.widget;

import android.content.Context;
import android.content.Intent;

import com.calvimex.DealershipApplication;
import com.calvimex.R;

/**
 * Posts to the dealer API as callAPI does, and broadcasts every reply under the caller's class
 * name, inventory replies too.
 */
public class DetailsApi extends callAPI {

	public DetailsApi(Context context) {
		super(context);
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (!DealershipApplication.isConnection(context)) {
			new DoToast(context, context.getResources().getString(R.string.no_internet), 3000);
		} else if (!responseNull && result != null) {
			Intent sendingIntent = new Intent(classname);
			sendingIntent.putExtra(DealershipApplication.API_RESULT, result);
			context.sendBroadcast(sendingIntent);
		}
	}
}
