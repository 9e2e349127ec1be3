/*
 * Runs the collision report's additional-info screen, where witnesses and notes are entered, saved
 * locally, sent to the server and then emailed. onCreateView binds the form and fills it from the
 * SQLite row for the collision id stored in shared preferences. Either button copies the fields
 * into Additional_CollisionInfo and calls Insert, which updates or inserts the local row and then
 * RunApi posts the fields as JSON through AsyncApi. AsyncApi answers through onTaskFinished, and
 * processResult then stores the user id, notifies the caller, clears the edit flags of all four
 * forms and calls sendEmail. Most fields are static, so the static setClear works only after
 * onCreateView has assigned the views, context, database and helper.
 */
package com.zalvorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telverio.Additional_CollisionInfo;
import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.AsyncApi;
import com.widget.AsyncApi.CallAPIFinishedListener;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.Validate;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallAPIFinishedListener so that AsyncApi can hand the server response back to this
 * fragment through onTaskFinished.
 */
public class AdditionalInfo extends Fragment implements CallAPIFinishedListener {

	/**
	 * Static so that setClear can reach them without an instance; they hold the views from the
	 * most recent onCreateView.
	 */
	static EditText colli_addi_witness1, colli_addi_witness1_phone,
			colli_addi_witness2, colli_addi_witness2_phone, colli_addr_notes;
	/**
	 * Set to false when the view is built and to true once RunApi starts a request.
	 */
	static boolean saveButton;
	Button saveContinue, sendcollision_Info;
	/**
	 * Request body for the server; onCreateView and Insert each create a new one, so a submission
	 * starts with no keys left over.
	 */
	static JSONObject jObjectData;
	private View fragmentView;
	/**
	 * Recipient of the email: the save button sets it from the "emailval" preference, and the send
	 * button sets it to "" so the mail app opens with no recipient.
	 */
	public static String to_mail;
	static SharedPreferences myPrefs;
	static SharedPreferences.Editor prefsEditor;
	/**
	 * Addrs is read from the "collision_address" preference in onCreateView and copied into each
	 * Bundle built here.
	 */
	static String userId, Collision_Id, Addrs;
	static JSONObject jb;
	static Context mContext;
	public static final int SUCCESS = 0; // constant for matching wth server's
											// result code value
	private ExceptionHandler miCrashHandler;
	static int res;
	int after;
	static SQLiteDatabase database;
	static DatabaseHelper dataHelper;
	/**
	 * Read again from preferences in RunApi, Insert, sendEmail, onResume and setClear, so each of
	 * them uses the collision that is current at that moment; the value is 0 when none is stored.
	 */
	static int collisionId;
	int before;
	static Bundle data;
	static Cursor cur;
	boolean savemail;
	/**
	 * updated turns true on any text change through textWatcher and is cleared by the save button
	 * and by a successful server result; update is passed to Additional_CollisionInfo.setUpdate.
	 */
	static boolean updated = false, update = false;

	/** Interface used to communicate result */
	public interface AdditionalDataInfo {
		/**
		 * to return the result of api processed data
		 */
		void getAdditionalInfoResultData();
	}

	private Activity miContext;
	/**
	 * Static, so processResult notifies the callback from the most recent two-argument
	 * construction, whichever instance is running.
	 */
	private static AdditionalDataInfo miResultData;

	/**
	 * The framework recreates fragments through a public no-argument constructor; this one leaves
	 * miContext and miResultData as they are.
	 */
	public AdditionalInfo() {

	}

	/** Constructor with parameter */
	public AdditionalInfo(Activity mContext, AdditionalDataInfo resultData) {
		this.miContext = mContext;
		// Stored in the static field, so it replaces any callback registered by an earlier
		// instance.
		AdditionalInfo.miResultData = resultData;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	StringBuilder builder = new StringBuilder();
	String totalvalues, Acci_totalvalues, Other_totalvalues,
			Police_totalvalues, Addi_totalvalues;
	Intent emailIntent;
	boolean mailcollision = false;
	boolean sendcollision = false;
	String mailaddress, mail, bcc, colliId;
	CallAPIFinishedListener callAPIFinishedListener;
	IntentFilter intentFilter;
	/**
	 * Paths that contain this word, in any letter case, take the sdcard branch when sendEmail
	 * builds attachment URIs.
	 */
	String str2 = "Collision";
	Validate validate;

	/**
	 * Locks the screen to portrait, installs the crash handler, opens the database, reads the user
	 * and collision from preferences, logs a screen view, binds the fields, restores saved values
	 * and wires both buttons.
	 */
	public View onCreateView(LayoutInflater inflate, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflate.inflate(R.layout.additional_info, container,
				false);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext = getActivity();

		callAPIFinishedListener = (CallAPIFinishedListener) this;
		saveButton = false;
		validate = new Validate();
		miCrashHandler = new ExceptionHandler(mContext);
		// This sets the default handler for every thread in the process, not only for this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		// ////Sql connection///////
		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);

		// SEND_MULTIPLE lets the intent carry a list of EXTRA_STREAM attachments; it is created
		// once here and filled in by sendEmail.
		emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();

		// Null as the default lets processResult tell whether a user id has already been stored.
		userId = myPrefs.getString("user_id", null);

		Addrs = myPrefs.getString("collision_address", "");

		jObjectData = new JSONObject();
		savemail = false;
		sendcollision = false;
		Tracker easyTracker = EasyTracker.getInstance(mContext);
		// "&cd" sets the screen name on the tracker before the app-view hit is sent.
		easyTracker.set("&cd", "Collision AdditionalInfo Screen");
		easyTracker.send(MapBuilder.createAppView().build());
		// ////Editext//////////
		colli_addi_witness1 = (EditText) fragmentView
				.findViewById(R.id.colli_addi_witness1);
		colli_addi_witness1_phone = (EditText) fragmentView
				.findViewById(R.id.colli_addi_witness1_phone);
		// Takes focus on touch and returns false, so normal touch handling such as cursor
		// placement and showing the keyboard still runs.
		colli_addi_witness1_phone.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				colli_addi_witness1_phone.requestFocusFromTouch();
				return false;
			}
		});

		colli_addi_witness2 = (EditText) fragmentView
				.findViewById(R.id.colli_addi_witness2);
		colli_addi_witness2_phone = (EditText) fragmentView
				.findViewById(R.id.colli_addi_witness2_phone);
		colli_addi_witness2_phone.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				colli_addi_witness2_phone.requestFocusFromTouch();
				return false;
			}
		});

		colli_addr_notes = (EditText) fragmentView
				.findViewById(R.id.colli_addr_notes);

		colli_addr_notes.setImeOptions(EditorInfo.IME_ACTION_DONE);

		colli_addr_notes
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						// A non-null event with KEYCODE_ENTER comes from a hardware Enter key and
						// IME_ACTION_DONE from the soft keyboard; either one hides the keyboard,
						// and returning false keeps the default action.
						if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
								|| (actionId == EditorInfo.IME_ACTION_DONE)) {
							InputMethodManager imm = (InputMethodManager) mContext
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(colli_addr_notes
									.getWindowToken(), 0);
						}
						return false;
					}
				});

		colli_addi_witness1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		colli_addi_witness2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		// Reading the id with a default of 0 and writing it back means the key exists in
		// preferences from here on, holding 0 when nothing was stored; commit writes
		// synchronously.
		collisionId = myPrefs.getInt("collision_id", 0);

		prefsEditor.putInt("collision_id", collisionId);
		prefsEditor.commit();

		// Runs after the EditTexts are bound because it writes into them, and before onResume
		// attaches textWatcher, so restoring saved text does not set updated.
		getCollection();

		sendcollision_Info = (Button) fragmentView
				.findViewById(R.id.send_collision_report);
		// ///Save and Email Button Click Button on Set OnClickListener
		// action////////
		saveContinue = (Button) fragmentView
				.findViewById(R.id.save_and_email);

		saveContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks this form clean for this attempt and takes the recipient from the stored
				// "emailval" preference.
				updated = false;
				savemail = true;
				sendcollision = false;
				to_mail = mailaddress = myPrefs.getString("emailval", "");

				data = new Bundle();
				data.putString("collision_address", Addrs);
				data.putInt("collision_id", AdditionalInfo.collisionId);
				data.putString("userId", userId);
				data.putString("collision_witness1_name", colli_addi_witness1
						.getText().toString());
				data.putString("collision_witness1_contact",
						colli_addi_witness1_phone.getText().toString());
				data.putString("collision_witness2_name", colli_addi_witness2
						.getText().toString());
				data.putString("collision_witness2_contact",
						colli_addi_witness2_phone.getText().toString());
				data.putString("collision_notes", colli_addr_notes.getText()
						.toString());

				Additional_CollisionInfo
						.setcolli_addi_witness1_name(colli_addi_witness1
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness1_contact(colli_addi_witness1_phone
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness2_name(colli_addi_witness2
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness2_contact(colli_addi_witness2_phone
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_notes(colli_addr_notes.getText()
								.toString());
				Additional_CollisionInfo.setUpdate(update);

				DealershipApplication.setCurrentCollision(4);

				// Save goes ahead only when none of the other three forms has unsaved edits;
				// otherwise a toast names the first dirty form, checked in the order Accident,
				// OtherDriver, Police. For example, with Accident clean and OtherDriver edited,
				// the toast says " Check OtherDriver Info " and Insert is not called.
				boolean check1 = Accident_info.updated;
				boolean check2 = Other_Driver_Info.updated;
				boolean check3 = PoliceInfo.updated;

				if (!check1) {
					if (!check2) {
						if (!check3) {
							Insert(callAPIFinishedListener);

						} else {
							new DoToast(mContext, " Check Police Info ", 200);
						}
					} else {
						new DoToast(mContext, " Check OtherDriver Info ", 200);

					}
				} else {
					new DoToast(mContext, " Check Accident Info ", 200);
				}
			}
		});

		// ///////////////Send Button Click Button on Set OnClickListener
		// action////////
		sendcollision_Info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Unlike the save button, this path clears the recipient and calls Insert without
				// checking the other forms' update flags.
				to_mail = "";
				savemail = false;
				sendcollision = true;

				String witness_1 = "Collision Witness 1 name : "+ colli_addi_witness1.getText().toString();
				String witness_1con = "Collision Witness 1 contact : "+ colli_addi_witness1_phone.getText().toString();
				String witness_2 = "Collision Witness 2 name : "+ colli_addi_witness2.getText().toString();
				String witness_2con = "Collision Witness 2 contact : "+ colli_addi_witness2_phone.getText().toString();
				String witness_note = "Collision Notes : "+ colli_addr_notes.getText().toString();

				builder.append(witness_1);
				builder.append("\n");
				builder.append(witness_1con);
				builder.append("\n");
				builder.append(witness_2);
				builder.append("\n");
				builder.append(witness_2con);
				builder.append("\n");
				builder.append(witness_note);

				data = new Bundle();
				data.putString("collision_address", Addrs);
				data.putString("userId", userId);
				data.putString("collision_witness1_name", colli_addi_witness1
						.getText().toString());
				data.putString("collision_witness1_contact",
						colli_addi_witness1_phone.getText().toString());
				data.putString("collision_witness2_name", colli_addi_witness2
						.getText().toString());
				data.putString("collision_witness2_contact",
						colli_addi_witness2_phone.getText().toString());
				data.putString("collision_notes", colli_addr_notes.getText()
						.toString());

				Additional_CollisionInfo
						.setcolli_addi_witness1_name(colli_addi_witness1
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness1_contact(colli_addi_witness1_phone
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness2_name(colli_addi_witness2
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_witness2_contact(colli_addi_witness2_phone
								.getText().toString());
				Additional_CollisionInfo
						.setcollision_notes(colli_addr_notes.getText()
								.toString());
				Additional_CollisionInfo.setUpdate(update);

				DealershipApplication.setCurrentCollision(4);
				Insert(callAPIFinishedListener);
			}
		});

		return fragmentView;

	}

	/**
	 * Uses only the first row the helper returns for collisionId; when there is no row, the fields
	 * keep whatever text they already hold.
	 */
	private void getCollection() {

		cur = dataHelper.Addi_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			colli_addi_witness1.setText(cur.getString(cur.getColumnIndex("collision_witness1_name")));
			colli_addi_witness1_phone.setText(cur.getString(cur.getColumnIndex("collision_witness1_contact")));
			colli_addi_witness2.setText(cur.getString(cur.getColumnIndex("collision_witness2_name")));
			colli_addi_witness2_phone.setText(cur.getString(cur.getColumnIndex("collision_witness2_contact")));
			colli_addr_notes.setText(cur.getString(cur.getColumnIndex("collision_notes")));
		}

	}

	/** To get Real Path function for external storage */
	public String getRealPathFromURI(Uri contentUri) {
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().managedQuery(contentUri, proj, null,
				null, null);
		Log.i("cursor", "" + cursor);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			Log.i("cursor.getString(column_index)", ""
					+ cursor.getString(column_index));
			path = cursor.getString(column_index);
		}

		return path;

	}

	/** Run api to call another function */
	public void RunApi(CallAPIFinishedListener listener) {
		saveButton = true;
		// Creates JSONObject to put the key/value pairs within the object
		try {
			jObjectData.put("userId", userId);
			collisionId = myPrefs.getInt("collision_id", 0);

			jObjectData.put("webservice", "submitAddnlInfo");
			jObjectData.put("CollisionID", collisionId);
			jObjectData.put("CollisionNo", "4");
			jObjectData.put("PersonalProfileUserId", userId);
			jObjectData.put("PersonalProfileCollisionNo", "12312");

			jObjectData.put("CollisionWitness1Name",
					colli_addi_witness1.getText().toString());
			jObjectData.put("CollisionWitness1Contact",
					colli_addi_witness1_phone.getText().toString());
			jObjectData.put("CollisionWitness2Name",
					colli_addi_witness2.getText().toString());
			jObjectData.put("CollisionWitness2Contact",
					colli_addi_witness2_phone.getText().toString());
			jObjectData.put("CollisionNotes", colli_addr_notes.getText()
					.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// send updated JSONObject to AsyncApi
		new AsyncApi(mContext, listener).execute(jObjectData.toString());
	}

	/** Process the result of api */
	public void processResult(String result) {
		try {
			jb = new JSONObject(result);

			// jb contains total result
			int responseCode = Integer.parseInt(jb.getString("resultCode"));
			switch (responseCode) {
			case SUCCESS:

				// Reloads preferences and the collision id so the success path works with the
				// values current after the request, not those from when it was sent.
				myPrefs = mContext.getSharedPreferences("com.calvimex",
						Context.MODE_PRIVATE);
				collisionId = myPrefs.getInt("collision_id", 0);

				prefsEditor = myPrefs.edit();
				userId = myPrefs.getString("user_id", null);

				myPrefs = mContext.getSharedPreferences("com.calvimex",
						Context.MODE_PRIVATE);
				userId = myPrefs.getString("user_id", null);

				// userId is null only when no user id is stored yet; the server's one is kept then.
				if (userId != null) // Already exists user will have not null
									// userId value)
					prefsEditor.putString("user_id", userId);
				else
					prefsEditor
							.putString("user_id", jb.getString("userId"));// User
																			// will
																			// have
																			// null
																			// userId)
				// // Saved success
				new DoToast(mContext, mContext.getResources().getString(R.string.saved_success), 200);

				// Writes the user id chosen above.
				prefsEditor.commit();
				prefsEditor.commit();

				// Called before the flags below are cleared, so the listener still sees each
				// form's update flags as they were during the save.
				miResultData.getAdditionalInfoResultData();

				/** Reset the update flags of all collision forms */
				Accident_info.updated = false;
				Other_Driver_Info.updated = false;
				PoliceInfo.updated = false;
				updated = false;
				Accident_info.update = false;
				Other_Driver_Info.update = false;
				PoliceInfo.update = false;
				update = false;

				// Runs only after the server has accepted the data, so the email is composed from
				// rows that have just been saved.
				sendEmail();
				break;

			default:
				// For any other result code, putString with null removes user_id in the shared
				// editor; the change takes effect at the next commit on that editor.
				prefsEditor.putString("user_id", null);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** get the file path of a picked image */
	public String getInternalStorageImage(Intent data) {
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = mContext.getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		cursor.moveToFirst();

		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String picturePath = cursor.getString(columnIndex);
		cursor.close();
		return picturePath;
	}

	public String FilePath(String data) {
		return null;
	}

	/** Insert the entered details for additional info */
	public void Insert(CallAPIFinishedListener listener) {
		data = new Bundle();

		data.putString("collision_address", Addrs);
		data.putString("userId", userId);
		data.putString("collision_witness1_name", colli_addi_witness1.getText()
				.toString());
		data.putString("collision_witness1_contact",
				colli_addi_witness1_phone.getText().toString());
		data.putString("collision_witness2_name", colli_addi_witness2.getText()
				.toString());
		data.putString("collision_witness2_contact",
				colli_addi_witness2_phone.getText().toString());
		data.putString("collision_notes", colli_addr_notes.getText().toString());
		jObjectData = new JSONObject();
		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		userId = myPrefs.getString("user_id", "");

		data.putString("userId", userId);
		collisionId = myPrefs.getInt("collision_id", 0);

		// The helper receives the collision id under the key "Id".
		data.putInt("Id", collisionId);
		// ////fetch the all submitted collision details///
		cur = dataHelper.Addi_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			String id = cur.getString(cur.getColumnIndex("collision_value"));
			if (id != null) {
				res = dataHelper.update_AdditionalInfo(database, data, false);
			} else {
				data.putString("collision_value", "inserted");
				res = dataHelper.update_AdditionalInfo(database, data, false);
			}

		} else {
			data.putString("collision_value", "inserted");
			res = dataHelper.insert_AdditionalInfo(database, data, false);
		}
		RunApi(listener);
	}

	/**
	 * Blanks all five fields and then refills them from the saved row of the current collision, so
	 * they end up showing saved data when a row exists and empty otherwise.
	 */
	public static void setClear() {
		updated = false;
		colli_addi_witness1.setText("");
		colli_addi_witness1_phone.setText("");
		colli_addi_witness2.setText("");
		colli_addi_witness2_phone.setText("");
		colli_addr_notes.setText("");
		myPrefs = mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);
		cur = dataHelper.Addi_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			colli_addi_witness1.setText(cur.getString(cur.getColumnIndex("collision_witness1_name")));
			colli_addi_witness1_phone.setText(cur.getString(cur.getColumnIndex("collision_witness1_contact")));
			colli_addi_witness2.setText(cur.getString(cur.getColumnIndex("collision_witness2_name")));
			colli_addi_witness2_phone.setText(cur.getString(cur.getColumnIndex("collision_witness2_contact")));
			colli_addr_notes.setText(cur.getString(cur.getColumnIndex("collision_notes")));
		}
	}

	/** To handle email function of the forms */
	public void sendEmail() {
		ArrayList<String> uripathList = new ArrayList<String>();
		StringBuilder acci = new StringBuilder();
		collisionId = myPrefs.getInt("collision_id", 0);

		// ////fetch the all submitted collision details///
		cur = dataHelper.Acci_getUserProfileById(database, collisionId);

		if (cur.moveToNext()) {
			acci.append("Accident Info");
			acci.append("\n");
			acci.append("--------------------");
			acci.append("\n");
			String dateTime = "Collision Date & Time : ";
			dateTime = dateTime + cur.getString(cur.getColumnIndex("collision_date_time"));

			acci.append(dateTime);
			acci.append("\n");
			String add = "Collision Address  : ";
			add = add + cur.getString(cur.getColumnIndex("collision_address"));
			acci.append(add);
			acci.append("\n");
			String collision_description = "Collision Description : ";
			collision_description = collision_description + cur.getString(cur.getColumnIndex("collision_description"));
			acci.append(collision_description);
			acci.append("\n");
			String collision_weather = "Collision Weather : ";
			collision_weather = collision_weather + cur.getString(cur.getColumnIndex("collision_weather"));
			acci.append(collision_weather);
			acci.append("\n");
			String collision_vehicle = "Collision Vehicle : ";
			collision_vehicle = collision_vehicle + cur.getString(cur.getColumnIndex("collision_vehicle"));
			acci.append(collision_vehicle);
			acci.append("\n");
			
			String image1 = cur.getString(cur.getColumnIndex("collision_image1")).trim();
			String image2 = cur.getString(cur.getColumnIndex("collision_image2")).trim();
			String image3 = cur.getString(cur.getColumnIndex("collision_image3")).trim();
			String image4 = cur.getString(cur.getColumnIndex("collision_image4")).trim();
			String image5 = cur.getString(cur.getColumnIndex("collision_image5")).trim();
			
			// Accident images 1 to 5 are added only when their trimmed value is not empty.
			if(image1.length() > 0)
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image1")));
			if(image2.length() > 0)
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image2")));
			if(image3.length() > 0)
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image3")));
			if(image4.length() > 0)
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image4")));
			if(image5.length() > 0)
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image5")));

		}

		// //////Other Info////////////
		StringBuilder other = new StringBuilder();

		Addrs = myPrefs.getString("collision_vehicle", "");
		cur = dataHelper.OtherDriver_getUserProfileById(database, collisionId);

		if (cur.moveToNext()) {
			other.append("Other Driver's Info");
			other.append("\n");
			other.append("--------------------");
			other.append("\n");
			String colli_othdrivername = "Collision OtherDrivername : ";
			colli_othdrivername = colli_othdrivername + cur.getString(cur.getColumnIndex("collision_other_drivername"));
			other.append(colli_othdrivername);
			other.append("\n");
			String colli_othdriverphone = "Collision OtherDriverphone : ";
			colli_othdriverphone = colli_othdriverphone + cur.getString(cur.getColumnIndex("collision_other_driverphone"));
			other.append(colli_othdriverphone);
			other.append("\n");
			String colli_othdriverlic = "Collision OtherDriverlic : ";
			colli_othdriverlic = colli_othdriverlic + cur.getString(cur.getColumnIndex("collision_other_driverlic"));
			other.append(colli_othdriverlic);
			other.append("\n");
			String colli_othdriver_plate_pic = "Collision OtherDriver Plate_pic : ";
			colli_othdriver_plate_pic = colli_othdriver_plate_pic + cur
					.getString(cur.getColumnIndex("collision_other_driver_plate_pic"));
			other.append(colli_othdriver_plate_pic);
			other.append("\n");
			String colli_othdriver_pic = "Collision OtherDriver InsuranceCo : ";
			colli_othdriver_pic = colli_othdriver_pic + cur.getString(cur.getColumnIndex("collision_other_driver_insurance_co"));
			other.append(colli_othdriver_pic);
			other.append("\n");
			String colli_othdriver_pic_insur = "Collision OtherDriver InsurancePic :";
			colli_othdriver_pic_insur = colli_othdriver_pic_insur + cur
					.getString(cur.getColumnIndex("collision_other_driver_insurance_no_pic"));
			other.append(colli_othdriver_pic_insur);
			other.append("\n");
			// Other-driver images 6 to 8 are added without a check; null entries are skipped in
			// the attachment loop below.
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image6")));
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image7")));
			uripathList.add(cur.getString(cur.getColumnIndex("collision_image8")));

		}

		// /////////Police Info
		Addrs = myPrefs.getString("collision_vehicle", "");

		// ////fetch the all submitted collision details///
		cur = dataHelper.Police_getUserProfileById(database, collisionId);

		StringBuilder police = new StringBuilder();
		if (cur.moveToNext()) {
			police.append("Police Info");
			police.append("\n");
			police.append("--------------------");
			police.append("\n");
			String police_name = "Collision PoliceName  : ";
			police_name = police_name + cur.getString(cur.getColumnIndex("collision_police_name"));
			police.append(police_name);
			police.append("\n");
			String police_phone = "Collision PolicePhone : ";
			police_phone = police_phone + cur.getString(cur.getColumnIndex("collision_police_phone"));
			police.append(police_phone);
			police.append("\n");
			String police_batch = "Collision PoliceBatch : ";
			police_batch = police_batch + cur.getString(cur.getColumnIndex("collision_police_batch"));
			police.append(police_batch);
			police.append("\n");
			String report_no = "Collision ReportNo : ";
			report_no = report_no + cur.getString(cur.getColumnIndex("collision_report_no"));
			police.append(report_no);
			police.append("\n");
		}

		/** Addtional Info string **/
		String witness_1 = "Collision Witness 1 Name : "+ colli_addi_witness1.getText().toString();
		String witness_1con = "Collision Witness 1 Contact : "+ colli_addi_witness1_phone.getText().toString();
		String witness_2 = "Collision Witness 2 Name : "+ colli_addi_witness2.getText().toString();
		String witness_2con = "Collision Witness 2 Contact : "+ colli_addi_witness2_phone.getText().toString();
		String witness_note = "Collision Notes : "+ colli_addr_notes.getText().toString();

		// ///Addi Part
		builder = new StringBuilder();
		builder.append("Additional Info");
		builder.append("\n");
		builder.append("--------------------");
		builder.append("\n");
		builder.append(witness_1);
		builder.append("\n");
		builder.append(witness_1con);
		builder.append("\n");
		builder.append(witness_2);
		builder.append("\n");
		builder.append(witness_2con);
		builder.append("\n");
		builder.append(witness_note);

		/** Email Body Intent **/
		Acci_totalvalues = acci.toString();
		Other_totalvalues = other.toString();
		Police_totalvalues = police.toString();
		Addi_totalvalues = builder.toString();

		totalvalues = Acci_totalvalues + "\n" + Other_totalvalues + "\n"
				+ Police_totalvalues + "\n" + Addi_totalvalues;
		// Concatenating a null column gives the text "null", and removing that text blanks such
		// values: "Collision Weather : null" becomes "Collision Weather : ". The same removal also
		// applies to "null" typed by the user.
		emailIntent.putExtra(Intent.EXTRA_TEXT, totalvalues.replace("null", ""));
		emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { to_mail });
		emailIntent.putExtra(Intent.EXTRA_BCC,new String[] { "" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Collision Information");

		/** URI Image Intent **/
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		emailIntent.setType("image/jpeg");
		ArrayList<Parcelable> uriList = new ArrayList<Parcelable>();
		Log.d("Image Sizes:::", "" + uripathList.size());

		for (int y = 0; y < uripathList.size(); y++) {
			String pathss = uripathList.get(y);
			if (pathss != null) {
				if (pathss.startsWith("content")) {
					Uri paths = Uri.parse(pathss.replace("com.android.gallery3d", "com.google.android.gallery3rd"));	
					uriList.add(paths);
					Log.d(getClass().getName(), "Effective URI: "+ paths.toString());
				} else {
					if (uripathList.get(y).toLowerCase().contains(str2.toLowerCase())) {
						uripathList.get(y).toString();
						String ends = uripathList.get(y);
						Uri us = Uri.parse(ends);
						uriList.add(us);	

						if (uripathList.get(y).length() > 0) {
							Log.i("Contains", "sdcard");
							File file = new File(ends.replace("/mnt", ""));
							Uri u = Uri.parse("file://" + file.getAbsolutePath());
							uriList.add(u);
						}
					} else {
						Log.i("Contains", "Internal Memory ");
							if(uripathList.get(y) != null){
								String ends = uripathList.get(y).toString();
								File file = new File(ends);
								Uri path = Uri.parse("file://" + file.getAbsolutePath());
							uriList.add(path);
								}


					}
				}
			}
		}
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
		// The same intent object is reused for every send, and the putExtra calls above overwrite
		// the previous values under the same keys.
		startActivity(emailIntent);
	}

	/**
	 * Reloads the saved row when the application has flagged "Additional Info" and then clears
	 * that flag. textWatcher is attached after that reload, so restoring the text does not mark
	 * the form as edited.
	 */
	public void onResume() {
		super.onResume();
		if (DealershipApplication.getSaveStatus("Additional Info")) {
			DealershipApplication.setSaveStatus("Additional Info", false);
			getCollection();
			Log.i("Additional Info:::", "Status True:::: SO Clearing:::");
		}

		myPrefs = mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);

		colli_addi_witness1.addTextChangedListener(textWatcher);
		colli_addi_witness1_phone.addTextChangedListener(textWatcher);
		colli_addi_witness2.addTextChangedListener(textWatcher);
		colli_addi_witness2_phone.addTextChangedListener(textWatcher);
		colli_addr_notes.addTextChangedListener(textWatcher);
	}

	/** Check for the text change to perform update operation */
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			updated = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			before = s.length();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int lengthBefore,
				int count) {

		}
	};

	public void setMail(String _mail) {
		mail = _mail;
	}

	public String getMail() {
		return mail;

	}

	public void setMailCc(String _mail) {
		bcc = _mail;
	}

	public String getMailCc() {
		return bcc;
	}

	/**
	 * AsyncApi delivers the raw response string here, and it is passed straight to processResult.
	 */
	@Override
	public void onTaskFinished(String result) {
		processResult(result);
	}

}
