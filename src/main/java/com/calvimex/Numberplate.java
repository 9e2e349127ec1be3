/*
 * Edits the driver's licence number and expiry date kept in the com.calvimex shared preferences.
 * onCreate loads both fields from prefs. The expiry can be set only through a date picker, and
 * save writes both keys only when both are filled. Saving and back both finish with
 * RESULT_CANCELED, so only home returns RESULT_OK and closes the screens beneath.
 */
package com.calvimex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.util.Calendar;

/**
 * The driver's licence: its number, stored under prefs license_plate (which DriverInfo needs
 * before plates can be added), and its expiry date. DriverInfo hands the title over in prefs
 * heading.
 */
public class Numberplate extends Activity implements View.OnClickListener {
	RelativeLayout header;
	TextView title;
	Button back, home, save, calendar;
	EditText licence, expiry;
	SharedPreferences myPrefs;
	DealershipApplication application;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.number_plate);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		title = (TextView) findViewById(R.id.title);
		// The heading pref sets the title; without it the driver_license string is used.
		title.setText(myPrefs.getString("heading", getResources().getString(R.string.driver_license)));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title, back);

		licence = (EditText) findViewById(R.id.license_plate);
		licence.setText(myPrefs.getString("license_plate", ""));
		expiry = (EditText) findViewById(R.id.licensePlate1);
		// A null key listener blocks typing, so the expiry changes only through the picker opened
		// by tapping the field or the calendar button.
		expiry.setKeyListener(null);
		expiry.setText(myPrefs.getString("license_expiry", ""));
		expiry.setOnClickListener(this);
		calendar = (Button) findViewById(R.id.calendar_button_numberplate);
		calendar.setOnClickListener(this);
		save = (Button) findViewById(R.id.update_driver);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.licensePlate1:
		case R.id.calendar_button_numberplate:
			// The picker always opens on today's date, not on the expiry already shown.
			Calendar c = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months count from 0, hence month + 1: month 0 and day 9 are
					// written as 1-9- followed by the year.
					expiry.setText((month + 1) + "-" + day + "-" + year);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.update_driver:
			// Only the licence is trimmed, so whitespace alone counts as empty and the trimmed
			// text is what gets stored.
			if (TextUtils.isEmpty(licence.getText().toString().trim())) {
				new DoToast(getBaseContext(), "Enter Driver's License #", 2000);
			} else if (TextUtils.isEmpty(expiry.getText().toString())) {
				new DoToast(getBaseContext(), "Enter Driver's License Expiration", 2000);
			} else {
				// commit writes synchronously before the screen closes, so the caller reads the
				// new values at once.
				myPrefs.edit().putString("license_plate", licence.getText().toString().trim())
						.putString("license_expiry", expiry.getText().toString()).commit();
				new DoToast(getBaseContext(), getResources().getString(R.string.saved_success), 2000);
				// RESULT_CANCELED after saving keeps the caller open instead of closing the
				// screens back to home.
				setResult(RESULT_CANCELED);
				finish();
			}
			break;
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
