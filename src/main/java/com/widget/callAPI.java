/*
 * Posts a JSON request string to DealershipApplication.API_URL as form field "json", together with
 * "db_name", on a background thread, and then routes the reply. A progress dialog appears only if
 * a connection exists when the task starts. Replies containing "inventory" go to the
 * CallAPIFinishedListener when one was given. Other replies are broadcast as an Intent whose
 * action is the caller's class name, with the body under the API_RESULT extra. The responseNull
 * field carries the success flag from doInBackground to onPostExecute, which checks the connection
 * again and shows a no_internet message when it is gone.
 */
package com.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.calvimex.DealershipApplication;
import com.calvimex.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * As an AsyncTask, each instance can be executed only once; a new request needs a new callAPI.
 */
public class callAPI extends AsyncTask<String, Integer, String> {

	public interface CallAPIFinishedListener {
		void onTaskFinished(String output);
	}

	private CallAPIFinishedListener finishedListener;
	ProgressDialog dialog;
	String URL = "", requestMethod;
	String classname;
	Context context;
	/**
	 * Set by this task's own request, so another task's outcome does not change its reply.
	 */
	boolean responseNull = false;

	public callAPI(Context context) {
		// The caller's class name becomes the broadcast action, so a receiver registered for,
		// e.g., "com.example.MainActivity" gets that caller's results.
		classname = context.getClass().getName();
		this.context = context;

		Log.i("test", "Class name: " + classname);
		URL = DealershipApplication.API_URL;

	}

	/**
	 * The one-argument constructor leaves the listener null, so "inventory" replies from such
	 * tasks are neither passed on nor broadcast.
	 */
	public callAPI(Context context, CallAPIFinishedListener finishedListener) {
		classname = context.getClass().getName();
		this.context = context;
		Log.i("test", "Class name: " + classname);
		URL = DealershipApplication.API_URL;
		this.finishedListener = finishedListener;

	}

	@Override
	protected void onPreExecute() {

		// The dialog exists only when a connection was detected here; onPostExecute dismisses it
		// whatever the connection is by then.
		if (DealershipApplication.isConnection(context)) {
			dialog = ProgressDialog.show(context, null, context.getResources()
					.getString(R.string.please_wait));
			// Not cancelable, so the user cannot dismiss it while the request runs.
			dialog.setCancelable(false);
		}
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... request) {

		if (DealershipApplication.isConnection(context)) {
			if (request.length > 0) {
				try {
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(URL);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							2);
					Log.i("test", "call API request: " + URL + ":::"
							+ request[0]);
					// Only request[0] is sent; any further arguments are ignored.
					nameValuePairs.add(new BasicNameValuePair("json",
							request[0]));
					nameValuePairs.add(new BasicNameValuePair("db_name",
							DealershipApplication.API_DB_NAME));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity httpEntity = response.getEntity();
					String responseString = EntityUtils.toString(httpEntity);
					responseNull = false;
					return responseString;

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// The exception message is returned, but responseNull set to true makes
					// onPostExecute deliver nothing to the caller.
					responseNull = true;
					return (e.getMessage());
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					responseNull = true;
					return (e.getMessage());
				} catch (IOException e) {
					e.printStackTrace();
					responseNull = true;
					return (e.getMessage());
				}

			}
		} else {
			// With no connection the task returns null and sends nothing; onPostExecute makes its
			// own connection check before showing the message.
			responseNull = true;
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Intent sendingIntent = new Intent(classname);
		if (dialog != null) {
			dialog.dismiss();
		}
		// The connection is checked again here; if it dropped after a successful request, the
		// reply is discarded and the no_internet message is shown.
		if (DealershipApplication.isConnection(context)) {
			if (!responseNull) {

				Log.i("test", "API_RESULT: " + DealershipApplication.API_RESULT);

				// A plain substring test, so "inventory" anywhere in the body, whether in a key or
				// a value, routes the reply to the listener.
				if (result.contains("inventory")) {
					if (finishedListener != null) {
						finishedListener.onTaskFinished(result);
					}
				} else {
					System.out.println("&&&&&&&&&&&&&");

					sendingIntent.putExtra(DealershipApplication.API_RESULT,
							result);
					context.sendBroadcast(sendingIntent);
				}
			}
		} else {
			// Built with the no_internet string in place of any result delivery.
			new DoToast(context, context.getResources().getString(
					R.string.no_internet), 3000);

		}

	}
}
