/*
 * Downloads a JSON document over HTTP GET on a background thread and hands the "formatted_address"
 * string of the first entry in its "results" array to a GetUserAddress callback. The constructor
 * stores the context and listener, then starts the task at once. The task shows a progress dialog
 * on the UI thread and reads the body into the outer json field in doInBackground. It then parses
 * that field in onPostExecute, calls the listener, and dismisses the dialog in a finally block.
 */
package com.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONReader {
	/**
	 * Kept as a field so the finally block in doInBackground can close it after a successful or
	 * failed read.
	 */
	private InputStream inputStream = null;
	private JSONArray jsonArray;
	private JSONObject jsonObject;
	/**
	 * Stays empty when the download fails, so new JSONObject("") throws in onPostExecute and the
	 * listener is not called.
	 */
	String json = "";
	/**
	 * Stays null when the first result has no formatted_address, and the listener then receives
	 * null.
	 */
	String address = null;
	private Context mContext;
	private GetUserAddress miAddress;
	
	public interface GetUserAddress {
	    void getUserAddress(String address);
	}

	public JSONReader(Context context, GetUserAddress GetUserAddress, String url) {
		try {
			mContext = context;
			miAddress = GetUserAddress;
			// mContext is assigned before execute because onPreExecute builds its ProgressDialog
			// from it.
			new JSONReaderTask().execute(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the JSON at the given URL and passes the formatted address
	 * of the first result back to the listener.
	 * **/
	private class JSONReaderTask extends AsyncTask<String, Void, Void> {

		ProgressDialog miLoadingProgress;

		@Override
		protected void onPreExecute() {
			miLoadingProgress = new ProgressDialog(mContext);
			miLoadingProgress.setMessage("Please Wait...");
			miLoadingProgress.show();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(String... params) {
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// Only params[0] is read; a malformed URL throws here, is caught below, and leaves
				// json empty.
				URI furl = new URI(params[0]);
				HttpGet httpGet = new HttpGet();
				httpGet.setURI(furl);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						inputStream));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so each line gets "\n" back; the JSON
					// parser ignores that whitespace.
					sb.append(line + "\n");
				}
				json = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				
				Log.i("Json Reader::::","json String:::"+json);
				// An empty or non-JSON body throws JSONException here, which skips the callback;
				// the finally block still dismisses the dialog.
				jsonObject = new JSONObject(json);
				if (jsonObject != null) {
					
					Log.i("JSON Reader:::::","Json Array:::"+jsonObject.getJSONArray("results"));
					jsonArray = jsonObject.getJSONArray("results");
					// Throws when "results" is empty, e.g. {"results":[]}, and the listener is
					// then not called.
					JSONObject jb = jsonArray.getJSONObject(0);
					if(jb.has("formatted_address") ){
						address = jb.getString("formatted_address");
						
						Log.i("JSON Reader:::::","formatted_address:::"+address);
					}
					
				}
				
				miAddress.getUserAddress(address);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every outcome, including parse failures, so the dialog never stays on
				// screen.
				miLoadingProgress.dismiss();
			}
		}
	}
}
