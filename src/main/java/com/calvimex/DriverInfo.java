/*
 * Lists up to three stored driver licenses and lets the user open one, change the number-plate
 * settings, or add a new license. onResume queries the database each time and fills three parallel
 * lists, then shows one row per license, with an add row while fewer than three exist. Row clicks
 * pass the matching plate, id and expiry to LicenseInfo. The add row passes a time-of-day number
 * as a new id instead. A RESULT_OK from any child launched with code 111 is passed on, and this
 * screen closes too.
 */
package com.calvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class DriverInfo extends Activity implements View.OnClickListener {
	Button home,back;
	/**
	 * listRL01 to listRL03 each show one stored license, and listRL1 starts a new entry; which of
	 * them are visible is decided in onResume.
	 */
	RelativeLayout listRL,listRL1,listRL01,listRL02,listRL03,header;
	TextView title,first,second,third;
	private ExceptionHandler miCrashHandler;
	Context context;
	private DatabaseHelper dataHelper;
	private SQLiteDatabase database;
	Cursor cur;
	/**
	 * Parallel lists: the same index holds the plate, row id and expiry date of one cursor row, in
	 * cursor order.
	 */
	ArrayList<String> licensePlateNo,licenseID,licenseExpiry;
	SharedPreferences myPrefs;
	/**
	 * Used only by the listRL branch of onClick, which writes prefs before Numberplate starts.
	 */
	SharedPreferences.Editor prefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_info);
		title = (TextView)findViewById(R.id.title);
		title.setText(getResources().getString(R.string.driver_info));
		
		miCrashHandler= new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler( miCrashHandler ); 
		
		myPrefs = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		
		licensePlateNo = new ArrayList<String>();
		licenseID = new ArrayList<String>();
		licenseExpiry = new ArrayList<String>();
		header = (RelativeLayout)findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		
		listRL = (RelativeLayout)findViewById(R.id.listRL);
		listRL.setVisibility(View.VISIBLE);
		
		listRL1 = (RelativeLayout)findViewById(R.id.listRL1);
		listRL1.setVisibility(View.VISIBLE);
				
		listRL01 = (RelativeLayout)findViewById(R.id.listRL01);
		listRL02 = (RelativeLayout)findViewById(R.id.listRL02);
		listRL03 = (RelativeLayout)findViewById(R.id.listRL03);
		
		first = (TextView)findViewById(R.id.first);
		second = (TextView)findViewById(R.id.second);
		third = (TextView)findViewById(R.id.third);	
		
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		
		listRL01.setOnClickListener(this);
	listRL02.setOnClickListener(this);
	listRL03.setOnClickListener(this);
    
    context = this;
    database = DealershipApplication.openDb(context);
	dataHelper = DealershipApplication.getDatabaseHelper(context);

	myPrefs=getSharedPreferences("com.calvimex", MODE_PRIVATE);
	
	
	listRL.setOnClickListener(this);
	listRL1.setOnClickListener(this);
		
	}
	/**
	 * Runs after onCreate and every time a child returns, so the rows show changes made in
	 * LicenseInfo.
	 */
	protected void onResume() 	{ 
		
		super.onResume();
		
		
		cur = dataHelper.getDriverLicenseList(database);

		Log.i("Driver Info", "Cursor count: " + cur.getCount());
		
		
		// Cleared before filling so resumes don't add duplicate entries and the indexes stay lined
		// up with the rows.
		licensePlateNo.clear();
		licenseID.clear();
		licenseExpiry.clear();
		
		
		// Any count outside 1 to 3 goes to the else branch; for example 0 or 4 licenses hide all
		// three rows and show only the add row.
		if (cur.getCount() > 0 && cur.getCount()<= 3) {
			
						
			// A new cursor sits before its first row, so moveToNext visits every row once.
			while (cur.moveToNext()) {
				Log.i("Driver Infor",
						"Driver license::::"
								+ cur.getString(
										cur.getColumnIndex("driver_license"))
										.toString());
				licensePlateNo.add(cur
						.getString(cur
								.getColumnIndex("driver_license")));
			
				
				licenseID.add(cur
						.getString(cur
								.getColumnIndex("id")));
				
			
				licenseExpiry.add(cur.getString(cur.getColumnIndex("driver_expirydate")));
				
				Log.d("Driver Infor:::::","Cursor ID::::"+cur.getString(cur.getColumnIndex("id")));
			}
			
			if(cur.getCount()==1){
			listRL01.setVisibility(View.VISIBLE);
			first.setText("License Plate #1- "+licensePlateNo.get(0));
			listRL02.setVisibility(View.GONE);
			listRL03.setVisibility(View.GONE);
			listRL1.setVisibility(View.VISIBLE);
			
						
			}else if(cur.getCount()==2){
				
				first.setText("License Plate #1- "+licensePlateNo.get(0));
				second.setText("License Plate #2- "+licensePlateNo.get(1));
				listRL01.setVisibility(View.VISIBLE);
				listRL02.setVisibility(View.VISIBLE);
				listRL03.setVisibility(View.GONE);
				listRL1.setVisibility(View.VISIBLE);
				
				
			}else if(cur.getCount()==3){
				
				first.setText("License Plate #1- "+licensePlateNo.get(0));
				second.setText("License Plate #2- "+licensePlateNo.get(1));
				third.setText("License Plate #3- "+licensePlateNo.get(2));
				listRL01.setVisibility(View.VISIBLE);
				listRL02.setVisibility(View.VISIBLE);
				listRL03.setVisibility(View.VISIBLE);
				// With three licenses the add row is hidden, so at most three are created from
				// this screen.
				listRL1.setVisibility(View.GONE);
				

			}
			
			}else{
			
			listRL01.setVisibility(View.GONE);
			listRL02.setVisibility(View.GONE);
			listRL03.setVisibility(View.GONE);
			listRL1.setVisibility(View.VISIBLE);
			
			}
			// The lists keep their values after the cursor is closed, so onClick can still read
			// them.
			cur.close();
		}
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		
		case R.id.listRL:
			Intent numberplate = new Intent(this, Numberplate.class);
			prefsEditor.putBoolean("visible", false);
			prefsEditor.putString("heading", "License Info");
			// commit writes synchronously, so the two values are stored before Numberplate is
			// started.
			prefsEditor.commit();
			startActivityForResult(numberplate, 111);
			break;
			
			
		case R.id.listRL01:
		
		Intent listOneIntent = new Intent(this,LicenseInfo.class);
		// Index 0 exists whenever this row is visible, and GONE views get no clicks; the same
		// holds for indexes 1 and 2 below.
		listOneIntent.putExtra("info_values", licensePlateNo.get(0));
        // heading carries the row's position as a string, "1" to "3".
        listOneIntent.putExtra("heading", "1");
        listOneIntent.putExtra("insertId",licenseID.get(0));
        listOneIntent.putExtra("expiry",licenseExpiry.get(0));
        listOneIntent.putExtra("visible",true);
		startActivityForResult(listOneIntent, 111);
	
	break;
		
	case R.id.listRL02:
		
		Intent listTwoIntent = new Intent(this,LicenseInfo.class);
		listTwoIntent.putExtra("info_values", licensePlateNo.get(1));
        listTwoIntent.putExtra("heading", "2");
        listTwoIntent.putExtra("insertId",licenseID.get(1));
        listTwoIntent.putExtra("expiry",licenseExpiry.get(1));
        listTwoIntent.putExtra("visible",true);
		startActivityForResult(listTwoIntent, 111);
		
	break;
		
		
	case R.id.listRL03:
		
		Intent listThreeIntent = new Intent(this,LicenseInfo.class);
		listThreeIntent.putExtra("info_values", licensePlateNo.get(2));
		listThreeIntent.putExtra("insertId",licenseID.get(2));
        listThreeIntent.putExtra("expiry",licenseExpiry.get(2));
		listThreeIntent.putExtra("heading", "3");
		listThreeIntent.putExtra("visible",true);
		startActivityForResult(listThreeIntent, 111);
		
	break;
		
		
	case R.id.listRL1:
		
		// license_plate must be non-empty (default "") before a new license can be added;
		// otherwise a toast asks for it.
		String chk = myPrefs.getString("license_plate", "");
		
	    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	    int minute = Calendar.getInstance().get(Calendar.MINUTE);
	    int second = Calendar.getInstance().get(Calendar.SECOND);
	    
		    String Hour = String.valueOf(hour);
		    Log.d("Driver Infor:::::","Hour"+Hour);
		    String Minute = String.format("%02d", minute);
		    Log.d("Driver Infor:::::","Minute  "+Minute);
		    String Second = String.format("%02d", second);
		    Log.d("Driver Infor:::::","Second  "+Second);
		    
		    // Minutes and seconds are zero-padded, e.g. 9:05:07 gives "90507" and 14:30:45 gives
		    // 143045, so different times of day give different ids.
		    String filename = Hour+Minute+Second;
		    // The largest possible value, 235959 at 23:59:59, fits in an int; hours before 10 give
		    // five digits or fewer, for example 9:05:07 gives 90507.
		    int total = Integer.parseInt(filename);
		
			if (chk.length() > 0) {
				
				Intent licenseinfo = new Intent(this,LicenseInfo.class);
				cur=dataHelper.getDriverLicenseList(database);
				licenseinfo.putExtra("info_values","");
		        // These fixed values, with visible false, set the new-entry launch apart from the
		        // row launches, which pass a numeric heading, a stored expiry and visible true.
		        licenseinfo.putExtra("heading","null");
		        licenseinfo.putExtra("expiry","Nill");
		        licenseinfo.putExtra("visible",false);
		        licenseinfo.putExtra("insertId",total+""); 
		        startActivityForResult(licenseinfo, 111);
				
		} else {
			new DoToast(
					getBaseContext(),
					"Welcome! Please create your License Info in order to continue", 5000);
		}
			break;
		
		
	case R.id.back:
		// Back returns RESULT_CANCELED so it closes only this screen, while home returns
		// RESULT_OK.
		setResult(RESULT_CANCELED);
		finish();
		break;
		
	case R.id.home:
		setResult(RESULT_OK);
		finish();
		break;
		
	}
}
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 111) {
			// Passes RESULT_OK on to this screen's caller before finishing, so every screen in the
			// chain opened with code 111 can close as well.
			if (resultCode == RESULT_OK) {
				Log.i("Deal List::::", "Inside on Activity Result::::");
				setResult(RESULT_OK);
				finish();
			}

		}

	}
	
	

}
