/*
 * Lists the stored collision records and opens the collision tab screen for the row the user
 * picks. While the record count is below the application's vehicle list limit, it adds an extra
 * "add new" row at the end. onCreate wires the header buttons, installs a crash handler and
 * creates the image folder if it is missing. onResume reloads the list each time the screen
 * returns, filling parallel arrays that share their indexes with list positions. The click handler
 * reads those arrays, writes the selection to shared preferences, resets static flags on four
 * other classes and clears the eight photo paths before starting the next screen.
 */
package com.zalvorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.ExceptionHandler;

import java.io.File;
import java.util.Calendar;

public class CollisionInfo extends Activity implements View.OnClickListener {
	Context context;
	Button back, home;
	TextView title;
	RelativeLayout header;
	ListView vehicleList;
	VehicleArrayAdapter settingsList;
	Cursor cur;
	private ExceptionHandler miCrashHandler;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Index of the add-new row, or 0 when that row is absent. With zero records the add-new row
	 * also sits at index 0, so getView falls back on the array length in that case.
	 */
	int addNewPos = 0;
	boolean completed = false;
	int count = 0, ps;
	/**
	 * Folder under the external storage root, created in onCreate if it does not exist yet.
	 */
	String collisionimagepath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/"
			+ "AutoDealer/";
	/**
	 * Parallel arrays indexed by list position, holding the row label, row _id, collision_id and
	 * collision_vehicle text.
	 */
	String[] listItem, posId, collisionId, address;
	private SQLiteDatabase database;
	private DatabaseHelper dataHelper;
	DealershipApplication application;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_profile);
		myPrefs = this.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		application = (DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.collision_info));
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		application.changeTypeface(title, back);

		context = this;
		miCrashHandler = new ExceptionHandler(context);
		// This replaces the default handler for the whole process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		
		vehicleList = (ListView) findViewById(R.id.vehicleList);
		
		// // SETTING PHOTO PATH
		File filepaths = new File(collisionimagepath);
		if (!filepaths.exists()) {
			filepaths.mkdirs();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);

		// Queried again on every resume, so records added on the next screen show up when the user
		// comes back.
		cur = dataHelper.getCollisionList(database);
		// Below the limit each array gets one extra slot. For example, with 3 records the arrays
		// have length 4, and index 3 holds the add-new label, posId "0" and a null collisionId and
		// address.
		if (cur.getCount() < DealershipApplication.VEHICLE_LIST_COUNT) {
			completed = false;
			count = cur.getCount() + 1;
			listItem = new String[cur.getCount() + 1];
			posId = new String[cur.getCount() + 1];
			collisionId = new String[cur.getCount() + 1];
			address = new String[cur.getCount() + 1];
			listItem[cur.getCount()] = getResources().getString(
					R.string.add_newcollisionn);
			posId[cur.getCount()] = "0";
			addNewPos = cur.getCount();
		} else {
			completed = true;
			listItem = new String[cur.getCount()];
			posId = new String[cur.getCount()];
			collisionId = new String[cur.getCount() + 1];
			address = new String[cur.getCount()];
			addNewPos = 0;
		}

		for (int i = 0; i < cur.getCount(); i++) {
			// The cursor starts before the first row, so the first moveToNext lands on row 0.
			if (cur.moveToNext()) {
				listItem[i] = getResources().getString(R.string.collision)
						+ " #" + (i + 1);
				posId[i] = cur.getLong(cur.getColumnIndex("_id")) + "";
				collisionId[i] = cur.getInt(cur.getColumnIndex("collision_id"))
						+ "";
				address[i] = cur
						.getString(cur.getColumnIndex("collision_vehicle"));
			}
		}
		// Everything the click listener needs has already been copied into the arrays, so the
		// cursor can be closed here.
		cur.close();
		settingsList = new VehicleArrayAdapter(this, listItem, address);
		vehicleList.setAdapter(settingsList);
		vehicleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Accident_info.updated = false;
				Other_Driver_Info.updated = false;
				PoliceInfo.updated = false;
				AdditionalInfo.updated = false;
				Accident_info.update = false;
				Other_Driver_Info.update = false;
				PoliceInfo.update = false;
				AdditionalInfo.update = false;

				prefsEditor.putString("collision_address", address[pos]);
				prefsEditor.commit();
				prefsEditor.putString("vid", posId[pos]);
				prefsEditor.commit();

				// A new collision gets an id built from the current time (HHMMSS, minutes and
				// seconds zero-padded)
				if (collisionId[pos] == null) {
					int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					int minute = Calendar.getInstance().get(Calendar.MINUTE);
					int second = Calendar.getInstance().get(Calendar.SECOND);
					String Hour = String.valueOf(hour);
					String Minute = String.format("%02d", minute);
					String Second = String.format("%02d", second);
					String filename = Hour + Minute + Second;
					// For example, 9:05:07 gives "9" + "05" + "07" = "90507", which parses to
					// 90507. The hour is not padded, so values run up to 235959.
					int total = Integer.parseInt(filename);
					ps = total;
				} else
					ps = Integer.parseInt(collisionId[pos]);

				int collId;
				// A null collisionId marks the add-new row, which is stored as collision_id -1.
				// That -1 also triggers the coordinate removal below.
				if (collisionId[pos] == null)
					collId = Integer.parseInt("-1");
				else
					collId = Integer.parseInt(collisionId[pos]);
				Log.i("ps", collId + " ps");
				prefsEditor.putInt("collision_id", collId);
				prefsEditor.commit();
				// A new collision starts without the map position that was picked for an earlier one.
				if (collId == -1) {
					prefsEditor.remove("collision_latitude");
					prefsEditor.remove("collision_longitude");
					prefsEditor.commit();
				}
				Log.d("Collision INFOR:::::::" + ps, "Position::::" + pos);
				// The key is built from ps, so each collision id, or the time-based value for a
				// new one, gets its own "Insert" entry, reset to an empty string here.
				prefsEditor.putString("Insert" + ps, "");
				prefsEditor.commit();
				// All eight stored photo paths are cleared, so the next screen starts without
				// paths left over from an earlier selection.
				DealershipApplication.setPath1("");
				DealershipApplication.setPath2("");
				DealershipApplication.setPath3("");
				DealershipApplication.setPath4("");
				DealershipApplication.setPath5("");
				DealershipApplication.setPath6("");
				DealershipApplication.setPath7("");
				DealershipApplication.setPath8("");
				Intent intent = new Intent(getBaseContext(), CollisionTabView.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Row adapter that shows the labels from values. The pos array receives the address array from
	 * onResume and is only used here for its length.
	 */
	public class VehicleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values, pos;

		public VehicleArrayAdapter(Context context, String[] values,
				String[] pos) {
			super(context, R.layout.listitem, values);
			this.context = context;
			this.values = values;
			this.pos = pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.listitem, parent, false);
			RelativeLayout rl = (RelativeLayout) rowView
					.findViewById(R.id.listRL);
			TextView textView = (TextView) rowView
					.findViewById(R.id.listItemText);
			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.listImageAdd);
			textView.setText("Collision # " + pos[position]);
			String s = values[position];
			textView.setText(s);
			// With 3 records, addNewPos is 3 and pos.length is 4, so only position 3 gets the add
			// icon and the input box background. With no records, addNewPos is 0 and the length
			// check below marks the single add-new row instead.
			if (addNewPos != 0 && position == pos.length - 1) {
				imageView.setVisibility(View.VISIBLE);
				rl.setBackgroundResource(R.drawable.input_box);
			} else if (pos.length == 1) {
				imageView.setVisibility(View.VISIBLE);
				rl.setBackgroundResource(R.drawable.input_box);
			} else {
				imageView.setVisibility(View.GONE);
			}
			application.changeTypeface(textView);
			return rowView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back reports RESULT_CANCELED and home reports RESULT_OK, so a caller started for a
		// result can tell which button closed the screen.
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			onBackPressed();
			break;
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;

		}

	}
}
