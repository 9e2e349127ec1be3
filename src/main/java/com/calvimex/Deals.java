/*
 * Shows the dealer's deal categories as tappable rows filled from a web-service reply, and checks
 * profiles before opening a vehicle quote. onCreate registers a DealReceiver for broadcasts whose
 * action is this class's fully qualified name, then sends the request through callAPI. The
 * receiver hands each broadcast to processDeal, which builds the rows with AddDealLayout when the
 * result code is SUCCESS. Each row's ListClickListener opens DealList or shows a toast. Every
 * child activity uses request code 111, and a RESULT_OK from any of them finishes this screen as
 * well.
 */
package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.StringOperations;
import com.widget.callAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Deals extends Activity implements View.OnClickListener {

	ArrayAdapter<String> vehicleAdapter;
	ArrayAdapter<String> serviceAdapter;

	Context context;
	DatabaseHelper dataHelper;
	SQLiteDatabase database;
	Cursor userCursor;
	Cursor cur, vehicleCursor;
	Bundle data;
	String[] posId;

	LinearLayout deals;
	Button myQuote, home;
	StringOperations stringOp;
	TextView title;
	RelativeLayout header;
	

	String userId;
	SharedPreferences myPrefs;

	private ExceptionHandler miCrashHandler;

	/**
	 * Value of the reply's resultCode that means the categories array is present and the rows can
	 * be built.
	 */
	public static final int SUCCESS = 0;
	IntentFilter intentFilter1;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
	 * because unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	DealReceiver dealReciever;
	
	
	DealershipApplication application;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deals);
		
		// GOOGLE TRACKING CODE
				final Tracker easyTracker = EasyTracker.getInstance(this);
				easyTracker.set("&cd", "Deals Screen");
				easyTracker.send(MapBuilder.createAppView().build());
		
		// The cast only works if the manifest declares DealershipApplication as the application
		// class; otherwise it throws ClassCastException.
		application = (DealershipApplication)getApplicationContext();

		miCrashHandler = new ExceptionHandler(this);
		// Replaces the process-wide default handler for uncaught exceptions on all threads, not
		// only this screen's.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);



		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		title.setText(getResources().getString(R.string.deals));
		header.setBackgroundResource(R.drawable.top_bg_deal);

		
		application.changeTypeface(title);
		
		context = this;
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		stringOp = new StringOperations();

		deals = (LinearLayout) findViewById(R.id.deals);
		myQuote = (Button) findViewById(R.id.my_quote);

		// An absent user_id gives null, which the My Quote handler and showPopUp read as "no user
		// profile yet".
		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		userId = myPrefs.getString("user_id", null);

		// Opened here so the My Quote handler always has a cursor to close before it queries
		// again.
		cur = dataHelper.getVehicleProfile(database);

	
		dealReciever = new DealReceiver();
		// The receiver only hears intents whose action is exactly "com.calvimex.Deals".
		intentFilter1 = new IntentFilter(getClass().getName()); 
		// Registered before the request is sent, so a reply can't arrive while nothing is
		// listening.
		registerReceiver(dealReciever, intentFilter1);

		
		JSONObject jObjectData = new JSONObject();

		try {
			jObjectData.put("webservice", DealershipApplication.ALL_DEAL_REQUEST);
			jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
		} catch (JSONException e) {

			// If a put fails, the request is still sent with whichever fields were added.
			e.printStackTrace();
		}

		
		// Runs asynchronously; the reply comes back through DealReceiver rather than as a return
		// value.
		new callAPI(context).execute(jObjectData.toString());


	}// End onCreate



	// Receives the deals API result broadcast
	public class DealReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			processDeal(intent);
		}
	}

	@Override
	protected void onResume() {
		// setOnClickListener replaces the previous listener, so setting it on every resume doesn't
		// stack handlers.
		myQuote.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				database = DealershipApplication.openDb(context);
				dataHelper = DealershipApplication
						.getDatabaseHelper(context);

				// Closes the old cursor and queries again so the count includes vehicle profiles
				// created in another screen since onCreate.
				cur.close();
				cur = dataHelper.getVehicleProfile(database);
				
				myPrefs = getSharedPreferences("com.calvimex",
						MODE_PRIVATE);
				userId = myPrefs.getString("user_id", null);

				// The user profile is checked first, so a user with neither profile is asked for
				// the user profile, and only afterwards for a vehicle.
				if (userId == null) {					
					showPopUp(getResources().getString(R.string.dont_user_profile));
				} else if (cur.getCount() == 0) {
					showPopUp(getResources().getString(R.string.dont_vehicle_profile));
				} else {
					// start myVehicle activity
					Intent intent = new Intent(getBaseContext(),
							MyVehicleQuote.class);
					startActivityForResult(intent, 111);
				}

			}
		});
		super.onResume();
	}

	// Shown when the user profile or vehicle profile doesn't exist yet
	private void showPopUp(String title) {
		
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(Deals.this);
		helpBuilder.setTitle(getResources().getString(R.string.welcome));
		// The dialog can't be dismissed with the back key; the user must choose one of the two
		// buttons.
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(title);

		helpBuilder.setPositiveButton(getResources().getString(R.string.create_now),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						// Reads the userId field as it was last set by the My Quote handler, which
						// runs just before this dialog is shown.
						if (userId == null) {
							intent = new Intent(getBaseContext(),
									UserProfile.class);
						} else {
							DealershipApplication.setVehiclePath("");
							intent = new Intent(getBaseContext(),
									VehicleProfileForm.class);

						}
						startActivityForResult(intent, 111);
					}
				});

		helpBuilder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing but close the dialog
					}
				});
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}



	public class ListClickListener implements View.OnClickListener {

		private final int index;
		private final String name;
		private final int number;

		public ListClickListener(int index, String name, String number) {
			this.index = index;
			this.name = name;
			// A non-numeric "number" throws NumberFormatException here; AddDealLayout only catches
			// JSONException.
			this.number = Integer.parseInt(number);
		}

		@Override
		public void onClick(View v) {
			// A category with a count of zero opens nothing; for example name "Oil Change" with
			// number "0" shows the no_deal text followed by " oil change" for 2000 ms.
			if (number != 0) {
				Intent i = new Intent(getBaseContext(), DealList.class);
				// The category's JSON id becomes the "type" extra for DealList.
				i.putExtra("type", index);
				Log.d("Clicking Name::::", ":::::" + name);
				i.putExtra("name", name);
				startActivityForResult(i, 111);
			} else {
				new DoToast(getBaseContext(), getResources().getString(R.string.no_deal) + " " + name.toLowerCase(),
						2000);	
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Must run before the receiver reference is set to null below, or the registration in
		// onCreate can't be undone.
		unregisterReceiver(dealReciever);
		Runtime info = Runtime.getRuntime();
		
		long freeSize = info.freeMemory();
		long totalSize = info.totalMemory();
		// Used heap is total minus free; for example 16 MB total with 6 MB free logs 10 MB. The
		// same figure is logged again after the fields are cleared.
		long usedSize = totalSize - freeSize;
		
		Log.d("... Memory is saying:", " Memory status: "+usedSize);

		dealReciever=null;
		vehicleAdapter=null;
		serviceAdapter=null;
		userCursor=null;
		cur=null;
		vehicleCursor=null;
		data=null;
		posId=null;
		
		
		info = Runtime.getRuntime();
		
		freeSize = info.freeMemory();
		totalSize = info.totalMemory();
		usedSize = totalSize - freeSize;
		
		Log.d("... Memory is saying:", " Memory status: "+usedSize);
		
		super.onDestroy();
	}

	// If service responds with a 0 then the Deals xml with all deals will be
	// displayed
	public void processDeal(Intent intent) {

		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "Deals onreceive: " + result);
		try {

			JSONObject jb = new JSONObject(result);
			Log.i("test","Deals result code: "+ Integer.parseInt(jb.getString("resultCode")));
			// resultCode arrives as a string and is parsed to an int, so "0" matches SUCCESS; any
			// other code falls through the switch and leaves the screen unchanged.
			int responseCode = Integer.parseInt(jb.getString("resultCode"));
			switch (responseCode) {
			case SUCCESS:
				// The categories value is read as a string and parsed again into an array.
				JSONArray ja = new JSONArray(jb.getString("categories"));
				// Rows are appended to the existing ones, so each SUCCESS broadcast adds another
				// full set.
				AddDealLayout(ja);
				break;

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// fills the deals layout with service names and numbers
	@SuppressWarnings("deprecation")
	private void AddDealLayout(JSONArray ja) {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	
		try {
			for (int i = 0; i < ja.length(); i++) {
				// Each element is parsed from its string form and must have name, number and id,
				// or a JSONException ends the loop.
				JSONObject jb1 = new JSONObject(ja.getString(i));
				// Inflated without a parent, so the layout params come from the addView call
				// below.
				View v = inflater.inflate(R.layout.deals_layout, null);

				 TextView dealsText = (TextView) v.findViewById(R.id.dealsText);
		    	 dealsText.setText(stringOp.titleize(jb1.getString("name")));
		   
			     TextView dealsValue = (TextView) v.findViewById(R.id.dealsValue);
		    	 dealsValue.setText(jb1.getString("number"));
		    	 
				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so the gap is 5 px whatever the screen density.
				params.setMargins(5, 5, 5, 5);
				v.setOnClickListener(new ListClickListener(jb1.getInt("id"), stringOp.titleize(jb1.getString("name")),
						jb1.getString("number")));
				deals.addView(v, params);



			}

		} catch (JSONException e) {
			// Rows added before a bad element stay on screen; the rest of the array is skipped.
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				
				// Closing here passes the child's success back up the chain of screens opened with
				// code 111.
				finish();
			}
		}
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.home:
			// Unlike the children's results, home returns RESULT_OK itself so the screen that
			// opened this one can react to it too.
			setResult(RESULT_OK);
			finish();
			break;	
		}
	}
}
