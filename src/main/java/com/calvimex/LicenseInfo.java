/*
 * Edits one driver license plate entry. onCreate reads the plate text, title text, row id, expiry
 * and a visible flag from the launching Intent, fills the form, and wires the save, delete,
 * calendar and navigation buttons. The expiry field cannot be typed into; both it and the calendar
 * button open a date picker whose listener writes the chosen date back into the field. Save needs
 * both fields filled, packs them with the row id into a Bundle and passes it to the database
 * helper, updating when visible is true and inserting otherwise. Delete asks for confirmation and
 * removes the entry matching the plate text received at launch.
 */
package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.StringOperations;
import com.widget.Validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the click listener only for the back and home buttons; every other control gets its own
 * anonymous listener.
 */
public class LicenseInfo extends Activity implements OnClickListener {

	private static final int DATE_DIALOG_ID = 0;

	Button back, home, save, deletebutton, calendarbutton;
	RelativeLayout header;
	LinearLayout lineardelete, delete;
	EditText license_plate, license_exp_date, one, two;
	TextView title;
	Context context;

	private DatabaseHelper dataHelper;
	private SQLiteDatabase database;
	Cursor cur;
	Bundle data;
	Validate validate;
	boolean update = false;
	Boolean result, pushNoti;
	IntentFilter intentFilter;
	/**
	 * info_values is the plate text from the caller; it prefills the plate field and is also the
	 * value deletion matches on, so edits typed into the field do not change which entry is
	 * deleted.
	 */
	String info_values = "", registration_ids;
	/**
	 * Comes from the Intent extra of the same name; true shows the delete row and makes save
	 * update the existing entry instead of inserting a new one.
	 */
	boolean visible = false;
	int pushNotiFlag;
	/**
	 * The value "Nill" means no date is stored, and the field is then left blank.
	 */
	String expiryDate = "";
	DealershipApplication application;
	String insertId = "", heading = "";

	private ExceptionHandler miCrashHandler;
	private Intent miIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.license_info);
		calendarbutton = (Button) findViewById(R.id.calendar_button_licenseinfo);
		application = (DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		lineardelete = (LinearLayout) findViewById(R.id.lineardelete);
		title = (TextView) findViewById(R.id.title);
		save = (Button) findViewById(R.id.submitlicense);

		delete = (LinearLayout) findViewById(R.id.lineardelete);
		deletebutton = (Button) findViewById(R.id.driverdelete);

		miIntent = getIntent(); // gets the previously created intent

		// The three extras must all be present or none of the fields are read, so the defaults
		// stay: visible remains false and the screen behaves as an add form. The "expiry" extra is
		// not part of this check.
		if (miIntent.hasExtra("heading")
				&& miIntent.hasExtra("insertId")
				&& miIntent.hasExtra("info_values")) {

			info_values = miIntent.getStringExtra("info_values");
			visible = miIntent.getBooleanExtra("visible", false);
			heading = miIntent.getStringExtra("heading");
			insertId = miIntent.getStringExtra("insertId");
			expiryDate = miIntent.getStringExtra("expiry");

		}

		miCrashHandler = new ExceptionHandler(this);
		// Sets the process-wide default handler, replacing any earlier one, for every thread that
		// has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		Log.d("License Info:::::", "Heading:::::" + heading);

		// The caller sends the text "null" for a new entry. When the extras are absent heading is
		// empty, which does not equal "null", so the title reads "License Plate #" with nothing
		// after it.
		if (heading.equals("null")) {
			title.setText("  Add New License Plate");

		} else {

			title.setText("License Plate #" + heading);
		}

		// Back and home appear only when the screen is not launched as the initial screen; their
		// clicks go to onClick at the end of the class.
		if (!this.getIntent().getBooleanExtra("initial_screen", false)) {

			home = (Button) findViewById(R.id.home);
			home.setVisibility(View.VISIBLE);
			home.setOnClickListener(this);

			back = (Button) findViewById(R.id.back);
			back.setVisibility(View.VISIBLE);
			back.setText(getResources().getString(R.string.back));
			back.setOnClickListener(this);
			application.changeTypeface(back);

		}

		header.setBackgroundResource(R.drawable.settings_top_bg);
		application.changeTypeface(title);

		context = this;
		validate = new Validate();
		data = new Bundle();

		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);

		if (visible) {

			lineardelete.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);

		} else {

			lineardelete.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}

		license_plate = (EditText) findViewById(R.id.driver_license);

		license_plate.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		license_exp_date = (EditText) findViewById(R.id.license_expiry_date);
		// With no key listener the field takes no typing, so its text comes only from the expiry
		// extra or the date picker.
		license_exp_date.setKeyListener(null);

		license_exp_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(license_exp_date.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		license_plate.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		strop = new StringOperations();

		cur = dataHelper.getDriverLicenseList(database);

		Log.d("License Infor:::::", "Insert ID::::::" + insertId);
		Log.i("Coursor ID:::::", "IDDDDD::::Matched:::");

		// A caller with no stored date sends "Nill", and the field then stays empty.
		if (!expiryDate.equals("Nill")) {

			license_exp_date.setText(expiryDate);
		}

		license_plate.setText(info_values);

		calendarbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID);
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The plate is checked first, so an empty plate reports only the plate message
				// even when the date is also empty. The text is not trimmed, so spaces count as
				// content.
				if (license_plate.getText()
						.toString().length() > 0) {
					if (license_exp_date.getText().toString().length() > 0) {

						data.putString("driver_license",
								license_plate.getText().toString());
						data.putString("driver_exp_date",
								license_exp_date.getText().toString());
						data.putString("id",insertId);

						Log.i("License Infro:::::",
								"Checked Status::::" + visible);
						if (visible) {

							System.out.println("RRRR");

							dataHelper.updateDriverLicense(database, data);

						} else {

							dataHelper.insertDriverLicense(database, data);
						}
						new DoToast(getBaseContext(), getResources().getString(R.string.saved_success), 2000);
						// No result is set before finishing, so the caller receives
						// RESULT_CANCELED after a save.
						finish();

					} else {
						new DoToast(LicenseInfo.this.getBaseContext(), "Enter License Plate Expiration",2000);

					}

				} else {
					new DoToast(LicenseInfo.this.getBaseContext(), "Enter License Plate #",2000);
				}
			}
		});
		deletebutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				openDialog();
			}
		});

	}

	protected void openDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle("Are you sure, you want to delete this License plate: "+info_values+"?");
		alertDialogBuilder.setPositiveButton("Yes",
		  new DialogInterface.OnClickListener() {

		     @Override
		     public void onClick(DialogInterface dialog,int id) {
		    	 // Matches on the plate text received at launch, not on insertId or on the current
		    	 // field text.
		    	 dataHelper.deleteDriverLicenseByValue(database,
							info_values + "");

				dialog.dismiss();
				finish();
		     }

		  });

		alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		    }
		 });

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// For a managed dialog Android calls this only the first time an id is shown and reuses
		// the dialog afterwards, so the picker starts on today's date at first display and later
		// reopens at its last setting.
		switch (id) {
		case DATE_DIALOG_ID:
			// date picker dialog

			Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);
			int mMonth = c.get(Calendar.MONTH);
			int mDay = c.get(Calendar.DAY_OF_MONTH);

			return new DatePickerDialog(this, datePickerListener, mYear,
					mMonth, mDay);
		}
		return null;
	}

	StringOperations strop;

	public static final int SUCCESS = 0;
	public static final int UNDEFINED_ERROR = 1;
	public static final int DATABASE_ERROR = 2;
	public static final int WEBSERVICE_ERROR = 3;
	public static final int INVALID_USERNAME = 4;
	public static final int INVALID_PASSWORD = 5;
	static int imeOptions = 0;

	/**
	 * The picker's month is zero-based, hence the +1: month 0, day 7, year Y becomes "1-7-Y ",
	 * month first, with no zero padding and a trailing space.
	 */
	public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			license_exp_date.setText((selectedMonth + 1) + "-" + selectedDay + "-" + selectedYear
					+ " ");

		}
	};

	@Override
	protected void onDestroy() {


		super.onDestroy();
	}

	/**
	 * Returns false only when SimpleDateFormat cannot parse the text in day-month-year order; the
	 * formatter is lenient by default, and parse may stop before the end of the text.
	 */
	public boolean validateDate(String inDate) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

		try {
			dateFormat.parse(inDate);
		} catch (ParseException pe) {
			return false;
		}
		return true;
	}

	/**
	 * Back reports RESULT_CANCELED and home reports RESULT_OK before closing, so the caller can
	 * tell the two exits apart.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back:

			setResult(RESULT_CANCELED);
			finish();
			break;

		case R.id.home:

			setResult(RESULT_OK);
			finish();
			break;

		}
	}
}
