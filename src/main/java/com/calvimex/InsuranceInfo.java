/*
 * Shows and edits the signed-in user's insurance details: vendor, policy number, agent name, agent
 * phone and agent email. On create it fills the five fields from the first stored profile row for
 * the saved user id. The update button checks phone and email, each only when it is non-empty,
 * copies the fields into the shared `data` Bundle, and sends a JSON request through callAPI. The
 * reply is handled by UserReceiver, which listens for broadcasts whose action is this class's
 * name. On a zero result code it writes `data` to the local database and stores the user id in
 * shared preferences.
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
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.Validate;
import com.widget.callAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceInfo extends Activity implements View.OnClickListener {

	private DatabaseHelper dataHelper;
	/**
	 * Result code from the server reply that means success; processResult acts only on this value,
	 * and any other code is ignored.
	 */
	final public static int SUCCESS = 0;
	private SQLiteDatabase database;
	Cursor cur;
	EditText Policy_vendor, Policy_no, Agent_Name, Agent_No, Agent_email;
	/**
	 * Built on each submission that passes validation and read later by UserReceiver to write the
	 * local row, so the receiver stores the values as they were sent, not the fields' current
	 * text.
	 */
	Bundle data;
	UserReceiver userreceiver;
	IntentFilter intentFilter;
	Validate validate;
	SharedPreferences myPrefs;
	String userId;
	Boolean pushNoti;
	/**
	 * Raw preference value; any nonzero value makes pushNoti true, so 1 gives true and 0 or a
	 * missing key gives false.
	 */
	int pushNotiFlag;
	RelativeLayout header;
	TextView title;
	Button back, update, home;
	Context context;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_info);

		context = this;
		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.insurance_info));
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		miCrashHandler = new ExceptionHandler(this);
		// Installs the handler as the default for every thread in the process, not only for this
		// screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		Tracker easyTracker = EasyTracker.getInstance(this);
		// Sets the screen name field before building the hit, so the app-view hit sent next is
		// recorded under "Insurance Info Screen".
		easyTracker.set("&cd", "Insurance Info Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		Policy_vendor = (EditText) findViewById(R.id.policy_vendor);
		Policy_no = (EditText) findViewById(R.id.policy_no);
		Policy_no.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		Agent_Name = (EditText) findViewById(R.id.agent_name);
		Agent_No = (EditText) findViewById(R.id.agent_phone);
		Agent_email = (EditText) findViewById(R.id.agent_mail);

		update = (Button) findViewById(R.id.update);

		Policy_no.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		Policy_vendor.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		Agent_Name.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		// The same database handle is read here and written later by UserReceiver.
		database = DealershipApplication.openDb(context);

		dataHelper = DealershipApplication.getDatabaseHelper(context);
		userreceiver = new UserReceiver();
		// Matches only broadcasts whose action is this class's fully qualified name, which is how
		// replies reach UserReceiver.
		intentFilter = new IntentFilter(getClass().getName());
		registerReceiver(userreceiver, intentFilter);

		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		// Null when no user has been saved yet; the request then omits userId, and the receiver
		// inserts a new row instead of updating.
		userId = myPrefs.getString("user_id", null);
		pushNotiFlag = myPrefs.getInt("push_noti", 0);
		pushNoti = (pushNotiFlag != 0) ? true : false;

		cur = dataHelper.getUserProfileById(database, userId);

		// Only the first row is used; with no rows the fields keep their layout defaults.
		if (cur.getCount() > 0 && cur.moveToNext()) {
			Policy_vendor.setText(cur.getString(cur
					.getColumnIndex("vendor")));
			Policy_no.setText(cur.getString(cur
					.getColumnIndex("policy_number")));
			Agent_Name.setText(cur.getString(cur
					.getColumnIndex("agent_name")));
			Agent_No.setText(cur.getString(cur.getColumnIndex("agent_no")));
			Agent_email.setText(cur.getString(cur
					.getColumnIndex("agent_email")));
		}
		// Closed right away because the values have already been copied into the views.
		cur.close();
		validate = new Validate();

		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone and email are each validated only when non-empty, so a blank phone and
				// blank email are sent as empty strings. An invalid phone shows a message and the
				// email is not checked at all.
				if (Agent_No.getText().toString().length() != 0) {

					if (Agent_No.getText().toString().length() > 0) {
						if (validate.validateField(
								DealershipApplication.VALIDATE_PHONE,
								Agent_No.getText().toString())) {
							// Valid phone and no email: sends without running the email check.
							if (Agent_email.getText().length() == 0) {
								// Assigned before the request is sent so the receiver sees these
								// values; a later click replaces them.
								data = new Bundle();

								data.putString("vendor", Policy_vendor
										.getText().toString());
								data.putString("policy_number", Policy_no
										.getText().toString());
								data.putString("agent_name", Agent_Name
										.getText().toString());
								data.putString("agent_no", Agent_No.getText()
										.toString());
								data.putString("agent_email", Agent_email
										.getText().toString());

								// Payload keys: dealerId from resources, userId when known, the
								// webservice name, and the five insurance fields.
								JSONObject jObjectData = new JSONObject();

								try {
									jObjectData
											.put("dealerId",
													getResources()
															.getString(
																	R.string.dealer_id));
									if (userId != null) {
										jObjectData.put("userId", userId);
									}
									jObjectData.put("webservice",
											"submitInsuranceProfile");
									jObjectData.put("InsuranceVendor",
											Policy_vendor.getText().toString());
									jObjectData.put("InsurancePolicyNo",
											Policy_no.getText().toString());
									jObjectData.put("InsuranceAgentName",
											Agent_Name.getText().toString());
									jObjectData.put("InsuranceAgentPhone",
											Agent_No.getText().toString());
									jObjectData.put("InsuranceAgentEmail",
											Agent_email.getText().toString());

								} catch (JSONException e) {
									e.printStackTrace();
								}

								// No finish listener is given here, so this screen handles the
								// reply only through UserReceiver.
								callAPI asyncAPI = new callAPI(context);
								asyncAPI.execute(jObjectData.toString());
							} else if (Agent_email.getText().length() > 0) {
								// A non-empty email must pass the email check before anything is
								// sent.
								if (validate.validateField(
										DealershipApplication.VALIDATE_EMAIL,
										Agent_email.getText().toString())) {
									data = new Bundle();

									data.putString("vendor", Policy_vendor
											.getText().toString());
									data.putString("policy_number", Policy_no
											.getText().toString());
									data.putString("agent_name", Agent_Name
											.getText().toString());
									data.putString("agent_no", Agent_No
											.getText().toString());
									data.putString("agent_email", Agent_email
											.getText().toString());

									JSONObject jObjectData = new JSONObject();

									try {
										jObjectData
												.put("dealerId",
														getResources()
																.getString(
																		R.string.dealer_id));
										if (userId != null) {
											jObjectData.put("userId", userId);
										}
										jObjectData
												.put("webservice",
														"submitInsuranceProfile");
										jObjectData.put("InsuranceVendor",
												Policy_vendor.getText()
														.toString());
										jObjectData.put("InsurancePolicyNo",
												Policy_no.getText().toString());
										jObjectData.put("InsuranceAgentName",
												Agent_Name.getText().toString());
										jObjectData
												.put("InsuranceAgentPhone",
														Agent_No.getText()
																.toString());
										jObjectData
												.put("InsuranceAgentEmail",
														Agent_email.getText()
																.toString());

									} catch (JSONException e) {
										e.printStackTrace();
									}

									callAPI asyncAPI = new callAPI(context);
									asyncAPI.execute(jObjectData.toString());
								} else {
									// Shows a short message, and no request is sent.
									new DoToast(
											getBaseContext(),
											"Enter a valid  Agent Email", 500);
								}
							}
						} else {
							// An invalid phone stops the submission before the email is looked at.
							new DoToast(getBaseContext(),
									"Enter a valid Phone No", 500);
						}
					}

				} else {
					// Both phone and email are blank, so nothing needs validating and the request
					// goes out at once.
					if (Agent_email.getText().length() == 0) {
						data = new Bundle();

						data.putString("vendor", Policy_vendor.getText()
								.toString());
						data.putString("policy_number", Policy_no.getText()
								.toString());
						data.putString("agent_name", Agent_Name.getText()
								.toString());
						data.putString("agent_no", Agent_No.getText()
								.toString());
						data.putString("agent_email", Agent_email.getText()
								.toString());

						JSONObject jObjectData = new JSONObject();

						try {
							jObjectData.put("dealerId", getResources()
									.getString(R.string.dealer_id));
							if (userId != null) {
								jObjectData.put("userId", userId);
							}
							jObjectData.put("webservice",
									"submitInsuranceProfile");
							jObjectData.put("InsuranceVendor", Policy_vendor
									.getText().toString());
							jObjectData.put("InsurancePolicyNo", Policy_no
									.getText().toString());
							jObjectData.put("InsuranceAgentName", Agent_Name
									.getText().toString());
							jObjectData.put("InsuranceAgentPhone", Agent_No
									.getText().toString());
							jObjectData.put("InsuranceAgentEmail", Agent_email
									.getText().toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}

						callAPI asyncAPI = new callAPI(context);
						asyncAPI.execute(jObjectData.toString());
					} else if (Agent_email.getText().length() > 0) {
						// Phone is blank but an email was typed, so only the email is checked.
						if (validate.validateField(
								DealershipApplication.VALIDATE_EMAIL,
								Agent_email.getText().toString())) {
							data = new Bundle();

							data.putString("vendor", Policy_vendor.getText()
									.toString());
							data.putString("policy_number", Policy_no.getText()
									.toString());
							data.putString("agent_name", Agent_Name.getText()
									.toString());
							data.putString("agent_no", Agent_No.getText()
									.toString());
							data.putString("agent_email", Agent_email.getText()
									.toString());

							JSONObject jObjectData = new JSONObject();

							try {
								jObjectData.put("dealerId", getResources()
										.getString(R.string.dealer_id));
								if (userId != null) {
									jObjectData.put("userId", userId);
								}
								jObjectData.put("webservice",
										"submitInsuranceProfile");
								jObjectData.put("InsuranceVendor",
										Policy_vendor.getText().toString());
								jObjectData.put("InsurancePolicyNo", Policy_no
										.getText().toString());
								jObjectData.put("InsuranceAgentName", Agent_Name
										.getText().toString());
								jObjectData.put("InsuranceAgentPhone", Agent_No
										.getText().toString());
								jObjectData.put("InsuranceAgentEmail",
										Agent_email.getText().toString());

							} catch (JSONException e) {
								e.printStackTrace();
							}

							callAPI asyncAPI = new callAPI(context);
							asyncAPI.execute(jObjectData.toString());
						} else {
							new DoToast(getBaseContext(),
									"Enter a valid  Agent Email", 500);
						}
					}
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; replies that arrive after this are no longer
		// received.
		unregisterReceiver(userreceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Back returns RESULT_CANCELED and home returns RESULT_OK, letting the caller tell the two
		// exits apart.
		switch (v.getId()) {
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}
	}

	/**
	 * An inner class, so it reads and writes the activity's data, userId, myPrefs, dataHelper and
	 * database directly.
	 */
	public class UserReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			processResult(intent);
		}

		public void processResult(Intent intent) {
			// The reply is a JSON string in the API_RESULT extra; malformed JSON ends in the
			// JSONException catch, and nothing is saved.
			String result = intent.getStringExtra(DealershipApplication.API_RESULT);
			Log.i("test", "userProfile onreceive: " + result);
			try {
				JSONObject jb = new JSONObject(result);
				switch (Integer.parseInt(jb.getString("resultCode"))) {
				case SUCCESS:

					// Marks AccountInfo as "Success" and commits it before the local write, so the
					// flag stays set even if that write fails.
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					prefsEditor.putString("AccountInfo", "Success");
					prefsEditor.commit();
					int res = 0;
					// A known user updates the existing row; otherwise the id returned by the
					// server is used for the insert, and push_noti is set to 1 for the later
					// commit.
					if (userId != null) {
						data.putString("userId", userId);
						res = dataHelper.updateInsurance(database, data);
					} else {
						data.putString("userId", jb.getString("userId"));
						res = dataHelper.insertInsurance(database, data);
						prefsEditor.putInt("push_noti", 1);
					}
					// Only a return of exactly 1 from the helper counts as success.
					if (res == 1) {
						if (userId != null) {
							prefsEditor.putString("user_id", userId);
						} else {
							prefsEditor.putString("user_id",
									jb.getString("userId"));
						}
						new DoToast(getBaseContext(), getResources().getString(
								R.string.saved_success), 2000);
						prefsEditor.commit();
						// When launched with initial_screen true, opens Main before closing;
						// otherwise it just closes back to the caller.
						if (getIntent().getBooleanExtra("initial_screen", false)) {
							Intent main = new Intent(getBaseContext(),
									Main.class);
							startActivity(main);
						}
						finish();
					} else {
						// A null string value removes the user_id key, so a failed local write
						// leaves no stored user id.
						prefsEditor.putString("user_id", null);
					}
					// Commits whatever either branch left pending; on the success path those
					// changes were already committed above.
					prefsEditor.commit();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
