package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvorio.CollisionInfo;
import com.zalvorio.ParkingMarker;
import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.scanner.CaptureActivity;
import com.widget.ExceptionHandler;
import com.widget.LogMessage;

import java.io.IOException;

/**
 * Tools screen with a torch toggle built on the Camera API and a SurfaceView preview. CAMERA_ON is
 * static, so the torch state outlives this instance.
 */
public class Tools extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	
	/*
	 * Variable Declaration
	 */
	public static boolean CAMERA_ON			 = false;
	ImageView flashlight_off, flashlight_on, collision, calculator,parkingmarker, qr_scanner_icon;
	RelativeLayout header;
	TextView title;
	Button home;
	Button back;
	Context context;
	DatabaseHelper dataHelper;
	SQLiteDatabase database;
	String userId;
	Cursor cur;
	SurfaceView preview;
	SurfaceHolder mHolder;
	Camera cam;
	Camera.Parameters params = null;
	private ExceptionHandler miCrashHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools);
		
		
		/*
		 * Instance varibles and initializing.
		 */
		preview					= (SurfaceView) findViewById(R.id.PREVIEW);
		// This local only registers the callback. The mHolder field is assigned later, in
		// surfaceCreated.
		SurfaceHolder mHolder 	= preview.getHolder();
		mHolder.addCallback(this);
		back					= (Button)findViewById(R.id.back);
		home					= (Button)findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		header					= (RelativeLayout)findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		title 					= (TextView)findViewById(R.id.title);
		title.setText(getResources().getString(R.string.tools));
		context					= this;
		
        // Create the CrashHandler - call it with the current context
        // Associate the handler with the current thread
        miCrashHandler = new ExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		
		database				= DealershipApplication.openDb(context);	
		dataHelper				= DealershipApplication.getDatabaseHelper(context);
		cur						= dataHelper.getVehicleProfile(database);
		collision 				= (ImageView)findViewById(R.id.collision_icon);
		flashlight_on 			= (ImageView)findViewById(R.id.flashlights_on);
		flashlight_off			= (ImageView)findViewById(R.id.flashlights_off);
		flashlight_off.setVisibility(View.VISIBLE);
		flashlight_on.setVisibility(View.GONE);
		calculator				= (ImageView)findViewById(R.id.calculator);
		parkingmarker			= (ImageView)findViewById(R.id.parking_marker);
		qr_scanner_icon			= (ImageView)findViewById(R.id.qr_scanner_icon);
		
		//Google analytics implementation
        //Get the tracker, set the screen name and send an app view
		Tracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.set("&cd", "Tools Screen");
        easyTracker.send(MapBuilder.createAppView().build());
        
		
		flashlight_on.setOnClickListener(this);
		collision.setOnClickListener(this);
		flashlight_off.setOnClickListener(this);
		flashlight_on.setOnClickListener(this);
		calculator.setOnClickListener(this);
		qr_scanner_icon.setOnClickListener(this);
		parkingmarker.setOnClickListener(this);
		
		back.setVisibility(View.INVISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	/*
	 * This method need to be invoked when GPS Providers is disabled.
	 */
	private void showGPSDisabledAlertToUser()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
		.setCancelable(false)
		.setPositiveButton("Enable GPS",
				new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id){
				Intent callGPSSettingIntent = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(callGPSSettingIntent);
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id){
				dialog.cancel();
			}
		});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}
	
	/*
	 * This method need to be invoked for find its mobile density
	 */
	public int CheckDensity() 
	{
		// Mapping: low 1, medium 2, high 3, xhigh 4. Any other densityDpi returns 0.
		int checkvalue = 0;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		
		//Get display of device
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
		switch (displayMetrics.densityDpi)
		{
		
		case DisplayMetrics.DENSITY_HIGH:
			checkvalue =3;
			Log.i("3","High Density");
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			checkvalue =2;
			Log.i("2","Medium Density");
			break;
		case DisplayMetrics.DENSITY_LOW:
			checkvalue =1;
			Log.i("1", "Low Density");
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			checkvalue =4;
			Log.i("4", "X High Density");
			break;
		default:
			break;
		} 
		return checkvalue;
	}
	
	public void checkFlash()
	{
		// Only acts when the torch flag is set, which requires cam to already be open.
		if(CAMERA_ON == true)
		{
			params = cam.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			cam.stopPreview();
			cam.release();
		}
	}
	
	/*
	 * This method will be called when user has been not completed their profile.
	 */
	
	private void showPopUp(String title)
	{

		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(getResources().getString(R.string.welcome));	
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(title);
				
		// CREATE_NOW Button 
		helpBuilder.setPositiveButton(getResources().getString(R.string.create_now),new DialogInterface.OnClickListener() {
					// The fields are re-read at press time. If both profiles exist by then, the
					// collision screen opens directly.
					public void onClick(DialogInterface dialog, int which) 
					{
						//  User profile has been not completed
						if(userId == null)
						{
							//Here its opens user profile page
							Intent intent = new Intent(getBaseContext(),UserProfile.class);
							startActivityForResult(intent, 111);
							}
						// Vehicle	Profile has been not completed
						else if(cur.getCount() == 0)
						{
							// open Vehicle profile screen
							DealershipApplication.setVehiclePath("");
							Intent intent = new Intent(getBaseContext(),VehicleProfileForm.class);
							startActivityForResult(intent, 111);
						}
						else
						{
							Intent intent = new Intent(getBaseContext(), CollisionInfo.class);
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
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// The field must be set before initCamera, which binds the preview to mHolder.
		mHolder = holder;
		initCamera();
		if (cam == null) {
			return;
		}
		try {
			cam.setPreviewDisplay(mHolder);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// The preview is stopped before the camera is released.
		if(cam != null)
		{
			cam.stopPreview();
		}
		mHolder = null;
		releaseCameraAndPreview();
	}
	
	public void initCamera() 
	{
		// Camera.open returns null when there is no back-facing camera and throws if the camera is
		// in use; cam then stays as it was and nothing more is set up.
		try {
			cam = Camera.open();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (cam == null) {
			return;
		}
		   try { 
		         cam.setPreviewDisplay(mHolder); 
		   }
		   catch (IOException e)
		   { 
		         e.printStackTrace(); 
		   } 
		   params = cam.getParameters();
	}

	
	/**
	 * Nulling cam makes later null checks skip the released camera.
	 */
	private void releaseCameraAndPreview() 
	{
	   if (cam != null) 
	   {
		    cam.release();
		    cam = null;
	   }
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(CAMERA_ON)
		{
			flashlight_off.setVisibility(View.VISIBLE);
			flashlight_on.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Killing current activity, So control will be automatically navigated back to previous activity.
			onBackPressed();
			break;
		case R.id.home:
			// Killing current activity, So control will be automatically navigated back to previous activity.
			onBackPressed();
			break;
			
		case R.id.collision_icon:
			// Check that user and vehicle profiles exist, else ask to create them.
			// If both exist, then it navigates to Collision screen.
			
			userId					= getSharedPreferences("com.calvimex", Context.MODE_PRIVATE).getString("user_id", null);
			cur.close();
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
				Intent setting = new Intent(getBaseContext(), CollisionInfo.class);
				startActivityForResult(setting, 111);
			}
			break;
			
		case R.id.parking_marker:
			// Check GPS enable or not, its calling method to display an alert to navigate to respective location setting.
			// If GPS provider is on, then it navigates to Parking marker Maps screen.
			
			if(CAMERA_ON == true)
			{
				flashlight_off.setVisibility(View.VISIBLE);
				if(cam != null)
				{
					cam.stopPreview();
					releaseCameraAndPreview();
				}
			}
			
			LocationManager managers = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean enabled = managers.isProviderEnabled(LocationManager.GPS_PROVIDER);
			
			// Play services must be installed and connected before the GPS state matters.
			// Otherwise an alert is shown.
			if(DealershipApplication.checkAppInstalledOrNot(this) &&DealershipApplication.isServicesConnected(this))
			{
				if(enabled)
				{
					Intent setting = new Intent(this, ParkingMarker.class);
					startActivityForResult(setting, 111);			
				}
				else
				{
					showGPSDisabledAlertToUser();
				}
			}
			else
				new LogMessage().playServiceAlert(context, getResources().getString(R.string.google_play_error), getResources().getString(R.string.google_play_error_two));
			
			break;
			
		case R.id.calculator:
			// It start Activity to show calculator Screen.
			Intent calculater = new Intent(this, ToolsCalculator.class);
			startActivityForResult(calculater, 111);
			break;
			
		case R.id.qr_scanner_icon:
			// Start Activity to show QR_scanner screen
			if(CAMERA_ON == true)
			{
				// The torch camera is released and the flag cleared so CaptureActivity can open
				// the camera itself.
				CAMERA_ON = false;
				flashlight_off.setVisibility(View.VISIBLE);
				if(cam != null)
				{
					cam.stopPreview();
					releaseCameraAndPreview();
				}
			}
			Intent setting = new Intent(getBaseContext(), CaptureActivity.class);
			startActivityForResult(setting, 111);
			break;

			
		case R.id.flashlights_on:
			// Turns the torch off by stopping and releasing the camera
			CAMERA_ON = false;
			if(cam != null)
			{
				cam.stopPreview();
				releaseCameraAndPreview();
			}
			flashlight_on.setVisibility(View.GONE);
			flashlight_off.setVisibility(View.VISIBLE);
			break;
			
		case R.id.flashlights_off:
			// Turns the torch on by reopening the camera in torch flash mode
			CAMERA_ON = true;
			flashlight_off.setVisibility(View.GONE);
			flashlight_on.setVisibility(View.VISIBLE);
			// Any camera this activity already holds is released first, so the new Camera.open is
			// not refused.
			releaseCameraAndPreview();
			initCamera();
			if (cam == null) {
				// No camera could be had, so the torch stays off.
				CAMERA_ON = false;
				flashlight_on.setVisibility(View.GONE);
				flashlight_off.setVisibility(View.VISIBLE);
				break;
			}
			// params comes from initCamera. The torch mode is applied with setParameters before
			// startPreview.
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			cam.setParameters(params);
			cam.startPreview();
			break;
			
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Tools::::::", ":::::Inside on Activity Result::::"+requestCode);


		// If finish() is called in another activity this check will close this activity also.
		if ((resultCode == Activity.RESULT_OK) && (requestCode==111))
		{
			finish();
		}
	}

}
