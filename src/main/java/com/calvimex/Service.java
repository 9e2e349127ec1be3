/*
 * Runs the screen where a signed-in user requests a service appointment by choosing a stored
 * vehicle, a date, a service type, an optional shuttle or rental location and extra notes.
 * onCreate wires the views, sets today's date and registers a broadcast receiver. onResume reloads
 * the vehicle list and user profile from the local database, prompts for a missing profile, and
 * installs the send handler. The send handler validates the input, builds a JSON request from the
 * form and the database cursors, and passes it to callAPI. A broadcast carrying the API result is
 * routed through ServiceReceiver to processResult, which shows a thank-you dialog when the result
 * code is zero.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.Validate;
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

public class Service extends Activity implements View.OnClickListener {
	/**
	 * Request id passed to showDialog when the date row is tapped and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
		
	SharedPreferences myPrefs;
	TextView welcome;
	Button back,home,send,feedback;
	Spinner vehicle;
	TextView title;
	RelativeLayout header,pickDate;
	LinearLayout locationlayout;
	TextView showDate;
	/**
	 * Chosen date as month-day-year with a trailing space, sent unchanged as AppointmentDate.
	 */
	String selectedDate;
	boolean locationcheck;
	/**
	 * 1 when the chosen date is today or later, 0 when it is in the past; the send handler refuses
	 * to send while it is 0.
	 */
	int validateServiceDate=1;
	/**
	 * mYear, mMonth and mDay hold today's date from onCreate; they are the picker's starting date
	 * and the lower bound for valid dates, and mMonth is zero-based.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	Calendar maxDate;
	
	CheckBox check_box1, check_box2;
	
   private ExceptionHandler miCrashHandler;
   private SQLiteDatabase database;
   private DatabaseHelper dataHelper;

	Validate validate;
	DealershipApplication application;
	Context context;
	
	/**
	 * Vehicle cursor rebuilt by addItemsOnVehicle; onResume reads its count, so that method must
	 * run before the check.
	 */
	Cursor cur;
	IntentFilter intentFilter ;
	ServiceReceiver servicereceiver;
	ArrayAdapter<String> vehicleAdapter;
	Cursor vehicleCursor;
	String userId;
	EditText service,instr,location_Val;
	/**
	 * Kept open after onResume so the send handler can read the name, phone and email columns when
	 * clicked.
	 */
	Cursor userCursor;
	
	/**
	 * Maps a spinner position to the vehicle _id as a string; index 0 is the prompt row and stays
	 * null.
	 */
	String[] posId;
	Boolean result;
	
	/**
	 * resultCode value in the API reply that leads to the thank-you dialog.
	 */
	public static final int SUCCESS = 0;
	public Service() {
		locationcheck=false;
	}

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // Always call the superclass method first

		setContentView(R.layout.service);

		// Installed as the default handler, so it receives uncaught exceptions from every thread
		// in the process.
		miCrashHandler = new ExceptionHandler(this);        
         Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
   		
		application=(DealershipApplication) getApplicationContext();
		header=(RelativeLayout) findViewById(R.id.mainheader);
		title=(TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.request_appointment));
		locationlayout=(LinearLayout) findViewById(R.id.locationlayout);
		location_Val=(EditText) findViewById(R.id.location_Val);
		locationlayout.setVisibility(View.GONE);
		home=(Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		back=(Button) findViewById(R.id.back);
		back.setText(getResources().getString(R.string.back));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		header.setBackgroundResource(R.drawable.top_bg_service);
		application.changeTypeface(title, back);
		
		context=this;
		validate=new Validate();
		database=DealershipApplication.openDb(context);
		dataHelper= DealershipApplication.getDatabaseHelper(context);
		myPrefs = getSharedPreferences("com.calvimex",MODE_PRIVATE);
		// May be null when no profile was saved; onResume reads it again.
		userId=myPrefs.getString("user_id", null);//userId from sharedprefrences.
		//Spinner: vehicle.
		vehicle=(Spinner) findViewById(R.id.vehicle);
		service=(EditText) findViewById(R.id.service);
		service.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
		location_Val.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
		welcome=(TextView) findViewById(R.id.welcome);
		instr=(EditText) findViewById(R.id.instr);
		instr.setImeOptions(EditorInfo.IME_ACTION_DONE);
		send=(Button) findViewById(R.id.send);
		feedback=(Button) findViewById(R.id.feedbackBtn);
		
		pickDate=(RelativeLayout) findViewById(R.id.pickDate);
		showDate=(TextView) findViewById(R.id.pickDateValue);
		
		check_box1 = (CheckBox) findViewById(R.id.service_checkBox1);
	    check_box2 = (CheckBox) findViewById(R.id.service_checkBox2);
		//initialize the check box listeners.
	    check_box1.setOnClickListener(this);
	    check_box2.setOnClickListener(this);
		pickDate.setOnClickListener(this);
		 //Date pickre
	    final Calendar c = Calendar.getInstance();
    	mYear=c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
	    mDay = c.get(Calendar.DAY_OF_MONTH);
	    System.out.println("DAY DAY : "+mDay);
	    maxDate=Calendar.getInstance();
	    //initializ datepicker
	updateDateDisplay();
	validateServiceDate=1;
    servicereceiver = new ServiceReceiver();
	// The filter's action is this class's fully qualified name, so only broadcasts with that
	// action reach processResult.
	intentFilter = new IntentFilter(getClass().getName());
	//registering the for intent filter
	registerReceiver(servicereceiver, intentFilter);
		
	  // Enter is consumed once the notes field shows five or more lines, which stops new lines
	  // being added; other keys and Enter below that count return false and are handled normally.
	  instr.setOnKeyListener(new View.OnKeyListener() {

          public boolean onKey(View v, int keyCode, KeyEvent event) {
              // swallow enter once the text has five or more lines
              if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
              int cnt=((EditText) v).getLineCount();
              	if(cnt>=5){
              		return true;
              	}
              	
              	
              }
              return false;
          }
      });
   
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id other than DATE_DIALOG_ID.
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker always opens on today's date from onCreate, not on the last selection.
			dialog = new DatePickerDialog(this,
					mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			Calendar newDate = Calendar.getInstance();
			newDate.set(year, monthOfYear, dayOfMonth);
			Log.i("test", "calender date" + year + "-" + monthOfYear + "-"
					+ dayOfMonth);
			// The picker's month is zero-based and is shifted for display; for example, 5 March
			// 2024 arrives as month 2 and is stored as "3-5-2024 ".
			monthOfYear=monthOfYear+1;
			int Mon=mMonth+1;
			//Past dates are marked as invalid here
			System.out.println( "MAX -   "+mDay+"-"+Mon+"-"+mYear);
			System.out.println( "CUR -   "+dayOfMonth+"-"+monthOfYear+"-"+year);
			// Parses unpadded numbers such as "5-3-2024" so the picked day and today can be
			// compared as Date values at midnight.
			SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
			try {
				Date Max=sdf1.parse(mDay+"-"+Mon+"-"+mYear);
				Date current=sdf1.parse(dayOfMonth+"-"+monthOfYear+"-"+year);
				// Same day as today is accepted directly.
				if((mDay+"-"+Mon+"-"+mYear).equals(dayOfMonth+"-"+monthOfYear+"-"+year)) {
					
					System.out.println("EQUALS");
					validateServiceDate=1;
					 showDate.setText(monthOfYear+"-"+dayOfMonth+"-"+year +" ");
					 selectedDate=monthOfYear+"-"+dayOfMonth+"-"+year +" ";
				}
				else {
					// A strictly earlier day marks the date invalid but still shows it, so the
					// user sees what was picked. With today 10-6-2024, picking 9-6-2024 sets 0 and
					// picking 11-6-2024 sets 1.
					if(current.before(Max)) {
						validateServiceDate=0;
						 showDate.setText(monthOfYear+"-"+dayOfMonth+"-"+year +" ");
						 selectedDate=monthOfYear+"-"+dayOfMonth+"-"+year +" ";
					}else {
						//condition is Current date and future dates.
						validateServiceDate=1;
						 showDate.setText(monthOfYear+"-"+dayOfMonth+"-"+year +" ");
						 selectedDate=monthOfYear+"-"+dayOfMonth+"-"+year +" ";
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		
		}
	};
	
private void updateDateDisplay() {
	
      // mMonth + 1 is integer addition because both operands are ints before the first string, so
      // June (mMonth 5) shows as "6-...".
      showDate.setText(mMonth + 1+"-"+mDay+"-"+mYear+" ");   
      selectedDate=mMonth + 1+"-"+mDay+"-"+mYear+" ";
     validateServiceDate=1;
			
}

@Override
    protected void onResume() {
		
		// Rebuilds cur and posId, which the vehicle-count check and the send handler both depend
		// on.
		addItemsOnVehicle();
	    addItemsOnService();
		
	    // Read again because a profile may have been created in UserProfile while this screen was
	    // paused.
	    myPrefs = getSharedPreferences("com.calvimex",MODE_PRIVATE);
		userId=myPrefs.getString("user_id", null);//userId from sharedprefrences.
		
	   
        
		if(userId==null){
			showPopUp(getResources().getString(R.string.dont_user_profile));

		}else{
			 // The previous cursor is closed before it is replaced, because onResume runs on every
			 // return to the screen.
			 if (userCursor != null) {
				 userCursor.close();
			 }
			 userCursor = dataHelper.getUserProfileById(database, userId);//gets details regarding intended user
			// Only the first matching row supplies the welcome name.
			if (userCursor.getCount() > 0 && userCursor.moveToNext()) {
							String username=userCursor.getString(userCursor.getColumnIndex("fname")); 
							welcome.setText(getResources().getString(R.string.welcome_back)+" "+ username+"!");
					}
		}
		
		// A user with no vehicles is offered the vehicle form; a missing user only gets the
		// profile prompt above.
		if((cur.getCount()==0) && (userId!=null)){
			showPopUp(getResources().getString(R.string.dont_vehicle_profile));
		}
		
		// A new listener replaces the old one on every resume; it reads userCursor, posId and the
		// form fields when clicked.
		send.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						String errorText = "";
						
					
						result=validate.validateField(DealershipApplication.VALIDATE_ALPHA_NUM, service.getText().toString());
						// Checks run in order vehicle, date, service type, location; only the
						// first failure produces the message.
						if(vehicle.getSelectedItemPosition() == 0){
							errorText=getResources().getString(R.string.please_check_select)+" "+getResources().getString(R.string.vehicle);
						}
						else if(validateServiceDate==0){
							errorText=" Select Valid Date ";
						}else if(TextUtils.isEmpty(service.getText().toString())|| result==false) {
							errorText=getResources().getString(R.string.please_check)+" "+getResources().getString(R.string.service_type);
						}
						else{
							// Either checkbox requires a non-empty location.
							if((check_box2.isChecked())){
								if(location_Val.length()==0){
									errorText=errorText+getResources().getString(R.string.please_check)+" "+getResources().getString(R.string.tolocation);
								}
							}else if(check_box1.isChecked()){
								
								if(location_Val.length()==0){
									errorText=errorText+getResources().getString(R.string.please_check)+" "+getResources().getString(R.string.tolocation);
								}
							}
							
						}
						
						// errorText keeps its initial empty literal only when no check assigned a
						// message.
						if(errorText == ""){
							JSONObject jObjectData=new JSONObject();
							try {
			        			//Setting up JsonObject
								jObjectData.put("webservice", DealershipApplication.SERVICE_REQUEST);
								jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
								jObjectData.put("userId", userId);				
								jObjectData.put("AppointmentFirstName", userCursor.getString(userCursor.getColumnIndex("fname")));
								jObjectData.put("AppointmentLastName", userCursor.getString(userCursor.getColumnIndex("lname")));
								jObjectData.put("AppointmentPhoneNumber", userCursor.getString(userCursor.getColumnIndex("phone")));
								jObjectData.put("AppointmentEmail", userCursor.getString(userCursor.getColumnIndex("email")));
								jObjectData.put("AppointmentService", service.getText().toString());
								// Defaults for no checkbox; the blocks below override them, and
								// because check_box2 is handled last it decides the values if both
								// are checked.
								jObjectData.put("CarRental",0);
					            jObjectData.put("RequireShuttle", 0);
					            jObjectData.put("location", location_Val.getText().toString());
								
									if(check_box1.isChecked()){
									 jObjectData.put("RequireShuttle", 1);
									 jObjectData.put("location", location_Val.getText().toString());
									 jObjectData.put("CarRental",0);
									}
								if(check_box2.isChecked()){
									 jObjectData.put("CarRental",1);
									 jObjectData.put("RequireShuttle", 0);
									 jObjectData.put("location", location_Val.getText().toString());
									}
							
								DateFormat sdf = new SimpleDateFormat("yyyy-dd-MM");
								  SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								    Date date = new Date();
								    sdf.parse(mYear+"-"+mDay+"-"+(mMonth+1)+" ");
								    jObjectData.put("AppointmentDate", selectedDate);
								// The selected spinner position indexes posId, whose string id is
								// parsed back to an int for the lookup.
								vehicleCursor = dataHelper.getVehicleProfileById(database, Integer.parseInt(posId[vehicle.getSelectedItemPosition()]));
				       			if (vehicleCursor.getCount() > 0 && vehicleCursor.moveToNext()) {
										jObjectData.put("AppointmentMake", vehicleCursor.getString(vehicleCursor.getColumnIndex("make")));
										jObjectData.put("AppointmentModel", vehicleCursor.getString(vehicleCursor.getColumnIndex("model")));
										jObjectData.put("AppointmentCarYear", vehicleCursor.getString(vehicleCursor.getColumnIndex("year")));		  
				       			}
				       			// Closed right after use, unlike userCursor, which is reused
				       			// across clicks.
				       			vehicleCursor.close();
								
				       			jObjectData.put("AppointmentAdditionalInfo", instr.getText().toString());
				       			
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// The request is sent only while the preferences still hold a user_id.
							if(myPrefs.contains("user_id")){//checks if SharedPreference has user_id data entered 
								//calling the API
								new callAPI(context).execute(jObjectData.toString());
							}
						} else {
							// Shows the first failing check's message through DoToast.
							new DoToast(getBaseContext(), errorText, 2000);
						}
					}
				});
		
		
		super.onResume();
    }

/**
 * Reads the API reply from the API_RESULT extra, parses resultCode from a string to an int, and
 * shows the thank-you dialog only for SUCCESS; other codes do nothing.
 */
public void processResult(Intent intent) {
	String result = intent.getStringExtra(DealershipApplication.API_RESULT);
	Log.i("test", "Service onreceive: " + result);
	try {
		JSONObject jb = new JSONObject(result);
		Log.i("test", "Service result code: " + Integer.parseInt(jb.getString("resultCode")));
		int responseCode=Integer.parseInt(jb.getString("resultCode"));
		switch(responseCode){
		case SUCCESS:
			showThankyou();
			 break;
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}

}
	
    /**
     * Builds the spinner list with a prompt at position 0 followed by one entry per vehicle row.
     * For two vehicles the list has three entries and posId has length 3, with posId[1] and
     * posId[2] holding their _id values.
     */
    public void addItemsOnVehicle() {
    	List<String> list = new ArrayList<String>(); //Vehicle Spinner Start//
    	if (cur != null) {
    		cur.close();
    	}
    	cur = dataHelper.getVehicleProfile(database);
    	posId = new String[cur.getCount()+1];
		Log.i("test", "Service: Count: "	+ cur.getCount());
		list.add(getResources().getString(R.string.select_vehicle));
		for (int i = 0; i < cur.getCount(); i++) {
			if (cur.moveToNext()) {
				list.add(getResources().getString(R.string.vehicle) + " #" + (i+1)+ " - "
						+ cur.getString(cur.getColumnIndex("model")));
				posId[(i+1)] = ""+ cur.getLong(cur.getColumnIndex("_id"));
			}
		}
		vehicleAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		vehicleAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicle.setAdapter(vehicleAdapter); //Vehicle Spinner End//
	}
    
   public void addItemsOnService(){}
	/**
	 * Shows a dialog that cannot be dismissed and has two choices. Create opens UserProfile when
	 * there is no user, otherwise VehicleProfileForm, both with request code 111. Cancel closes
	 * this screen.
	 */
	private void showPopUp(String title) {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.welcome));// title
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(title);// message
		helpBuilder.setPositiveButton(getResources().getString(R.string.create_now),new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,int which) {
				
										if(userId==null){
											Intent getResolve = new Intent(getBaseContext(),UserProfile.class);
							       			startActivityForResult(getResolve,111);
										} else {
											DealershipApplication.setVehiclePath("");
											Intent getResolve = new Intent(getBaseContext(),VehicleProfileForm.class);
							       			startActivityForResult(getResolve,111);
										}
							       			
				
							       			}
											
										
		});

		// Cancel button
		helpBuilder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {


								finish();

							}
						});

		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	/**
	 * Confirms a successful request; OK returns result code 22 to the caller and closes the
	 * screen.
	 */
	private void showThankyou() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.thankyou));// title
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(getResources().getString(R.string.thankyou_service));// message
		helpBuilder.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();
								
							    setResult(22);
							    finish();
							}
		});

		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	/**
	 * Forwards every broadcast matching the filter from onCreate to processResult.
	 */
	public class ServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			processResult(intent);

		}
	}
	//to unregisterReceiver when exiting the menu by back
	        @Override
			protected void onDestroy(){
                // Matches the registration in onCreate so the receiver is not kept after the
                // activity ends.
                unregisterReceiver(servicereceiver);
			      super.onDestroy();
			    }

			
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				
			
			//Back
			    case R.id.back:
					setResult(RESULT_CANCELED);
					// Back reports RESULT_CANCELED, while home reports RESULT_OK, so the caller
					// can tell the two exits apart.
					onBackPressed();
					break;
					
				//Home
				case R.id.home:
					setResult(RESULT_OK);
					finish();
					break;	
					//handle the pick date
				case R.id.pickDate:
					showDialog(DATE_DIALOG_ID);
					break;
				//only one of the two check boxes stays checked
				case R.id.service_checkBox1:
			        locationlayout.setVisibility(View.VISIBLE);
					
			        if(check_box2.isChecked()){
						  locationcheck=true;
						  check_box2.setChecked(false);
					  }
					if((!check_box2.isChecked()) && (!check_box1.isChecked())  ){
						locationlayout.setVisibility(View.GONE);
					}
					break;
				case R.id.service_checkBox2:	
				
					locationlayout.setVisibility(View.VISIBLE);
					if(check_box1.isChecked()){
						locationcheck=true;
						check_box1.setChecked(false);
					}
					if((!check_box2.isChecked()) && (!check_box1.isChecked())){
						locationlayout.setVisibility(View.GONE);
					}
					
					break;
				}

			}

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			// 111 comes from the profile prompts. RESULT_OK closes this screen as well. Any other
			// result leaves it open, so onResume runs again and repeats the profile checks.
			if (requestCode == 111)
			{
				if (resultCode == RESULT_OK) {
					super.onActivityResult(requestCode, resultCode, data);
					finish();
				}
			}
		}	

}
