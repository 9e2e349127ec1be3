/*
 * Lists the deals of one category for the dealer and opens a deal's details when a row is tapped.
 * onCreate builds a JSON request from the launch intent's "type" extra and hands it to callAPI. It
 * also registers a receiver for broadcasts whose action is this class's fully qualified name.
 * processDealList reads the reply from that broadcast and adds one tappable row per deal. Rows
 * start DealInfo with request code 111, and a RESULT_OK coming back from it is passed on to this
 * screen's caller.
 */
package com.calvimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.ExceptionHandler;
import com.widget.callAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealList extends Activity implements View.OnClickListener {
	
	/**
	 * The resultCode value in the service reply that means the deal list is present;
	 * processDealList ignores every other code.
	 */
	public static final int SUCCESS = 0;
	DealershipApplication application;
	Intent intent;
	RelativeLayout header;
	TextView title, dealListHeading;
	SharedPreferences myPrefs;
	String userId;
	IntentFilter intentFilter;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
	 * receiver leaks past the activity.
	 */
	DealListReceiver dealListReciever;
	Button back,home;
	LinearLayout deals;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_list);
		miCrashHandler = new ExceptionHandler(DealList.this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		userId = myPrefs.getString("user_id", null);
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);

		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);

		intent = this.getIntent();
		// The category name is optional; without it the layout's default title text stays.
		if (intent.hasExtra("name")) {
			title.setText(intent.getStringExtra("name") + " "
					+ getResources().getString(R.string.deals));
		}
		header.setBackgroundResource(R.drawable.top_bg_deal);
		application.changeTypeface(title, back);
		deals = (LinearLayout) findViewById(R.id.dealList);
		dealListHeading = (TextView) findViewById(R.id.dealListHeading);

		dealListReciever = new DealListReceiver();
		// The action string is this class's name, so only broadcasts sent with exactly that action
		// reach processDealList.
		intentFilter = new IntentFilter(DealList.this.getClass().getName());
		registerReceiver(dealListReciever, intentFilter);

		// Without a "type" extra no request is sent and the list stays empty.
		if (intent.hasExtra("type")) {
			JSONObject jObjectData = new JSONObject();
			try {
				jObjectData.put("webservice",
						DealershipApplication.GET_DEAL_BY_CATEGORY);
				jObjectData
						.put("dealerId", getResources().getString(R.string.dealer_id));
				// A missing "type" cannot reach this line, so the default of 0 is never used here.
				jObjectData.put("categoryId", intent.getIntExtra("type", 0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			// The request runs asynchronously; its outcome arrives only through DealListReceiver,
			// which is why the receiver is registered before this call.
			new callAPI(DealList.this).execute(jObjectData.toString());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public class DealListReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			processDealList(intent);
		}
	}

	/**
	 * Parses the broadcast's API_RESULT string as a JSON object and reads "resultCode" as a string
	 * that is then parsed to an int. For example, "0" gives SUCCESS, so the "deals" string is
	 * reparsed as an array and rendered. A code of "1" matches no case and nothing happens. A
	 * malformed reply is only printed.
	 */
	public void processDealList(Intent intent) {
		
		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "Deals onreceive: " + result);
		JSONObject jb;
		try {
			jb = new JSONObject(result);
			Log.i("test",
					"Deals result code: "
							+ Integer.parseInt(jb.getString("resultCode")));
			int responseCode = Integer.parseInt(jb.getString("resultCode"));
			switch (responseCode) {
			case SUCCESS:
				JSONArray ja = new JSONArray(jb.getString("deals"));
				AddDealLayout(ja);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inflates one deals_layout row per array element, shows the element's "name" and hides the
	 * value text. It tags the row with the element's "id". A JSONException stops the loop, but
	 * rows already added stay on screen.
	 */
	private void AddDealLayout(JSONArray ja) {
		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		try {
			for (int i = 0; i < ja.length(); i++) {

				JSONObject jb1 = new JSONObject(ja.getString(i));
				View v = vi.inflate(R.layout.deals_layout, null);
				RelativeLayout dealLayout = (RelativeLayout) v
						.findViewById(R.id.dealLayout);
				dealLayout.setBackgroundResource(R.drawable.input_box_arrow);
				TextView dealsText = (TextView) v.findViewById(R.id.dealsText);
				dealsText.setText(jb1.getString("name"));
				TextView dealsValue = (TextView) v
						.findViewById(R.id.dealsValue);
				dealsValue.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Here "intent" is the activity's launch-intent field, not the broadcast, so every
				// row carries the same "<category name> <deals>" title to DealInfo.
				v.setOnClickListener(new ListClickListener(jb1.getInt("id"),intent.getStringExtra("name") + " "
						+ getResources().getString(R.string.deals)));
				deals.addView(v, params);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(dealListReciever);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from DealInfo is forwarded and this screen finishes, so a home request unwinds
		// through this activity too.
		if (requestCode == 111) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i("Deal List::::","Inside on Activity Result::::");
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	public class ListClickListener implements View.OnClickListener {
		/**
		 * Holds the deal's "id" from the service, not a position in the list.
		 */
		private final int index;
		private final String name;

		public ListClickListener(int index, String name) {
			this.index = index;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			Intent dealListIntent = new Intent(getBaseContext(),
					DealInfo.class);
			
			Log.d("Deal List::::::::", "Type:::::::::"+index);
			// The id is sent as a string extra, e.g. 42 becomes "42".
			dealListIntent.putExtra("dealId", index + "");
			dealListIntent.putExtra("name", name);
			startActivityForResult(dealListIntent, 111);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back reports RESULT_CANCELED and home reports RESULT_OK, so a caller can tell which
		// button closed this screen.
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;

		default:
			break;
		}

	}

}
