/*
 * Lets a user fill in and save the accident part of a collision report: the vehicle, the date and
 * time, the address, the weather, a description and up to five photo paths. onCreateView binds the
 * widgets into static fields, fills the vehicle spinner from the stored vehicle profiles and then
 * calls getCollection to load any saved row for the collision id kept in shared preferences. Photo
 * paths live in the application's five path slots, which getCollection, addPhoto and Insert read
 * and write through setPaths and getPaths. Save calls Insert, which writes the local row and then
 * posts the fields through RunApi. The server's reply comes back through onTaskFinished to
 * processResult, which can renumber the collision and notify the AccidentInfoData callback.
 */
package com.zalvorio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.AsyncApi;
import com.widget.AsyncApi.CallAPIFinishedListener;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The collision report's first tab: the vehicle, the date and time, the address (typed or marked
 * on MapScreen), the weather, a description and up to five photos. Its state is static, as in the
 * other tabs, so that CollisionTabView can save or clear it through a new instance.
 */
public class Accident_info extends Fragment implements OnClickListener, CallAPIFinishedListener {
	/**
	 * Compared against the parsed resultCode of the server reply in processResult.
	 */
	public static final int SUCCESS = 0;
	/**
	 * onActivityResult uses these request codes to tell a gallery pick (0), a camera shot (100)
	 * and a map pick (200) apart.
	 */
	protected static final int SELECT_PHOTO = 0, CAMERA_PIC_REQUEST = 100, MAP_REQUEST = 200;
	/**
	 * The order here is the weather spinner's order, and getCollection finds the stored weather
	 * with indexOf on this list, so a stored value must match an entry exactly to be reselected.
	 */
	static final String[] WEATHER = { "Clear", "Cloudy", "Rain", "Snow", "Fog", "Ice" };
	/**
	 * updated is set by text edits, by a new date and time and by addPhoto, and cleared by Insert,
	 * setClear and a successful reply; vehicleSelected is what the save button checks.
	 */
	static boolean update = false, updated = false, vehicleSelected = false;
	static Context mContext;
	static SharedPreferences myPrefs;
	static DatabaseHelper dataHelper;
	static SQLiteDatabase database;
	static Spinner vehicle, weather;
	static TextView colli_date_time;
	static EditText colli_addr_txt, colli_description;
	/**
	 * Slot i shows the photo in path slot i + 1, in the same order as imageIds in onCreateView.
	 */
	static ImageView[] images = new ImageView[5];
	/**
	 * Position 0 is always the prompt, so a real vehicle sits at index 1 or higher; select()
	 * matches a stored vehicle against these exact labels.
	 */
	static List<String> vehicles = new ArrayList<String>();
	/**
	 * Reread from prefs in onResume, setClear and Insert, because processResult can replace it
	 * with the server's id.
	 */
	static int collisionId;
	/**
	 * Holds the camera's output file path from the moment the camera is launched until
	 * onActivityResult adds it as a photo.
	 */
	static String userId, imageUrl;
	Button calendar_button, mapview, photo, colli_acci_SavCon;
	CallAPIFinishedListener callAPIFinishedListener;
	private ExceptionHandler miCrashHandler;

	public interface AccidentInfoData {
		public void getAccidentInfoResultData();
	}

	private static AccidentInfoData miResultData;

	public Accident_info() {
	}

	/**
	 * The callback goes into a static field, so every instance reports to the last one given here.
	 */
	public Accident_info(Activity context, AccidentInfoData resultData) {
		miResultData = resultData;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.accident_info, container, false);
		mContext = getActivity();
		callAPIFinishedListener = this;
		miCrashHandler = new ExceptionHandler(mContext);
		// Sets the default handler for the whole process, so it covers every thread that has no
		// handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs = mContext.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
		userId = myPrefs.getString("user_id", null);
		// 0 is the fallback when no collision id has been stored yet.
		collisionId = myPrefs.getInt("collision_id", 0);
		Tracker easyTracker = EasyTracker.getInstance(mContext);
		easyTracker.set(Fields.SCREEN_NAME, "Collision AccidentInfo Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		vehicle = (Spinner) fragmentView.findViewById(R.id.vehicle);
		weather = (Spinner) fragmentView.findViewById(R.id.spinner);
		colli_date_time = (TextView) fragmentView.findViewById(R.id.colli_date_time);
		colli_addr_txt = (EditText) fragmentView.findViewById(R.id.colli_addr_txt);
		colli_description = (EditText) fragmentView.findViewById(R.id.colli_description);
		// The order of these ids fixes which ImageView shows which of the five path slots.
		int[] imageIds = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5 };
		for (int i = 0; i < imageIds.length; i++) {
			images[i] = (ImageView) fragmentView.findViewById(imageIds[i]);
		}
		calendar_button = (Button) fragmentView.findViewById(R.id.calendar_button);
		mapview = (Button) fragmentView.findViewById(R.id.mapview);
		photo = (Button) fragmentView.findViewById(R.id.photo);
		colli_acci_SavCon = (Button) fragmentView.findViewById(R.id.colli_acci_SavCon);
		calendar_button.setOnClickListener(this);
		mapview.setOnClickListener(this);
		photo.setOnClickListener(this);
		colli_acci_SavCon.setOnClickListener(this);

		// The vehicle list: a prompt, then one entry per stored vehicle, as the service forms list
		// them.
		vehicles = new ArrayList<String>();
		vehicles.add(getResources().getString(R.string.select_vehicle));
		Cursor cur = dataHelper.getVehicleProfile(database);
		// i counts cursor rows from 0, so the third stored vehicle with model Escape is labelled
		// with the vehicle string, then " #3 - Escape".
		for (int i = 0; cur.moveToNext(); i++) {
			vehicles.add(getResources().getString(R.string.vehicle) + " #" + (i + 1) + " - "
					+ cur.getString(cur.getColumnIndex("model")));
		}
		cur.close();
		vehicle.setAdapter(spinnerAdapter(vehicles.toArray(new String[0])));
		vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the prompt, so only a real vehicle enables saving.
				vehicleSelected = position != 0;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		weather.setAdapter(spinnerAdapter(WEATHER));

		// Defaults to the current time; getCollection overwrites it when a stored row exists.
		Calendar c = Calendar.getInstance();
		colli_date_time.setText(dateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
		getCollection();
		return fragmentView;
	}

	private ArrayAdapter<String> spinnerAdapter(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * Calendar and DatePicker months are zero-based, hence the + 1. The minute is padded to two
	 * digits but the hour is not, so month 0, hour 5 and minute 7 print as 1-…-… 5:07.
	 */
	private static String dateTime(int year, int month, int day, int hour, int minute) {
		return (month + 1) + "-" + day + "-" + year + " " + hour + ":" + (minute < 10 ? "0" : "") + minute;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the reload, so one set flag causes exactly one reload.
		if (DealershipApplication.getSaveStatus("Accident Info")) {
			DealershipApplication.setSaveStatus("Accident Info", false);
			getCollection();
		}
		// Picks up a collision id that processResult or another tab may have changed while this
		// tab was away.
		collisionId = myPrefs.getInt("collision_id", 0);
		// Added after onCreateView's getCollection has filled the fields, so that first load
		// doesn't set updated.
		colli_addr_txt.addTextChangedListener(textWatcher);
		colli_description.addTextChangedListener(textWatcher);
	}

	// Marks the form as changed
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updated = true;
		}
	};

	/** Loads the stored accident info of the current collision into the form. */
	private static void getCollection() {
		// When no row matches, the fields keep their current text, but showImages below still
		// refreshes the photos from the path slots.
		Cursor cur = dataHelper.Acci_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			colli_date_time.setText(cur.getString(cur.getColumnIndex("collision_date_time")));
			colli_addr_txt.setText(cur.getString(cur.getColumnIndex("collision_address")));
			colli_description.setText(cur.getString(cur.getColumnIndex("collision_description")));
			select(vehicle, vehicles, cur.getString(cur.getColumnIndex("collision_vehicle")));
			// Copied into a List only so that select() can use indexOf.
			List<String> weathers = new ArrayList<String>();
			for (String w : WEATHER) {
				weathers.add(w);
			}
			select(weather, weathers, cur.getString(cur.getColumnIndex("collision_weather")));
			String[] paths = new String[5];
			for (int i = 0; i < 5; i++) {
				// Reads the columns collision_image1 to collision_image5 into slots 0 to 4.
				paths[i] = cur.getString(cur.getColumnIndex("collision_image" + (i + 1)));
			}
			setPaths(paths);
		}
		cur.close();
		showImages();
	}

	private static void select(Spinner spinner, List<String> items, String value) {
		// indexOf gives -1 for a null or unknown value, and then the spinner keeps its current
		// choice.
		int position = items.indexOf(value);
		if (position >= 0) {
			spinner.setSelection(position);
			// A programmatic selection updates vehicleSelected here directly instead of relying on
			// the item listener.
			if (spinner == vehicle) {
				vehicleSelected = position != 0;
			}
		}
	}

	/**
	 * Expects exactly five entries; the five DealershipApplication slots are shared by every
	 * caller of getPaths.
	 */
	private static void setPaths(String[] paths) {
		DealershipApplication.setPath1(paths[0]);
		DealershipApplication.setPath2(paths[1]);
		DealershipApplication.setPath3(paths[2]);
		DealershipApplication.setPath4(paths[3]);
		DealershipApplication.setPath5(paths[4]);
	}

	private static String[] getPaths() {
		return new String[] { DealershipApplication.getPath1(), DealershipApplication.getPath2(),
				DealershipApplication.getPath3(), DealershipApplication.getPath4(), DealershipApplication.getPath5() };
	}

	/** Shows each of the five photos whose path the application holds. */
	private static void showImages() {
		String[] paths = getPaths();
		for (int i = 0; i < 5; i++) {
			Bitmap bitmap = null;
			// A null or empty path counts as an empty slot; it gets no bitmap and is hidden with
			// GONE.
			if (paths[i] != null && paths[i].length() > 0) {
				// Gallery picks are stored as content URI strings and are decoded from a stream,
				// while camera shots are plain file paths.
				bitmap = paths[i].startsWith("content")
						? DealershipApplication.decodeStrem(new File(paths[i]), Uri.parse(paths[i]), mContext)
						: DealershipApplication.decodeFile(new File(paths[i]), 10, 0);
			}
			// Setting a null bitmap clears any image left over from an earlier path in this slot.
			images[i].setImageBitmap(bitmap);
			images[i].setVisibility(paths[i] != null && paths[i].length() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** Puts a new photo in the first free of the five places. */
	private void addPhoto(String path) {
		String[] paths = getPaths();
		for (int i = 0; i < 5; i++) {
			// Fills the first empty slot: with slots 1 and 2 used and slot 3 empty, the new path
			// goes to slot 3. When all five are used, the path is dropped and a toast is shown.
			if (paths[i] == null || paths[i].length() == 0) {
				paths[i] = path;
				setPaths(paths);
				updated = true;
				showImages();
				return;
			}
		}
		new DoToast(mContext, getResources().getString(R.string.take_picturess), 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calendar_button:
			// c supplies only the pickers' starting values; the time picker opens after a date is
			// chosen and keeps that date's year, month and day.
			final Calendar c = Calendar.getInstance();
			new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, final int year, final int month, final int day) {
					new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hour, int minute) {
							colli_date_time.setText(dateTime(year, month, day, hour, minute));
							updated = true;
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.mapview:
			startActivityForResult(new Intent(mContext, MapScreen.class), MAP_REQUEST);
			break;
		case R.id.photo:
			new AlertDialog.Builder(mContext).setTitle("Select")
					.setItems(new String[] { "Gallery ", "Camera" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								startActivityForResult(new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PHOTO);
							} else {
								// A file named with a timestamp in the app's external pictures
								// folder. The camera writes to the EXTRA_OUTPUT URI, so the result
								// for this request is taken from imageUrl, not from the returned
								// intent.
								File photo = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
										"Accident_Info_" + System.currentTimeMillis() + ".jpg");
								imageUrl = photo.getPath();
								Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
								startActivityForResult(camera, CAMERA_PIC_REQUEST);
							}
						}
					}).show();
			break;
		case R.id.colli_acci_SavCon:
			// Saving is refused while the prompt entry is selected.
			if (!vehicleSelected) {
				new DoToast(mContext, getResources().getString(R.string.select_vehicle_toast), 2000);
			} else {
				Insert(callAPIFinishedListener);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks change nothing, so a cancelled camera shot adds no photo even though
		// imageUrl is set.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == MAP_REQUEST && data != null) {
			colli_addr_txt.setText(data.getStringExtra("address"));
			// The coordinates are stored as strings for RunApi; a missing extra becomes "0.0".
			myPrefs.edit().putString("collision_latitude", "" + data.getDoubleExtra("latitude", 0))
					.putString("collision_longitude", "" + data.getDoubleExtra("longitude", 0)).commit();
		} else if (requestCode == SELECT_PHOTO && data != null && data.getData() != null) {
			addPhoto(data.getDataString());
		} else if (requestCode == CAMERA_PIC_REQUEST && imageUrl != null) {
			addPhoto(imageUrl);
		}
	}

	/** Refills the form from the stored row, or blanks it when there is none. */
	public static void setClear() {
		// getCollection refills only when a row exists, so without one the address, description
		// and photos stay blank while the date, vehicle and weather keep their earlier values.
		updated = false;
		collisionId = myPrefs.getInt("collision_id", 0);
		colli_addr_txt.setText("");
		colli_description.setText("");
		// Empty strings count as free slots in showImages and addPhoto.
		setPaths(new String[] { "", "", "", "", "" });
		getCollection();
	}

	/**
	 * Saves the form into the collision table (a new row under the current collision id, or that
	 * row updated) and then sends it to the server.
	 */
	public void Insert(CallAPIFinishedListener callAPIFinishedListener) {
		updated = false;
		DealershipApplication.setCurrentCollision(1);
		collisionId = myPrefs.getInt("collision_id", 0);
		// Falls back to "" here, while onCreateView falls back to null.
		userId = myPrefs.getString("user_id", "");
		// The full spinner label is saved, and getCollection later matches it label by label.
		String vehicleName = vehicle.getSelectedItem().toString();
		String[] paths = getPaths();
		Bundle data = new Bundle();
		data.putInt("Id", collisionId);
		data.putString("userId", userId);
		data.putString(DatabaseHelper.CollisionTable.collisionDateTime, colli_date_time.getText().toString());
		data.putString(DatabaseHelper.CollisionTable.collisionAddress, colli_addr_txt.getText().toString());
		data.putString(DatabaseHelper.CollisionTable.collisionWeather, weather.getSelectedItem().toString());
		data.putString(DatabaseHelper.CollisionTable.collisionDescription, colli_description.getText().toString());
		data.putString(DatabaseHelper.CollisionTable.collisionvehicle, vehicleName);
		for (int i = 0; i < 5; i++) {
			// Null slots are stored as "", which later reads back as an empty slot.
			data.putString("collision_image" + (i + 1), paths[i] == null ? "" : paths[i]);
		}
		myPrefs.edit().putString("collision_vehicle", vehicleName)
				.putString("collision_address", colli_addr_txt.getText().toString()).commit();
		// An existing row for this collision id is updated; otherwise a new row is inserted and
		// marked "inserted". The local write happens before the request, so a failed reply has to
		// clean up rows under -1 in processResult.
		Cursor cur = dataHelper.Acci_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			dataHelper.update_AccidentInfo(database, data, false);
		} else {
			data.putString(DatabaseHelper.CollisionTable.collisionValue, "inserted");
			dataHelper.insert_AccidentInfo(database, data, false);
		}
		cur.close();
		RunApi(callAPIFinishedListener, data);
	}

	private void RunApi(CallAPIFinishedListener callAPIFinishedListener, Bundle data) {
		// Only the text fields and coordinates go in the request; the photo paths are saved
		// locally only.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("webservice", "submitAccidentInfo");
			jObjectData.put("userId", userId);
			jObjectData.put("CollisionID", collisionId);
			jObjectData.put("CollisionNo", "1");
			jObjectData.put("PersonalProfileCollisionNo", "1");
			jObjectData.put("CollisionDateTime", data.getString(DatabaseHelper.CollisionTable.collisionDateTime));
			jObjectData.put("CollisionAddress", data.getString(DatabaseHelper.CollisionTable.collisionAddress));
			jObjectData.put("CollisionLatitude", myPrefs.getString("collision_latitude", ""));
			jObjectData.put("CollisionLongitude", myPrefs.getString("collision_longitude", ""));
			jObjectData.put("CollisionWeather", data.getString(DatabaseHelper.CollisionTable.collisionWeather));
			jObjectData.put("CollisionDescription", data.getString(DatabaseHelper.CollisionTable.collisionDescription));
			jObjectData.put("CollisionVehicle", data.getString(DatabaseHelper.CollisionTable.collisionvehicle));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new AsyncApi(mContext, callAPIFinishedListener).execute(jObjectData.toString());
	}

	@Override
	public void onTaskFinished(String result) {
		processResult(result);
	}

	/**
	 * On resultCode 0 the server's CollisionID replaces -1 in prefs collision_id and in the rows
	 * saved under it, and the tab view moves on; otherwise the rows still under -1 are dropped.
	 */
	public void processResult(String result) {
		try {
			// A reply that isn't valid JSON ends in the catch below, and nothing is changed.
			JSONObject jb = new JSONObject(result);
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			if (Integer.parseInt(jb.getString("resultCode")) == SUCCESS) {
				int serverId = Integer.parseInt(jb.getString("CollisionID"));
				// The id is replaced only while the current id is -1. For example, with -1 stored
				// and CollisionID 57 returned, the rows saved under -1, the prefs entry and
				// collisionId all become 57.
				if (myPrefs.getInt("collision_id", 0) == -1) {
					Bundle data = new Bundle();
					data.putInt("Id", serverId);
					dataHelper.UpdateCollisionId(database, -1, data);
					prefsEditor.putInt("collision_id", serverId);
					collisionId = serverId;
				}
				// The server's userId is stored only when no user id has been saved yet.
				if (myPrefs.getString("user_id", null) == null) {
					prefsEditor.putString("user_id", jb.getString("userId"));
				}
				prefsEditor.commit();
				new DoToast(mContext, mContext.getResources().getString(R.string.saved_success), 200);
				updated = false;
				update = false;
				miResultData.getAccidentInfoResultData();
			} else {
				// Deletes the rows under -1 whatever the current id is, so a report not yet known
				// to the server is discarded locally on failure.
				dataHelper.deleteCollisionIdById(database, -1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
