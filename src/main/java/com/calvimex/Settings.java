/*
 * Lists the user's settings and opens a form for each: the profile, a new vehicle, a stored
 * vehicle, the driver's licence and insurance. onResume reloads the two check boxes from prefs and
 * rebuilds one row per stored vehicle from the database. Toggling push notifications sends an
 * updateUserProfile request built from the stored profile; PushNotiReceiver then keeps the new
 * state in prefs or, on failure, flips the box back. The sign-in box opens a web view, and
 * onActivityResult stores the oauth_verifier from the returned uri; any other RESULT_OK from a
 * form finishes this screen too.
 */
package com.calvimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.callAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's records: the profile, a new vehicle, each stored vehicle, the driver's licence and
 * plates, and insurance; and whether push notifications are wanted (prefs push_noti, 1 or 0), which
 * is sent to the server with the stored profile; and the Twitter sign-in, whose verifier is kept.
 */
public class Settings extends Activity implements View.OnClickListener {
	RelativeLayout header;
	TextView title;
	Button home;
	LinearLayout listEditVehicle;
	CheckBox pushNotiCheck, twitterCheck;
	SharedPreferences myPrefs;
	DealershipApplication application;
	private SQLiteDatabase database;
	private DatabaseHelper dataHelper;
	private ExceptionHandler miCrashHandler;
	/**
	 * Registered in onCreate under this class's name and unregistered in onDestroy.
	 */
	private PushNotiReceiver pushNotiReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		// The helper's queries below all run on this handle.
		database = DealershipApplication.openDb(this);
		dataHelper = DealershipApplication.getDatabaseHelper(this);
		myPrefs = getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.customize));
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title);

		findViewById(R.id.user_profile).setOnClickListener(this);
		findViewById(R.id.vehicle_profile).setOnClickListener(this);
		findViewById(R.id.driver_info).setOnClickListener(this);
		findViewById(R.id.insurance_info).setOnClickListener(this);
		listEditVehicle = (LinearLayout) findViewById(R.id.listEditVehicle);

		pushNotiCheck = (CheckBox) findViewById(R.id.pushNotiCheck);
		pushNotiCheck.setOnClickListener(this);
		twitterCheck = (CheckBox) findViewById(R.id.twitterCheck);
		twitterCheck.setOnClickListener(this);
		pushNotiReceiver = new PushNotiReceiver();
		registerReceiver(pushNotiReceiver, new IntentFilter(getClass().getName()));
	}

	/** Sends the stored profile with the box's new push flag, as UserProfile sends an update. */
	private void sendPushNoti() {
		// With no user_id stored no request is made, and the box is put back to where it was
		// before the tap.
		String userId = myPrefs.getString("user_id", null);
		if (userId == null) {
			new DoToast(this, getResources().getString(R.string.push_noti_unable), 2000);
			// The box toggles itself before onClick runs, so isChecked here is already the new
			// state and inverting it restores the old one.
			pushNotiCheck.setChecked(!pushNotiCheck.isChecked());
			return;
		}
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("webservice", DealershipApplication.UPDATE_USER_PROFILE);
			// The flag sent is the box's state after the tap.
			jObjectData.put("pushNotifFlag", pushNotiCheck.isChecked());
			jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
			jObjectData.put("userId", userId);
			Cursor cur = dataHelper.getUserProfileById(database, userId);
			// Only the first matching row is read; with no row, the name, phone, e-mail, address
			// and postal code keys are left out.
			if (cur.moveToNext()) {
				jObjectData.put("firstName", cur.getString(cur.getColumnIndex("fname")));
				jObjectData.put("lastName", cur.getString(cur.getColumnIndex("lname")));
				jObjectData.put("phoneNumber", cur.getString(cur.getColumnIndex("phone")));
				jObjectData.put("email", cur.getString(cur.getColumnIndex("email")));
				jObjectData.put("address", cur.getString(cur.getColumnIndex("address")));
				jObjectData.put("postalCode", cur.getString(cur.getColumnIndex("zipcode")));
			}
			cur.close();
			jObjectData.put("userName", "");
			jObjectData.put("password", "");
			jObjectData.put("device", "Android");
			jObjectData.put("token", myPrefs.getString("reg_id", null));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent with whatever keys were added, even if a put failed above.
		new callAPI(this).execute(jObjectData.toString());
	}

	public class PushNotiReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean saved = false;
			// A reply that is not valid JSON or lacks resultCode counts as a failure.
			try {
				saved = new JSONObject(intent.getStringExtra(DealershipApplication.API_RESULT))
						.getInt("resultCode") == UserProfile.SUCCESS;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!saved) {
				// Undoes the tap because the server did not take the change; prefs keep the old
				// value.
				pushNotiCheck.setChecked(!pushNotiCheck.isChecked());
				return;
			}
			// Stored as 1 or 0, which onResume turns back into the box's state.
			myPrefs.edit().putInt("push_noti", pushNotiCheck.isChecked() ? 1 : 0).commit();
			new DoToast(context, getResources().getString(
					pushNotiCheck.isChecked() ? R.string.push_noti_checked : R.string.push_noti_unchecked), 2000);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(pushNotiReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onActivityResult, so the box shows checked only when a verifier was
		// stored; an unfinished sign-in leaves it unchecked.
		pushNotiCheck.setChecked(myPrefs.getInt("push_noti", 0) != 0);
		twitterCheck.setChecked(myPrefs.contains("twitter_oauth_verifier"));
		// One row per stored vehicle, rebuilt on return from the vehicle form.
		listEditVehicle.removeAllViews();
		// The rows were cleared just above so that returning from a form does not add them twice.
		Cursor cur = dataHelper.getVehicleProfile(database);
		LayoutInflater inflater = LayoutInflater.from(this);
		// i numbers the rows from 1 in cursor order, so the third vehicle reads "#3 - " followed
		// by its model.
		for (int i = 0; cur.moveToNext(); i++) {
			View row = inflater.inflate(R.layout.listitem, listEditVehicle, false);
			((TextView) row.findViewById(R.id.listItemText)).setText(getResources().getString(R.string.edit_vehicle)
					+ " #" + (i + 1) + " - " + cur.getString(cur.getColumnIndex("model")));
			// The tag holds the vehicle's _id, which the default case in onClick passes on as the
			// id extra.
			row.setTag(cur.getInt(cur.getColumnIndex("_id")));
			row.setOnClickListener(this);
			listEditVehicle.addView(row);
		}
		cur.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.user_profile:
			startActivityForResult(new Intent(this, UserProfile.class), 111);
			break;
		case R.id.vehicle_profile:
			// Clears the shared vehicle path before the form opens for a new vehicle.
			DealershipApplication.setVehiclePath("");
			startActivityForResult(new Intent(this, VehicleProfileForm.class), 111);
			break;
		case R.id.driver_info:
			startActivityForResult(new Intent(this, DriverInfo.class), 111);
			break;
		case R.id.insurance_info:
			startActivityForResult(new Intent(this, InsuranceInfo.class), 111);
			break;
		case R.id.pushNotiCheck:
			sendPushNoti();
			break;
		case R.id.twitterCheck:
			if (twitterCheck.isChecked()) {
				startActivityForResult(new Intent(this, TwitterWebView.class).putExtra("url",
						getResources().getString(R.string.dealer_tw_integration)), 111);
			} else {
				// Unchecking only forgets the stored verifier; nothing is sent to the server.
				myPrefs.edit().remove("twitter_oauth_verifier").commit();
			}
			break;
		// Only vehicle rows reach here, because every other listener has its own case; the tag is
		// the Integer set in onResume.
		default:
			// a stored vehicle's row
			startActivityForResult(new Intent(this, VehicleProfileForm.class).putExtra("id", (Integer) v.getTag()), 111);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result carrying uri comes from the sign-in screen. A RESULT_OK without it means home
		// was pressed in a form, and this screen closes too.
		if (requestCode == 111 && resultCode == RESULT_OK && data != null && data.hasExtra("uri")) {
			// Twitter's sign-in came back to its callback.
			myPrefs.edit().putString("twitter_oauth_verifier",
					Uri.parse(data.getStringExtra("uri")).getQueryParameter("oauth_verifier")).commit();
		} else if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
