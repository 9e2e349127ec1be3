/*
 * Shows the user's account details, lets them be edited, sends them to a web service, and copies
 * an accepted reply into the local database and shared preferences. onCreate fills the fields from
 * the stored profile row for the saved user id, sets up GCM registration and the listeners that
 * normalise text, and registers UserReceiver for broadcasts whose action is this class's name. The
 * submit handler checks the fields in a fixed order and builds a JSON request, choosing update or
 * add by whether a user id is stored, then hands it to callAPI. Replies reach processResult
 * through UserReceiver. processResult reads the data bundle built by the last submit and the
 * checked flag set while loading, then saves locally and picks the next screen.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.google.android.gcm.GCMRegistrar;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.StringOperations;
import com.widget.Validate;
import com.widget.callAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the header back and home buttons, while submit and
 * cancel have their own anonymous listeners.
 */
public class UserProfile extends Activity implements View.OnClickListener {

	EditText firstname, lastname, phone, email, address, zipcode;
	Button submit, cancel, back, home;
	StringOperations strop;
	Validate validate;
	Boolean result;
	Bundle data;
	String userId, goclass;
	RelativeLayout header;
	TextView title;
	Boolean pushNoti;
	private ExceptionHandler miCrashHandler;
	/**
	 * Copy of the push_noti preference, where 0 means off and any other value means on. It is
	 * mirrored into pushNoti and put into the saved bundle.
	 */
	int pushNotiFlag;
	UserReceiver userreceiver;
	IntentFilter intentFilter;
	SharedPreferences myPrefs;
	private String registration_id;
	DealershipApplication application;
	/**
	 * Codes compared against the reply's resultCode. processResult only acts on SUCCESS, so any
	 * other code leaves the screen as it is.
	 */
	public static final int SUCCESS = 0;
	public static final int UNDEFINED_ERROR = 1;
	public static final int DATABASE_ERROR = 2;

	Context context;
	private DatabaseHelper dataHelper;
	private SQLiteDatabase database;
	private static int imeOptions;
	/**
	 * Stays false unless onCreate finds a stored profile row for userId.
	 */
	boolean checked = false;
	public static final int WEBSERVICE_ERROR = 3;
	public static final int INVALID_USERNAME = 4;
	public static final int INVALID_PASSWORD = 5;
	Cursor cur;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		application = (DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.account_info));
		goclass = getIntent().getStringExtra("tools");
		System.out.println("Goclass -- " + goclass);

		// This is for Crash Report
		miCrashHandler = new ExceptionHandler(this);
		// Installed process-wide, so uncaught exceptions on any thread go to this handler, not
		// only those from this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		goclass = getIntent().getStringExtra("service");
		System.out.println("Goclass -- " + goclass);

		goclass = getIntent().getStringExtra("information");
		System.out.println("Goclass -- " + goclass);
		goclass = getIntent().getStringExtra("news");
		System.out.println("Goclass -- " + goclass);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);

		application.changeTypeface(back);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		application.changeTypeface(title);

		context = this;
		validate = new Validate();
		// The database and helper come from the application, so every profile read and write below
		// goes through the same shared connection.
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);

		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);

		// A null user id means no profile has been saved on this device yet. On submit this
		// selects ADD_USER_PROFILE instead of UPDATE_USER_PROFILE.
		userId = myPrefs.getString("user_id", null);
		System.out.println("UserId : " + userId);
		pushNotiFlag = myPrefs.getInt("push_noti", 0);
		// For example, a stored push_noti of 1 gives pushNoti true, and a missing key falls back
		// to 0 and gives false.
		pushNoti = (pushNotiFlag == 0) ? false : true;

		cur = dataHelper.getUserProfileById(database, userId);
		Log.i("test", "count: " + cur.getCount());
		firstname = (EditText) findViewById(R.id.firstname);
		lastname = (EditText) findViewById(R.id.lastname);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText) findViewById(R.id.email);
		address = (EditText) findViewById(R.id.address);
		zipcode = (EditText) findViewById(R.id.postalcode);
		zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		submit = (Button) findViewById(R.id.submit);
		cancel = (Button) findViewById(R.id.cancel);
		strop = new StringOperations();

		if (cur.getCount() > 0) {

			// Only the first row is copied into the fields, because the break leaves the loop
			// after one pass.
			while (cur.moveToNext()) {
				// This flag makes processResult update the stored row instead of inserting one.
				checked = true;
				firstname
						.setText(cur.getString(cur.getColumnIndex("fname")));
				lastname
						.setText(cur.getString(cur.getColumnIndex("lname")));
				phone.setText(cur.getString(cur.getColumnIndex("phone")));
				email.setText(cur.getString(cur.getColumnIndex("email")));
				address
						.setText(cur.getString(cur.getColumnIndex("address")));
				zipcode.setText(cur.getString(cur
						.getColumnIndex("zipcode")));
				break;
			}

		}
		// The cursor is closed once its values are copied; from here on the EditTexts hold the
		// profile.
		cur.close();
		// ---------------GCM Registration-------------------------------//

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		// Make sure the manifest permissions are properly set.
		GCMRegistrar.checkManifest(this);

		// The current registration id is saved under reg_id even before registration has finished.
		// Submit reads that key back and sends it as the token.
		final String regId = GCMRegistrar.getRegistrationId(this);
		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putString("reg_id", regId);
		prefsEditor.commit();

		// Check if registered, if not, run registration.
		if (regId.equals("")) {
			// Automatically registers application
			// on startup.
			GCMRegistrar.register(this, DealershipApplication.SENDER_ID);
		} else {
			// Device is already registered on GCM, check server.
			if (GCMRegistrar.isRegisteredOnServer(this)) {

				// Show a warning toast that the device is already registered.
				new DoToast(getApplicationContext(),
						"Already registered with GCM", 3000).show();
			}
		}

		// Each of these focus listeners rewrites its field when the field loses focus. Names and
		// address are titleized, email is lowercased, and an empty field is left unchanged.
		firstname
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							if (!TextUtils.isEmpty(firstname.getText()
									.toString())) {
								firstname.setText(strop.titleize(firstname
										.getText().toString()));
							}
						}
					}
				});

		lastname.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!TextUtils.isEmpty(lastname.getText().toString())) {
						lastname.setText(strop.titleize(lastname.getText()
								.toString()));
					}
				}
			}
		});

		email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!TextUtils.isEmpty(email.getText().toString())) {
						email.setText(email.getText().toString().toLowerCase());
					}
				}
			}
		});

		address.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!TextUtils.isEmpty(address.getText().toString())) {
						address.setText(strop.titleize(address.getText()
								.toString()));
					}
				}
			}
		});

		// When Enter is pressed in the address box, focus moves to the postal code once the
		// address has five or more lines. Returning false leaves the key unconsumed, so default
		// handling still applies.
		address.setOnKeyListener(new EditText.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
					EditText edittext_address = (EditText) v;
					if (edittext_address.getLineCount() >= 5) {
						zipcode.requestFocus();
					}
					return false;
				}
				return false;
			}
		});

		zipcode.setOnKeyListener(new EditText.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// keyCode is compared against the IME action constants as well as Enter. On a
				// match without Shift, a non-empty postal code is uppercased, and false lets
				// default handling continue.
				if (keyCode == EditorInfo.IME_ACTION_DONE
						|| keyCode == EditorInfo.IME_ACTION_SEARCH
						|| ((event.getAction() == KeyEvent.ACTION_DOWN) && (event
								.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
					if (!event.isShiftPressed()) {
						if (!TextUtils.isEmpty(zipcode.getText().toString())) {
							zipcode.setText(zipcode.getText().toString()
									.toUpperCase());
						}
					}
				}
				return false;
			}
		});

		userreceiver = new UserReceiver();
		// The filter's action is this class's fully qualified name, so only broadcasts with that
		// action reach UserReceiver. From API 33 the receiver is registered as not exported, so
		// only this app can deliver to it.
		intentFilter = new IntentFilter(this.getClass().getName());
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(userreceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(userreceiver, intentFilter);
		}

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("Inside The Submit On Click:::::::::", ":::");
				// The keyboard is hidden before validation so that any error toast is not covered.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// errors holds at most one message. The nested checks stop at the first failing
				// field, in the order first name, last name, phone, email.
				String errors = "";
				// validation part
				result = validate.validateField(DealershipApplication.VALIDATE_ALPHA_NUM, firstname
						.getText().toString());
				String firstNameText = firstname.getText().toString()
						.trim();
				String lastNameText = lastname.getText().toString().trim();
				String phoneText = phone.getText().toString().trim();
				String emailText = email.getText().toString().trim();
				String addressText = address.getText().toString().trim();
				String zipCodeText = zipcode.getText().toString().trim();
				if (!TextUtils.isEmpty(firstNameText)
						&& validate.validateField(DealershipApplication.VALIDATE_ALPHA_NUM,
								firstNameText)) {
					if (!TextUtils.isEmpty(lastNameText)
							&& validate.validateField(DealershipApplication.VALIDATE_ALPHA_NUM,
									lastNameText)) {
						if (!TextUtils.isEmpty(phoneText)
								&& validate
										.validateField(DealershipApplication.NUMBER_ONLY,
												phone.getText().toString())) {

							// Email must be present and pass VALIDATE_EMAIL. Address and postal
							// code are never checked and may be sent empty.
							if (!TextUtils.isEmpty(emailText)) {
								if (!validate.validateField(DealershipApplication.VALIDATE_EMAIL,
										emailText)) {
									errors = errors
											+ getResources().getString(
													R.string.invalid);
								}
							} else {
								String email = getResources().getString(
										R.string.email);
								errors = errors
										+ getResources().getString(
												R.string.please_check)
										+ " " + email;
							}

						} else {
							errors = errors
									+ getResources().getString(
											R.string.please_check)
									+ " "
									+ getResources().getString(
											R.string.invalid_phone_no);

						}
					} else {
						errors = errors
								+ getResources().getString(R.string.please_check)
								+ " "
								+ getResources().getString(
										R.string.invalid_lname);
					}
				} else {
					errors = errors
							+ getResources().getString(R.string.please_check)
							+ " "
							+ getResources().getString(R.string.invalid_fname);
				}
				if (errors == "") {

					// The fields are rewritten in normalised form before being read back, so the
					// bundle, the preferences and the JSON all carry the same values. For example,
					// "ab12 3cd" is saved as "AB12 3CD".
					firstname.setText(strop.titleize(firstNameText));
					lastname.setText(strop.titleize(lastNameText));
					email.setText(emailText.toLowerCase());
					address.setText(strop.titleize(addressText));
					if (!TextUtils.isEmpty(zipCodeText)) {
						zipcode.setText(zipCodeText.toUpperCase());
					}
					// Kept in a field because processResult later adds user_id to it and writes it
					// to the database.
					data = new Bundle();

					data.putString("fname", firstname.getText().toString());

					data.putString("lname", lastname.getText().toString());

					data.putString("phone", phone.getText().toString());

					data.putString("email", email.getText().toString());

					data.putString("address", address.getText().toString());

					data.putString("zipcode", zipcode.getText().toString());

					data.putInt("pushNotiFlag", pushNotiFlag);

					// Email and address are written to preferences as soon as validation passes,
					// before the service has replied.
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.putString("emailval", email.getText()
							.toString());
					prefsEditor.commit();
					prefsEditor.putString("address", address.getText()
							.toString());
					prefsEditor.commit();
					JSONObject jObjectData = new JSONObject();
					try {
						// With a stored user id, the request updates that user and sends the
						// current push choice. Without one, it adds a user with push turned on,
						// which matches processResult storing push_noti as 1 after an insert.
						if (userId != null) {
							jObjectData.put("webservice",
									DealershipApplication.UPDATE_USER_PROFILE);
							jObjectData.put("pushNotifFlag", pushNoti);
						} else {
							jObjectData.put("webservice",
									DealershipApplication.ADD_USER_PROFILE);
							jObjectData.put("pushNotifFlag", true);
						}

						// The dealer id comes from a string resource, so every request from this
						// build names the same dealer.
						jObjectData.put("dealerId", getResources().getString(
								R.string.dealer_id));
						if (userId != null)
							jObjectData.put("userId", userId);

						jObjectData.put("firstName", firstname.getText()
								.toString());

						jObjectData.put("lastName", lastname.getText()
								.toString());

						jObjectData.put("phoneNumber", phone.getText()
								.toString());

						jObjectData
								.put("email", email.getText().toString());

						jObjectData.put("address", address.getText()
								.toString());

						jObjectData.put("postalCode", zipcode.getText()
								.toString());
						jObjectData.put("userName", "");
						jObjectData.put("password", "");
						registration_id = myPrefs
								.getString("reg_id", null);
						jObjectData.put("device", "Android");
						jObjectData.put("token", registration_id);

					} catch (JSONException e) {
						// A JSON failure is only printed, and the request below is still sent with
						// whatever fields were added before it.
						e.printStackTrace();
					}
					new callAPI(context).execute(jObjectData.toString());
				} else {
					new DoToast(context, errors, 1000);
				}
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No result is set, so the caller receives the default RESULT_CANCELED.
				finish();
			}
		});
	}

	/**
	 * Parses the reply from the API_RESULT extra. resultCode arrives as a string and is parsed to
	 * an int before the switch, and only SUCCESS has a case, so other codes do nothing.
	 */
	public void processResult(Intent intent) {
		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "userProfile onreceive: " + result);
		JSONObject jb;
		try {
			jb = new JSONObject(result.trim());
			int responseCode = Integer.parseInt(jb.getString("resultCode"));
			System.out.println("Response code : " + responseCode);

			switch (responseCode) {
			case SUCCESS:
				// res stays 0 unless the helper call below returns a value, and only 1 is treated
				// as a saved row.
				int res = 0;
				myPrefs = getSharedPreferences("com.calvimex",
						MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				prefsEditor.putString("AccountInfo", "Success");
				prefsEditor.commit();

				// An existing row is updated under the stored userId. Otherwise the new row is
				// keyed by the userId from the service reply.
				if (checked == true) {

					data.putString("user_id", userId);
					res = dataHelper.updateUserProfile(database, data);

				} else if (checked != true) {

					prefsEditor.putString("user_id", userId);
					prefsEditor.commit();
					data.putString("user_id", jb.getString("userId"));

					res = dataHelper.insertUserProfile(database, data);

					// A new user always starts with push notifications on, matching the
					// pushNotifFlag true sent with ADD_USER_PROFILE.
					prefsEditor.putInt("push_noti", 1);
					prefsEditor.commit();
				}

				// Only a result of 1 from the helper leads to persisting user_id, the success
				// toast and navigation. Any other value leaves the screen open.
				if (res == 1) {
					Intent intents = new Intent();
					// Result code 2 is what the caller sees unless the initial_screen branch below
					// replaces it with RESULT_CANCELED.
					setResult(2, intents);
					// The user id kept is the stored one when present, and otherwise the one just
					// returned, so later launches take the update path.
					if (userId != null) {
						prefsEditor.putString("user_id", userId);
						prefsEditor.commit();
					} else {
						prefsEditor.putString("user_id", jb.getString("userId"));
						prefsEditor.commit();
					}

					new DoToast(
							getBaseContext(),
							getResources().getString(R.string.saved_success),
							2000);
					prefsEditor.commit();
					// When opened as the first screen, the caller gets RESULT_CANCELED. Otherwise the
					// next screen is chosen by the first extra present, in this order: tools,
					// news, information, service, dealinfo.
					if (getIntent().getBooleanExtra("initial_screen", false)) {
						setResult(RESULT_CANCELED);
						finish();
					} else if (getIntent().getStringExtra("tools") != null) {
						System.out.println("Initial Screen "
								+ getIntent().getStringExtra("tools"));
						startActivityForResult(new Intent(getBaseContext(),
								Tools.class), 111);
					} else if (getIntent().getStringExtra("news") != null) {
						System.out.println("Initial Screen "
								+ getIntent().getStringExtra("news"));
						startActivityForResult(new Intent(getBaseContext(),
								News.class), 111);
					} else if (getIntent().getStringExtra("information") != null) {
						System.out.println("Initial Screen "
								+ getIntent().getStringExtra("information"));
						startActivityForResult(new Intent(getBaseContext(),
								DealerInfo.class), 111);
					} else if (getIntent().getStringExtra("service") != null) {
						System.out.println("Initial Screen "
								+ getIntent().getStringExtra("service"));
						startActivityForResult(new Intent(getBaseContext(),
								ServiceDashboard.class), 111);
					} else if (getIntent().getStringExtra("dealinfo") != null) {
						System.out.println("Initial Screen "
								+ getIntent().getStringExtra("dealinfo"));
						startActivityForResult(new Intent(getBaseContext(),
								DealInfo.class), 111);
					}
					// finish also runs after a follow-up screen is started, so this profile screen
					// closes behind it.
					finish();

				} else {
					// Putting null removes the user_id key once committed, so the next launch
					// treats the user as new.
					prefsEditor.putString("user_id", null);
				}
				prefsEditor.commit();
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards each matching broadcast to processResult. A receiver registered this way runs on
	 * the main thread, so the view and database work there happens on the UI thread.
	 */
	public class UserReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			processResult(intent);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(userreceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any screen launched from here that returns RESULT_OK closes this one as well, while
		// other codes keep it open.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back reports RESULT_CANCELED so the caller does not treat it as a save or a trip
			// home.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			// The home flag is set before finishing so it is already in place when the screens
			// that close after this one check it.
			DealershipApplication.setHomeStatus("search", true);
			// A caller that finishes on RESULT_OK closes too, unwinding toward home.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
