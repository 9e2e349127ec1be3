package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

/**
 * Service dashboard. The request and feedback actions first require a stored user id and at least
 * one vehicle profile row. Otherwise a prompt opens the missing form.
 */
public class ServiceDashboard extends Activity implements View.OnClickListener{

	
	/*
	 * Variable Declaration
	 */
	
	Button callService, requestAppointment, feedback, schedualappointment, home;
	RelativeLayout header;
	TextView title;
	Context context;
	DatabaseHelper dataHelper;
	SQLiteDatabase database;
	Cursor cur;
	String userId;
	SharedPreferences myPrefs;
	private ExceptionHandler miCrashHandler;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_dashboard);	

		/*
		 * Initialize variable and its instances
		 */
		home				= (Button)findViewById(R.id.home);
		title 				= (TextView)findViewById(R.id.title);
		
		title.setText(" Service ");
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		myPrefs = getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
		
		//Google analytics implementation
        //Get the tracker, set the screen name and send an app view
		Tracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.set("&cd", "Service Screen");
        easyTracker.send(MapBuilder.createAppView().build());

        // Create the CrashHandler - call it with the current context
        // Associate the handler with the current thread
        miCrashHandler = new ExceptionHandler(this);
        // setDefaultUncaughtExceptionHandler sets the handler for every thread that has none of
        // its own, not only this one. The last activity to call it replaces any earlier handler.
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		
		context = this;
		// The database and helper are kept in fields because onClick queries the vehicle profile
		// again on every tap.
		database = DealershipApplication.openDb(context);	
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		
		
		header					= (RelativeLayout)findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.top_bg_service);
		callService = (Button)findViewById(R.id.callServiceBTN);
		requestAppointment = (Button)findViewById(R.id.requestAppointmentBTN);
		schedualappointment = (Button)findViewById(R.id.schedualAppointmentBTN);
		
		feedback = (Button)findViewById(R.id.feedbackBtn);
		// call to the setclick listner for required content
		callService.setOnClickListener(this);
		requestAppointment.setOnClickListener(this);
		schedualappointment.setOnClickListener(this);
		feedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) 
		{
		case R.id.home:
			finish();
			break;
		case R.id.callServiceBTN:
			// Calling a phone call with app calling dealer service number
			// Intent to call a phone call
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:"+getResources().getString(R.string.dealer_service_no)));
			startActivity(callIntent);
			break;
		case R.id.requestAppointmentBTN:
			// start activity to open Request appointments screen on click of button
			userId					= myPrefs.getString("user_id", null);
			if (cur != null) {
				cur.close();
			}
			cur						= dataHelper.getVehicleProfile(database);
			// The user check comes before the vehicle check, so a user with neither profile is
			// asked for the user profile first. showPopUp reads the userId and cur fields, so both
			// must be assigned before it is called.
			if(userId == null)
			{
				showPopUp(getResources().getString(R.string.dont_user_profile));
			}
			else if (cur.getCount() == 0) 
			{
				showPopUp(getResources().getString(R.string.dont_vehicle_profile));
			}
			else
			{
				Intent requestIntent = new Intent(getBaseContext(),Service.class);
				// Request code 111 is the one onActivityResult uses, together with RESULT_OK, to
				// close this screen as well.
				startActivityForResult(requestIntent, 111);
			}
			break;
			
		case R.id.schedualAppointmentBTN:
			// open the appointment page in the browser
			if(DealershipApplication.isConnection(this))
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The query string is appended verbatim after the resource URL. Its %2B sequences
				// are already percent-encoded, and Uri.parse keeps them unchanged.
				i.setData(Uri.parse(getResources().getString(R.string.dealer_service_appointment)+"?p=4P%2BQAFqOki059Q3pnaqmNKhrhu5X%2BXW5"));
				startActivity(i);
			}
			else
			{
				new DoToast(getBaseContext(), getResources().getString(R.string.no_internet), 3000);
			}
			break;
			
		case R.id.feedbackBtn:
			// start Activity to show service feedback screen
			myPrefs					= getSharedPreferences("com.calvimex", Context.MODE_PRIVATE);
			userId					= myPrefs.getString("user_id", null);
			if (cur != null) {
				cur.close();
			}
			cur						= dataHelper.getVehicleProfile(database);
			if(userId == null)
			{
				showPopUp(getResources().getString(R.string.dont_user_profile));
			}
			else if (cur.getCount() == 0) 
			{
				showPopUp(getResources().getString(R.string.dont_vehicle_profile));
			}
			else
			{
				Intent feedbackIntent = new Intent(getBaseContext(),ServiceFeedback.class);
				startActivityForResult(feedbackIntent, 111);
			}
			break;
			
			default:
				break;
		}
		
	}
	
	
	/*
	 * This method will be called when user has been not completed their profile.
	 */
	
	private void showPopUp(String title)
	{

		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.welcome));	
		// Not cancelable, so only the two buttons can dismiss the prompt.
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(title);
				
		// CREATE_NOW Button 
		helpBuilder.setPositiveButton(getResources().getString(R.string.create_now),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.cancel();
						
						//  User profile has been not completed
						if(userId == null)
						{
							//Here its opens user profile page
							Intent intent = new Intent(getBaseContext(),UserProfile.class);
							startActivity(intent);
							}
						// Vehicle	Profile has been not completed
						else if(cur.getCount() == 0)
						{
							// open Vehicle profile screen
							DealershipApplication.setVehiclePath("");
							Intent intent = new Intent(getBaseContext(),VehicleProfileForm.class);
							startActivityForResult(intent, 111);
						}
					}
				});

		helpBuilder.setNegativeButton(getResources().getString(R.string.cancel),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
				}
			});

		// Remember, create doesn't show the dialog
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Service Dashboard::::::", ":::::Inside on Activity Result::::"+requestCode);


		// If finish() is called in another activity this check will close this activity also.
		if ((resultCode == Activity.RESULT_OK) && (requestCode==111))
		{
			finish();
		}
		// Result code 22 opens the request appointment screen
		else if (resultCode == 22) 
		{
			Intent requestIntent = new Intent(getBaseContext(),Service.class);
			startActivityForResult(requestIntent, 111);
		}
		// Result code 32 opens the feedback screen
		else if (resultCode == 32) 
		{
			Intent feedbackIntent = new Intent(getBaseContext(),ServiceFeedback.class);
			startActivityForResult(feedbackIntent, 111);
		}
	}
	

}
