/*
 * Shows a four-field police form (officer name, phone, batch, report number) for the collision
 * whose id is stored under collision_id in the app's private preferences, and fills it from the
 * local database. Pressing the save button runs Insert, which writes the form to the local
 * database and then calls RunApi to post it as JSON through AsyncApi. AsyncApi hands the reply
 * back through onTaskFinished to processResult, which stores the user id, shows a toast and
 * notifies the PoliceInfoData callback. Views, database handles and preferences are held in static
 * fields so the static setClear can reload the form, which works only after onCreateView has set
 * them. The updated flag is raised by any edit and lowered by a save or a clear.
 */
package com.zalvorio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.AsyncApi;
import com.widget.AsyncApi.CallAPIFinishedListener;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.StringOperations;
import com.widget.Validate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallAPIFinishedListener so that AsyncApi can return the service reply to this
 * fragment's onTaskFinished.
 */
public class PoliceInfo extends Fragment implements CallAPIFinishedListener {
	public static final int SUCCESS = 0;
	static Cursor cur;
	static Bundle data;
	static SharedPreferences myPrefs;
	static Editor prefsEditor;
	static JSONObject jb,jObjectData;
	static Context mContext;
	/**
	 * Static, so each new view overwrites these references and setClear works on the views from
	 * the most recent onCreateView.
	 */
	static EditText colli_police_offname, colli_police_phno, colli_police_batch;
	static EditText colli_police_report;	
	boolean currentTab1 = false, currentTab2 = false, currentTab3 = false,currentTab4 = false, isRegistered = false;
	static DatabaseHelper dataHelper;
	static SQLiteDatabase database;
	static int res;	
	static int collisionId;

	private View fragmentView;

	/**
	 * OfficersName, PoliceNumber, PoliceBatch and PoliceReport keep the values that getCollection
	 * last read from the database.
	 */
	static String userId, PoliceReport, OfficersName, PoliceBatch, PoliceNumber, Collision_Id, Addrs;
	int before, after;
	/**
	 * saveButton is false once a view is created and true once RunApi has started a submission.
	 */
	static boolean update=false, updated = false, saveButton = true;
	CallAPIFinishedListener callAPIFinishedListener;
	private ExceptionHandler miCrashHandler;	
	StringOperations strop;
	Validate validate;

	public PoliceInfo(){}

	/**
	 * Stores the callback in a static field, so processResult notifies the callback of the most
	 * recently constructed instance.
	 */
	public PoliceInfo(Activity context, PoliceInfoData resultData) {
		miResultData = resultData;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	Button colli_saveContinue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.police_info, container, false); 

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext = getActivity();
		callAPIFinishedListener  = this; 
		saveButton = false;
		miCrashHandler = new ExceptionHandler(mContext);
		// Replaces the process-wide default handler for uncaught exceptions each time the view is
		// created.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		strop = new StringOperations();

		colli_police_offname = (EditText)fragmentView.findViewById(R.id.colli_police_offname);

		colli_police_phno = (EditText)fragmentView.findViewById(R.id.colli_police_phno);
		colli_police_phno.setOnTouchListener(new OnTouchListener() {			
			// Returning false lets the EditText handle the touch as usual, so the cursor and
			// keyboard still work after the focus request.
			public boolean onTouch(View v, MotionEvent event) {
				colli_police_phno.requestFocusFromTouch();
				return false;
			}
		});	
		colli_police_batch = (EditText)fragmentView.findViewById(R.id.colli_police_batch);  				
		colli_police_report = (EditText)fragmentView.findViewById(R.id.colli_police_report);
		colli_saveContinue = (Button)fragmentView.findViewById(R.id.colli_police_saveContinue);

		colli_police_batch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		colli_police_report.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		colli_police_offname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		colli_police_report.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// The event is non-null only for a hardware key, while actionId covers the
				// keyboard's Done button; either one hides the keyboard, and returning false keeps
				// the default action.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(colli_police_report.getWindowToken(), 0);
				}
				return false;
			}
		});

		validate = new Validate();

		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();           
		userId = myPrefs.getString("user_id", null);

		Tracker easyTracker = EasyTracker.getInstance(mContext);

		easyTracker.set(Fields.SCREEN_NAME,"Collision PoliceInfo Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		Addrs = myPrefs.getString("collision_address", null);
		collisionId = myPrefs.getInt("collision_id", 0);
		// Writes the value back, default 0 included, so after this commit the key exists even if
		// it was absent before.
		prefsEditor.putInt("collision_id", collisionId);
		prefsEditor.commit();		

		// Runs before onResume attaches the text watchers, so filling the form on first display
		// leaves updated unchanged.
		getCollection();

		colli_saveContinue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Insert(callAPIFinishedListener);				
			}
		});


		return fragmentView;
	}

	public interface PoliceInfoData{
		public void getPoliceInfoResultData();
	}
	private static PoliceInfoData miResultData;

	@Override
	public void onResume() {
		super.onResume();

		// The application-level "Police Info" flag asks for a reload; it is reset first so the
		// reload happens once per request.
		if((DealershipApplication.getSaveStatus("Police Info"))==true){
			DealershipApplication.setSaveStatus("Police Info", false);
			getCollection();
			Log.i("Police Info:::","Status True:::: SO Clearing:::");
		}

		myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);

		// Watchers are attached in onResume, after the initial fill in onCreateView.
		colli_police_offname.addTextChangedListener(textWatcher);
		colli_police_phno.addTextChangedListener(textWatcher);
		colli_police_batch.addTextChangedListener(textWatcher);
		colli_police_report.addTextChangedListener(textWatcher);

	}

	// TextWatcher - marks the form as changed
	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Assigns the fragment's before field, because this method has no parameter of that
			// name.
			before = s.length();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updated = true;
		}

	};	

	// Loads the stored police info of the current collision into the form
	private void getCollection() {
		// Only the first row is read; if the query returns no row, the fields and cached strings
		// keep their current values.
		cur = dataHelper.Police_getUserProfileById(database, collisionId);

		if(cur.moveToNext()){
			Log.i("collision_police_name  : ",""+cur.getString(cur.getColumnIndex("collision_police_name")));

			colli_police_offname.setText(cur.getString(cur.getColumnIndex("collision_police_name")));
			colli_police_phno.setText(cur.getString(cur.getColumnIndex("collision_police_phone")));
			Log.i("collision_police_phone  : ",""+cur.getString(cur.getColumnIndex("collision_police_phone")));

			colli_police_batch.setText(cur.getString(cur.getColumnIndex("collision_police_batch")));
			Log.i("collision_police_batch  : ",""+cur.getString(cur.getColumnIndex("collision_police_batch")));
			colli_police_report.setText(cur.getString(cur.getColumnIndex("collision_report_no")));
			Log.i("collision_report_no  : ",""+cur.getString(cur.getColumnIndex("collision_report_no")));

			OfficersName = cur.getString(cur.getColumnIndex("collision_police_name"));
			PoliceNumber = cur.getString(cur.getColumnIndex("collision_police_phone"));
			PoliceBatch = cur.getString(cur.getColumnIndex("collision_police_batch"));
			PoliceReport = cur.getString(cur.getColumnIndex("collision_report_no"));
		}
		cur.close();
	}

	// Method to Submit JsonObject
	public void RunApi(CallAPIFinishedListener callAPIFinishedListener) {
		saveButton = true;
		try {
			jObjectData = new JSONObject();
			String AccountId = myPrefs.getString("user_id", null);
			jObjectData.put("userId", AccountId);
			// JSONObject.put replaces an existing key, so the value sent is the userId field that
			// Insert last read from preferences.
			jObjectData.put("userId", userId);
			jObjectData.put("CollisionID", collisionId);
			jObjectData.put("webservice","submitPoliceInfo");

			jObjectData.put("CollisionPoliceName", colli_police_offname.getText().toString());
			jObjectData.put("CollisionPolicePhone", colli_police_phno.getText().toString());
			jObjectData.put("CollisionPoliceBatch", colli_police_batch.getText().toString());

			// These two values are fixed strings and do not depend on the form.
			jObjectData.put("PersonalProfileCollisionNo", "1");
			jObjectData.put("CollisionNo",  "3");

			jObjectData.put("CollisionPoliceReportNumber", colli_police_report.getText().toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request runs off the UI thread; the reply reaches onTaskFinished on the listener
		// passed in, which is this fragment when called from the save button.
		new AsyncApi(mContext,callAPIFinishedListener).execute(jObjectData.toString());
	}

	@Override
	public void onTaskFinished(String result) {  
		processResult(result);
	}

	// Handles the service response; resultCode 0 means success
	public void processResult(String result) {
		try {
			jb = new JSONObject(result);
			// resultCode arrives as a string; "0" selects SUCCESS, and any other number takes the
			// default branch.
			int responseCode = Integer.parseInt(jb.getString("resultCode"));
			switch (responseCode) {
			case SUCCESS:
				myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
				collisionId = myPrefs.getInt("collision_id", 0);	

				myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);	
				prefsEditor = myPrefs.edit();
				collisionId = myPrefs.getInt("collision_id", 0);	

				// For example, if preferences held no user id when Insert ran, userId is null and
				// the id from the reply is stored; otherwise the existing id is stored again.
				if (userId != null)
					prefsEditor.putString("user_id", userId);
				else 
					prefsEditor.putString("user_id",jb.getString("userId"));

				// mContext's resources, since the page may be gone before the reply comes.
				new DoToast(mContext, mContext.getResources().getString(
						R.string.saved_success), 200);
				prefsEditor.commit();
				prefsEditor.commit();
				updated = false;

				update = false;
				// Tells the host that the police info was saved, after the edit flags are cleared.
				miResultData.getPoliceInfoResultData();
				break;
			default:
				prefsEditor.putString("user_id", null);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	@SuppressWarnings("static-access")
	public void Insert(CallAPIFinishedListener callAPIFinishedListener) {

		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs = mContext.getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);

		updated = false;

		// Records the collision step number 3 in the application before saving.
		DealershipApplication.setCurrentCollision(3);

		data = new Bundle();

		collisionId = myPrefs.getInt("collision_id", 0);	
		// The collision id is stored as text, so an id of 7 becomes "7".
		data.putString("Id", collisionId + "");
		data.putString("userId", userId);

		data.putString("collision_police_name", colli_police_offname.getText().toString());
		data.putString("collision_police_phone", colli_police_phno.getText().toString());
		data.putString("collision_police_batch", colli_police_batch.getText().toString());
		data.putString("collision_report_no", colli_police_report.getText().toString());

		jObjectData = new JSONObject();	

		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);

		// null when no user id is stored yet, so that on success processResult keeps the userId
		// from the response.
		userId = myPrefs.getString("user_id", null);

		myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);
		userId = myPrefs.getString("user_id", null);
		data.putString("userId", userId);

		collisionId = myPrefs.getInt("collision_id", 0);	

		cur = dataHelper.Police_getUserProfileById(database,collisionId);

		// A row with collision_value set is updated as is; a row with null collision_value is
		// marked "inserted" and updated; with no row, a new one is inserted marked "inserted".
		if(cur.moveToNext()) {
			if(cur.getString(cur.getColumnIndex("collision_value")) != null){
				res = dataHelper.update_PoliceInfo(database, data);
			}else {
				data.putString("collision_value", "inserted");
				res = dataHelper.update_PoliceInfo(database, data); }
		}else {
			data.putString("collision_value", "inserted");
			res = dataHelper.insert_PoliceInfo(database, data);
		}
		cur.close();

		// The web submission is started after the local write, whatever value the write returned
		// in res.
		RunApi(callAPIFinishedListener);

	}	

	/**
	 * Static, so it can be called without an instance; it reloads the form for the current
	 * collision_id from the database.
	 */
	public static void setClear(){
		updated = false;
		myPrefs =  mContext.getSharedPreferences("com.calvimex",Context.MODE_PRIVATE);

		collisionId = myPrefs.getInt("collision_id", 0);    
		myPrefs.getString("collision_vehicle", "");

		cur = dataHelper.Police_getUserProfileById(database, collisionId);

		if(cur.moveToNext()){
			colli_police_offname.setText(cur.getString(cur.getColumnIndex("collision_police_name")));
			colli_police_phno.setText(cur.getString(cur.getColumnIndex("collision_police_phone")));
			colli_police_batch.setText(cur.getString(cur.getColumnIndex("collision_police_batch")));
			colli_police_report.setText(cur.getString(cur.getColumnIndex("collision_report_no")));

		}else{
			// With no stored row, all four fields are emptied so that values from an earlier
			// collision do not remain.
			colli_police_offname.setText("");
			colli_police_phno.setText("");
			colli_police_batch.setText("");
			colli_police_report.setText("");

		}
		cur.close();
	}
}
