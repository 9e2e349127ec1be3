/*
 * Shows a service feedback form where the user picks one of the locally stored vehicles, a service
 * date and a service description, rates courtesy, quality, timeline and overall on four five-box
 * rows, and sends everything as one JSON request through callAPI. onCreate wires the views, checks
 * the fifth box in each row and registers a broadcast receiver; onResume refills the vehicle
 * spinner and installs the send handler. The rows share the rate array through one checked-change
 * listener. The date picker sets selectedDate and the validateServiceDate flag, which the send
 * handler reads. The receiver hands each reply to processResult, which shows a thank-you dialog
 * when resultCode is 0.
 */
package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.callAPI;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the back and home header buttons, handled in onClick
 * at the end.
 */
public class ServiceFeedback extends Activity implements View.OnClickListener {
	DealershipApplication application;
	Spinner vehicle;
	Calendar maxDate;
	EditText Comments;
	ArrayAdapter<String> vehicleAdapter, serviceAdapter;
	static final int DATE_DIALOG_ID = 0;
	Button back, send,home;
	TextView title,showDate,comments;
	RelativeLayout header;
	/**
	 * Values in rate index this label array, so 0 gives "Very Poor" and 4 gives "Excellent". posId
	 * maps a spinner position to the vehicle row id, as a string.
	 */
	String[] rating = { "Very Poor", "Poor", "Average", "Good", "Excellent" },		listItem, posId;
	/**
	 * Sent as the "date" field; built by updateDateDisplay at start and rebuilt by the date picker
	 * on every pick.
	 */
	String selectedDate;
	private SQLiteDatabase database;
	private DatabaseHelper dataHelper;
	Context context;
	RelativeLayout pickDate;
	/**
	 * One slot per rating row: 0 courtesy, 1 quality, 2 timeline, 3 overall, each holding 0 to 4
	 * as an index into rating.
	 */
	int rate[] = new int[4];
	/**
	 * 1 while the shown date is today or earlier, 0 after a future date is picked; the send
	 * handler refuses to go on while it is 0.
	 */
	int validateServiceDate = 1;
	SharedPreferences myPrefs;

	String userId;
	int QualitySelect, TimelineSelect, CourtesySelect, OverallSelect;
	Cursor vehicleCursor, cur, userCursor;
	Bundle data;
	EditText service;
	/**
	 * mYear, mMonth and mDay hold today's date from onCreate, with mMonth zero-based as Calendar
	 * gives it; the date picker never changes them, so they act as the latest allowed date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	CheckBox checkbox1, checkbox2, checkbox3, checkbox4, checkbox5;

	CheckBox courtesyCheckbox1, courtesyCheckbox2, courtesyCheckbox3,
			courtesyCheckbox4, courtesyCheckbox5;
	CheckBox qualityCheckbox1, qualityCheckbox2, qualityCheckbox3,
			qualityCheckbox4, qualityCheckbox5;
	CheckBox timelineCheckbox1, timelineCheckbox2, timelineCheckbox3,
			timelineCheckbox4, timelineCheckbox5;
	
	FeedbackReceiver feedbackreceiver;
	IntentFilter intentFilter;
	/**
	 * resultCode value in a reply that makes processResult show the thank-you dialog.
	 */
	public static final int SUCCESS = 0;
    private ExceptionHandler miCrashHandler;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_feedback);
		
		application=(DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.feedback));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		// Presetting every slot to 4 matches the fifth box checked in each row below; those
		// setChecked(true) calls run before the listener is attached, so the listener never sets
		// these values itself.
		rate[0] = 4;
		rate[1] = 4;
		rate[2] = 4;
		rate[3] = 4;
		miCrashHandler = new ExceptionHandler(this);
        // Installs the handler for uncaught exceptions on any thread that has no handler of its
        // own, not only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		home=(Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		header.setBackgroundResource(R.drawable.top_bg_service);
		application.changeTypeface(title, back);
		context = this;
		// The database and helper are shared by addItemsOnVehicle and the send handler's vehicle
		// lookup.
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		vehicle = (Spinner) findViewById(R.id.vehicle);
		service = (EditText) findViewById(R.id.service);
		Comments = (EditText) findViewById(R.id.comment);
		service.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		pickDate = (RelativeLayout) findViewById(R.id.pickDate);
		showDate = (TextView) findViewById(R.id.pickDateValue);
		comments = (TextView) findViewById(R.id.commentTxt);
		comments.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

		send = (Button) findViewById(R.id.send);

		// checkboxes
		checkbox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkbox2 = (CheckBox) findViewById(R.id.checkBox2);
		checkbox3 = (CheckBox) findViewById(R.id.checkBox3);
		checkbox4 = (CheckBox) findViewById(R.id.checkBox4);
		checkbox5 = (CheckBox) findViewById(R.id.checkBox5);
		checkbox5.setChecked(true);
		checkbox1.setOnCheckedChangeListener(listener);
		checkbox2.setOnCheckedChangeListener(listener);
		checkbox3.setOnCheckedChangeListener(listener);
		checkbox4.setOnCheckedChangeListener(listener);
		checkbox5.setOnCheckedChangeListener(listener);

		// courtesy checkbox
		courtesyCheckbox1 = (CheckBox) findViewById(R.id.courtesyCheckBox1);
		courtesyCheckbox2 = (CheckBox) findViewById(R.id.courtesyCheckBox2);
		courtesyCheckbox3 = (CheckBox) findViewById(R.id.courtesyCheckBox3);
		courtesyCheckbox4 = (CheckBox) findViewById(R.id.courtesyCheckBox4);
		courtesyCheckbox5 = (CheckBox) findViewById(R.id.courtesyCheckBox5);

		courtesyCheckbox5.setChecked(true);
		courtesyCheckbox1.setOnCheckedChangeListener(listener);
		courtesyCheckbox2.setOnCheckedChangeListener(listener);
		courtesyCheckbox3.setOnCheckedChangeListener(listener);
		courtesyCheckbox4.setOnCheckedChangeListener(listener);
		courtesyCheckbox5.setOnCheckedChangeListener(listener);

		// quality checkbox
		qualityCheckbox1 = (CheckBox) findViewById(R.id.qualityCheckBox1);
		qualityCheckbox2 = (CheckBox) findViewById(R.id.qualityCheckBox2);
		qualityCheckbox3 = (CheckBox) findViewById(R.id.qualityCheckBox3);
		qualityCheckbox4 = (CheckBox) findViewById(R.id.qualityCheckBox4);
		qualityCheckbox5 = (CheckBox) findViewById(R.id.qualityCheckBox5);

		qualityCheckbox5.setChecked(true);
		qualityCheckbox1.setOnCheckedChangeListener(listener);
		qualityCheckbox2.setOnCheckedChangeListener(listener);
		qualityCheckbox3.setOnCheckedChangeListener(listener);
		qualityCheckbox4.setOnCheckedChangeListener(listener);
		qualityCheckbox5.setOnCheckedChangeListener(listener);

		// timeline checkbox
		timelineCheckbox1 = (CheckBox) findViewById(R.id.timelineCheckBox1);
		timelineCheckbox2 = (CheckBox) findViewById(R.id.timelineCheckBox2);
		timelineCheckbox3 = (CheckBox) findViewById(R.id.timelineCheckBox3);
		timelineCheckbox4 = (CheckBox) findViewById(R.id.timelineCheckBox4);
		timelineCheckbox5 = (CheckBox) findViewById(R.id.timelineCheckBox5);

		timelineCheckbox5.setChecked(true);
		timelineCheckbox1.setOnCheckedChangeListener(listener);
		timelineCheckbox2.setOnCheckedChangeListener(listener);
		timelineCheckbox3.setOnCheckedChangeListener(listener);
		timelineCheckbox4.setOnCheckedChangeListener(listener);
		timelineCheckbox5.setOnCheckedChangeListener(listener);

		// add a click listener to the button
		pickDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// showDialog routes to onCreateDialog, which builds the date picker for this id.
				showDialog(DATE_DIALOG_ID);
			}
		});

		// get the current date
		final Calendar c = Calendar.getInstance();
		// Today's date becomes both the picker's starting date and the upper bound checked in
		// onDateSet; updateDateDisplay then shows it and fills selectedDate.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		maxDate = Calendar.getInstance();

		// display the current date
		updateDateDisplay();
		
		feedbackreceiver=new FeedbackReceiver();
        // The action is this class's fully qualified name, so only broadcasts sent with that
        // action reach processResult; onDestroy removes the registration.
        intentFilter=new IntentFilter( this.getClass().getName());
        registerReceiver(feedbackreceiver, intentFilter);
        // Today is the default date, so a fresh form starts out valid.
        validateServiceDate = 1;
	}
	
	// Intent Receiver.
  	public class FeedbackReceiver extends BroadcastReceiver {
  		@Override
  		public void onReceive(Context context, Intent intent) {
  				processResult(intent);
  		}
  	}

	@Override
	protected void onResume() {
		// Runs on every resume so vehicles added on other screens appear; setting a new adapter
		// also puts the spinner back on the placeholder.
		addItemsOnVehicle();

		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// hide the keyboard
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus supplies the window token needed to close the soft keyboard
				// before any toast appears.
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				String errorTxt = "";
				// Position 0 is the "select vehicle" placeholder added by addItemsOnVehicle, so it
				// counts as no choice.
				if (vehicle.getSelectedItemPosition() == 0)
					errorTxt = getResources().getString(
							R.string.please_check_select)
							+ " "
							+ getResources().getString(R.string.vehicle);
				else if (validateServiceDate == 0)
					errorTxt = " Select Valid Date ";
				else if (TextUtils.isEmpty(service.getText().toString()))
					errorTxt = getResources().getString(
							R.string.please_check)
							+ " "
							+ getResources().getString(R.string.service_type);

				// An empty errorTxt means the vehicle, date and service checks all passed;
				// otherwise the else branch below shows the first failure.
				if (errorTxt == "") {
					JSONObject jObjectData = new JSONObject();

					myPrefs=getSharedPreferences("com.calvimex",MODE_PRIVATE);
					// Left null when no user has been stored; the same preferences are checked
					// again before sending.
					userId=myPrefs.getString("user_id", null);
									
					System.out.println("PersonalProfileUserId  "+userId);
					try {
						jObjectData.put(
								"webservice",
								DealershipApplication.SERVICE_FEEDBACK);
						jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
						jObjectData.put("userId", userId);
						String mailaddress=myPrefs.getString("emailval", "");
						jObjectData.put("email", mailaddress);
						jObjectData.put("service", service.getText().toString());

						DateFormat dateFormat = new SimpleDateFormat(
								"yyyy-dd-MM");
						DateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = new Date();
						Date serviceDate = dateFormat.parse(mYear + "-" + mDay
								+ "-" + (mMonth + 1) + " ");
						
						// Carries selectedDate as it stands, for example "3-5-<year> 9:5:7" after
						// a pick, or the date with no time part if the user never opened the
						// picker.
						jObjectData.put("date", selectedDate);

						// posId is offset by one for the placeholder, so the selected spinner
						// position indexes it directly to get the vehicle row id.
						vehicleCursor = dataHelper
								.getVehicleProfileById(database, Integer
										.parseInt(posId[vehicle
												.getSelectedItemPosition()]));
						// Only the first matching row is read; with no row, make, model and year
						// are left out of the request.
						if (vehicleCursor.getCount() > 0
								&& vehicleCursor.moveToNext()) {
							jObjectData.put("make", vehicleCursor
									.getString(vehicleCursor
											.getColumnIndex("make")));
							jObjectData.put("model", vehicleCursor
									.getString(vehicleCursor
											.getColumnIndex("model")));
							jObjectData.put("year", vehicleCursor
									.getString(vehicleCursor
											.getColumnIndex("year")));
						}
						vehicleCursor.close();
						// Each rate slot becomes its label, so the untouched default 4 is sent as
						// "Excellent".
						jObjectData.put("overall", rating[rate[3]]);
						jObjectData.put("quality", rating[rate[1]]);
						jObjectData.put("comments", Comments.getText()
								.toString());
						jObjectData.put("timeline", rating[rate[2]]);
						jObjectData.put("courtesy", rating[rate[0]]);
						System.out.println("rating[rate[0]]  --   "+ rating[rate[0]]);

					} catch (JSONException e) {
						// Both failures are only printed; the code still goes on to the rating
						// checks and may send an object missing the fields after the failing put.
						e.printStackTrace();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Without a stored user_id nothing is sent and no message is shown.
					if(myPrefs.contains("user_id"))
					{
					// Rows are checked in the order courtesy, quality, timeline, overall, and only
					// the first row with no box checked gets a toast. A row can end up empty
					// because the listener ignores the event when the user unchecks the checked
					// box.
					if (courtesyCheckbox1.isChecked() || courtesyCheckbox2.isChecked() || courtesyCheckbox3.isChecked()||
							courtesyCheckbox4.isChecked() || courtesyCheckbox5.isChecked())
					{
						if (qualityCheckbox1.isChecked() || qualityCheckbox2.isChecked() ||
								qualityCheckbox3.isChecked() || qualityCheckbox4.isChecked() || qualityCheckbox5.isChecked())
						{
							if (timelineCheckbox1.isChecked() || timelineCheckbox2.isChecked() || timelineCheckbox3.isChecked() ||
									timelineCheckbox4.isChecked() || timelineCheckbox5.isChecked())
							{
								if (checkbox1.isChecked() || checkbox2.isChecked() || checkbox3.isChecked() ||
										checkbox4.isChecked() ||checkbox5.isChecked())
								{
									// The call runs asynchronously; its reply reaches this screen
									// through FeedbackReceiver and processResult.
									new callAPI(context).execute(jObjectData.toString());
								}
								else
								{
									errorTxt = getResources().getString(R.string.please_check_select)+
										" "+getResources().getString(R.string.overall_rating);
									new DoToast(getBaseContext(), errorTxt, 2000);
								}
							}
							else
							{
								errorTxt = getResources().getString(R.string.please_check_select)+
										" "+getResources().getString(R.string.timeline_rating);
								new DoToast(getBaseContext(), errorTxt, 2000);
							}
						}
						else
						{
							errorTxt = getResources().getString(R.string.please_check_select)+
									" "+getResources().getString(R.string.quality_rating);
							new DoToast(getBaseContext(), errorTxt, 2000);
						}
					}
					else
					{
						errorTxt = getResources().getString(R.string.please_check_select)+
								" "+getResources().getString(R.string.courtesy_rating);
						new DoToast(getBaseContext(), errorTxt, 2000);
					}
									
					}
				} else {
					new DoToast(getBaseContext(), errorTxt, 2000);
				}
			}
		});
		super.onResume();
	}
	
	/**
	 * Reads the reply string from the API_RESULT extra, parses it as JSON and reads resultCode as
	 * a string before turning it into an int. For example {"resultCode":"0"} opens the thank-you
	 * dialog, while any other code is logged and changes nothing on screen. A JSONException is
	 * printed and the form stays as it is.
	 */
	public void processResult(Intent intent)
	{
		String result=intent.getStringExtra(DealershipApplication.API_RESULT);

		Log.i("test", "Service onreceive: "+result);

		JSONObject jb;
		try {
			jb = new JSONObject(result);

			Log.i("test", "Service result code: "+Integer.parseInt(jb.getString("resultCode")));

			int responseCode=Integer.parseInt(jb.getString("resultCode"));
	     	
			switch(responseCode)
	        {
	        case SUCCESS:
	        	// The missing break only falls through to default's break, so the result is the
	        	// same.
	        	showThankyou();
	        default:
	        	break;
	        }

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog cannot be dismissed by back or by touching outside, so the user must pick a
	 * button. The positive button sets result code 32 for the caller before finishing; the
	 * negative button finishes without setting a result.
	 */
	private void showThankyou() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.thankyou));
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(getResources().getString(R.string.thankyou_feedback));
		helpBuilder.setPositiveButton(getResources().getString(R.string.back_to_feedback),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						setResult(32);
						finish();
					}
				});
		helpBuilder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}

	/**
	 * Updates the date we display in the TextView
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Checks the picked date against today's date in mYear, mMonth and mDay. A future date is
		// still shown and stored, but it sets validateServiceDate to 0 so sending is blocked until
		// an earlier date is picked. Today or any past date sets it back to 1. All three branches
		// build the display text and selectedDate the same way.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar calender = Calendar.getInstance();
			calender.set(year, monthOfYear, dayOfMonth);
			Log.i("test",
					"calender date" + year + "-" + monthOfYear + "-"
							+ dayOfMonth);
			// months is the picked month made one-based, and Mon is today's month on the same
			// scale, so both strings below use the same "d-M-yyyy" pattern.
			int months = monthOfYear + 1;
			int Mon = mMonth + 1;

			String Month;

			if (Mon <= 9) {
				Month = String.valueOf(Mon);
				Month = "0" + Month;
			} else {
				Month = String.valueOf(Mon);
			}
			System.out.println("MAX -   " + mDay + "-" + Mon + "-" + mYear);
			System.out.println("CUR -   " + dayOfMonth + "-" + months + "-"
					+ year);

			int minute;
			int sec;
			int hr;
			// The current clock time is appended to selectedDate without zero padding, so 9:05:07
			// becomes "9:5:7".
			minute = Calendar.getInstance().get(Calendar.MINUTE);
			sec = Calendar.getInstance().get(Calendar.SECOND);
			hr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			String Hour, Minutes, Seconds;
			Hour = String.valueOf(hr);
			Minutes = String.valueOf(minute);
			Seconds = String.valueOf(sec);
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

			try {

				// Both strings parse to midnight of their day, so comparing them with after
				// depends only on the calendar day and not on the time of the pick.
				Date Max = sdf
						.parse(String.valueOf(mDay) + "-" + String.valueOf(Mon)
								+ "-" + String.valueOf(mYear));
				Date current = sdf.parse(String.valueOf(dayOfMonth) + "-"
						+ String.valueOf(months) + "-" + String.valueOf(year));
				// Equal strings mean the picked day is today; this is decided before the after
				// test.
				if (((String.valueOf(mDay) + "-" + String.valueOf(Mon) + "-" + String
						.valueOf(mYear)).equals((String.valueOf(dayOfMonth)
						+ "-" + String.valueOf(months) + "-" + String
						.valueOf(year))))) {
					System.out.println("EQUALS");
					validateServiceDate = 1;
					showDate.setText(new StringBuilder().append(monthOfYear + 1)
							.append("-").append(dayOfMonth).append("-")
							.append(year).append(" "));
					// monthOfYear 2, dayOfMonth 5 and a clock of 9:05:07 give "3-5-<year> 9:5:7",
					// with a space before the time.
					selectedDate = new StringBuilder()
							.append(monthOfYear + 1).append("-")
							.append(dayOfMonth).append("-").append(year)
							.append(" ").toString()
							+ Hour + ":" + Minutes + ":" + Seconds;
				} else if (current.after(Max)) {
					// a date after today is not accepted
					validateServiceDate = 0;
					showDate.setText(new StringBuilder().append(monthOfYear + 1)
							.append("-").append(dayOfMonth).append("-")
							.append(year).append(" "));

					selectedDate = new StringBuilder()
							.append(monthOfYear + 1).append("-")
							.append(dayOfMonth).append("-").append(year)
							.append(" ").toString()
							+ Hour + ":" + Minutes + ":" + Seconds;
				} else {
					// Reached for any day before today.
					validateServiceDate = 1;
					showDate.setText(new StringBuilder().append(monthOfYear + 1)
							.append("-").append(dayOfMonth).append("-")
							.append(year).append(" "));
					selectedDate = new StringBuilder()
							.append(monthOfYear + 1).append("-")
							.append(dayOfMonth).append("-").append(year)
							.append(" ").toString()
							+ Hour + ":" + Minutes + ":" + Seconds;

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Makes each row of five boxes behave like a radio group. Checking a box writes its position
	 * (0 to 4) into that row's rate slot and unchecks the other four.
	 */
	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Only checking events are handled. The setChecked(false) calls on the other boxes
			// re-enter this method with isChecked false and are ignored, and setChecked(true) on
			// the box already checked fires no further event.
			Log.i("Checked ID ", buttonView.getId() + "");
			if (isChecked)
				switch (buttonView.getId()) {
				case R.id.checkBox1:
					Log.i("CB 1", "CB 1");
					// rate[3] is the overall row, sent as "overall".
					rate[3] = 0;
					checkbox1.setChecked(true);
					checkbox2.setChecked(false);
					checkbox3.setChecked(false);
					checkbox4.setChecked(false);
					checkbox5.setChecked(false);
					break;

				case R.id.checkBox2:
					Log.i("CB 2", "CB 2");
					rate[3] = 1;
					checkbox1.setChecked(false);
					checkbox2.setChecked(true);
					checkbox3.setChecked(false);
					checkbox4.setChecked(false);
					checkbox5.setChecked(false);
					break;

				case R.id.checkBox3:
					Log.i("CB 3", "CB 3");
					rate[3] = 2;
					checkbox1.setChecked(false);
					checkbox2.setChecked(false);
					checkbox3.setChecked(true);
					checkbox4.setChecked(false);
					checkbox5.setChecked(false);
					break;

				case R.id.checkBox4:
					Log.i("CB 4", "CB 4");
					rate[3] = 3;
					checkbox1.setChecked(false);
					checkbox2.setChecked(false);
					checkbox3.setChecked(false);
					checkbox4.setChecked(true);
					checkbox5.setChecked(false);
					break;

				case R.id.checkBox5:
					Log.i("CB 5", "CB 5");
					rate[3] = 4;
					checkbox1.setChecked(false);
					checkbox2.setChecked(false);
					checkbox3.setChecked(false);
					checkbox4.setChecked(false);
					checkbox5.setChecked(true);
					break;

				case R.id.courtesyCheckBox1:
					Log.i("CCB 1", "CCB 1");
					// rate[0] is the courtesy row, sent as "courtesy".
					rate[0] = 0;

					courtesyCheckbox1.setChecked(true);
					courtesyCheckbox2.setChecked(false);
					courtesyCheckbox3.setChecked(false);
					courtesyCheckbox4.setChecked(false);
					courtesyCheckbox5.setChecked(false);
					break;

				case R.id.courtesyCheckBox2:
					Log.i("CCB 2", "CCB 2");
					rate[0] = 1;
					courtesyCheckbox1.setChecked(false);
					courtesyCheckbox2.setChecked(true);
					courtesyCheckbox3.setChecked(false);
					courtesyCheckbox4.setChecked(false);
					courtesyCheckbox5.setChecked(false);
					break;

				case R.id.courtesyCheckBox3:
					Log.i("CCB 3", "CCB 3");
					rate[0] = 2;
					courtesyCheckbox1.setChecked(false);
					courtesyCheckbox2.setChecked(false);
					courtesyCheckbox3.setChecked(true);
					courtesyCheckbox4.setChecked(false);
					courtesyCheckbox5.setChecked(false);
					break;

				case R.id.courtesyCheckBox4:
					Log.i("CCB 4", "CCB 4");
					rate[0] = 3;
					courtesyCheckbox1.setChecked(false);
					courtesyCheckbox2.setChecked(false);
					courtesyCheckbox3.setChecked(false);
					courtesyCheckbox4.setChecked(true);
					courtesyCheckbox5.setChecked(false);
					break;

				case R.id.courtesyCheckBox5:
					Log.i("CCB 5", "CCB 5");
					rate[0] = 4;
					courtesyCheckbox1.setChecked(false);
					courtesyCheckbox2.setChecked(false);
					courtesyCheckbox3.setChecked(false);
					courtesyCheckbox4.setChecked(false);
					courtesyCheckbox5.setChecked(true);
					break;

				case R.id.qualityCheckBox1:
					Log.i("QA 1", "QA 1");
					// rate[1] is the quality row, sent as "quality".
					rate[1] = 0;
					qualityCheckbox1.setChecked(true);
					qualityCheckbox2.setChecked(false);
					qualityCheckbox3.setChecked(false);
					qualityCheckbox4.setChecked(false);
					qualityCheckbox5.setChecked(false);
					break;

				case R.id.qualityCheckBox2:
					Log.i("QA 2", "QA 2");
					rate[1] = 1;
					qualityCheckbox1.setChecked(false);
					qualityCheckbox2.setChecked(true);
					qualityCheckbox3.setChecked(false);
					qualityCheckbox4.setChecked(false);
					qualityCheckbox5.setChecked(false);
					break;

				case R.id.qualityCheckBox3:
					Log.i("QA 3", "QA 3");
					rate[1] = 2;
					qualityCheckbox1.setChecked(false);
					qualityCheckbox2.setChecked(false);
					qualityCheckbox3.setChecked(true);
					qualityCheckbox4.setChecked(false);
					qualityCheckbox5.setChecked(false);
					break;

				case R.id.qualityCheckBox4:
					Log.i("QA 4", "QA 4");
					rate[1] = 3;
					qualityCheckbox1.setChecked(false);
					qualityCheckbox2.setChecked(false);
					qualityCheckbox3.setChecked(false);
					qualityCheckbox4.setChecked(true);
					qualityCheckbox5.setChecked(false);
					break;

				case R.id.qualityCheckBox5:
					Log.i("QA 5", "QA 5");
					rate[1] = 4;
					qualityCheckbox1.setChecked(false);
					qualityCheckbox2.setChecked(false);
					qualityCheckbox3.setChecked(false);
					qualityCheckbox4.setChecked(false);
					qualityCheckbox5.setChecked(true);
					break;

				case R.id.timelineCheckBox1:
					Log.i("TL 1", "TL 1");
					// rate[2] is the timeline row, sent as "timeline".
					rate[2] = 0;
					timelineCheckbox1.setChecked(true);
					timelineCheckbox2.setChecked(false);
					timelineCheckbox3.setChecked(false);
					timelineCheckbox4.setChecked(false);
					timelineCheckbox5.setChecked(false);
					break;

				case R.id.timelineCheckBox2:
					Log.i("TL 2", "TL 2");
					rate[2] = 1;
					timelineCheckbox1.setChecked(false);
					timelineCheckbox2.setChecked(true);
					timelineCheckbox3.setChecked(false);
					timelineCheckbox4.setChecked(false);
					timelineCheckbox5.setChecked(false);
					break;

				case R.id.timelineCheckBox3:
					Log.i("TL 3", "TL 3");
					rate[2] = 2;
					timelineCheckbox1.setChecked(false);
					timelineCheckbox2.setChecked(false);
					timelineCheckbox3.setChecked(true);
					timelineCheckbox4.setChecked(false);
					timelineCheckbox5.setChecked(false);
					break;

				case R.id.timelineCheckBox4:
					Log.i("TL 4", "TL 4");
					rate[2] = 3;
					timelineCheckbox1.setChecked(false);
					timelineCheckbox2.setChecked(false);
					timelineCheckbox3.setChecked(false);
					timelineCheckbox4.setChecked(true);
					timelineCheckbox5.setChecked(false);
					break;

				case R.id.timelineCheckBox5:
					Log.i("TL 5", "TL 5");
					rate[2] = 4;
					timelineCheckbox1.setChecked(false);
					timelineCheckbox2.setChecked(false);
					timelineCheckbox3.setChecked(false);
					timelineCheckbox4.setChecked(false);
					timelineCheckbox5.setChecked(true);
					break;

				default:
					// Reached when a box is checked whose id is not in the four rows; nothing
					// changes.
					Log.d("Not Matching::", ":::");
					break;
				}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	/**
	 * Used only for the starting date. Unlike onDateSet it adds no time part, so with month index
	 * 2 and day 5 selectedDate is "3-5-<year> " with a trailing space.
	 */
	private void updateDateDisplay() {
		showDate.setText(new StringBuilder().append(mMonth + 1).append("-")
				.append(mDay).append("-").append(mYear).append(" "));
		selectedDate = String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay)
				+ "-" + String.valueOf(mYear) + " ";
	}

	/**
	 * Builds the spinner entries from the stored vehicle profiles, with a placeholder at position
	 * 0 and then one "Vehicle #n - model" label per row. posId is filled so that a spinner
	 * position maps to the matching row's _id.
	 */
	public void addItemsOnVehicle() {
		List<String> list = new ArrayList<String>();

		cur = dataHelper.getVehicleProfile(database);
		// One extra slot keeps posId aligned with the list. Slot 0 stays null for the placeholder,
		// and the send handler rejects position 0 before it ever reads posId.
		posId = new String[cur.getCount() + 1];
		Log.i("test", "Service: Count: " + cur.getCount());
		list.add(getResources().getString(R.string.select_vehicle));
		for (int i = 0; i < cur.getCount(); i++) {
			// The cursor is read in order, so the i-th row fills list entry i + 1 and posId[i +
			// 1].
			if (cur.moveToNext()){
				list.add(getResources().getString(R.string.vehicle) + " #" + (i + 1) + " "
						+ "- "
						+ cur.getString(cur.getColumnIndex("model")));
				posId[i + 1] = cur.getLong(cur.getColumnIndex("_id")) + "";
			}
		}
		// The cursor is closed here because all of its data has been copied into list and posId.
		cur.close();
		
		vehicleAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		vehicleAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicle.setAdapter(vehicleAdapter);
	}

	/**
	 * Builds "Vehicle #n" labels with no placeholder, so here posId index i equals list index i.
	 * It writes the same posId that addItemsOnVehicle fills with a one-slot offset, so the last of
	 * the two to run decides the layout the send handler reads. serviceAdapter is not attached to
	 * any view in this class.
	 */
	public void addItemsOnService() {
		List<String> list = new ArrayList<String>();

		cur = dataHelper.getVehicleProfile(database);
		posId = new String[cur.getCount()];
		Log.i("test", "Service: Count: " + cur.getCount());

		for (int i = 0; i < cur.getCount(); i++) {
			if (cur.moveToNext()){
				list.add(getResources().getString(R.string.vehicle) + " #" + (i+1));
				posId[i] = cur.getLong(cur.getColumnIndex("_id")) + "";
			}
		}
		serviceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		serviceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

		@Override
		protected void onDestroy() {
			// Pairs with the registerReceiver call in onCreate, so replies that arrive after the
			// screen is gone are not delivered here.
			unregisterReceiver(feedbackreceiver);
			super.onDestroy();
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.back:
				// Back returns RESULT_CANCELED and home RESULT_OK, so the caller can tell them apart.
				setResult(RESULT_CANCELED);
				onBackPressed();
				
				break;
				
			case R.id.home:
				setResult(RESULT_OK);
				finish();
				break;
			}
			
		}
}
