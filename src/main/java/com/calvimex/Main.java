/*
 * Runs the home screen. onCreate sends an analytics screen view, warns when offline, binds each
 * tile to onClick, which starts the matching screen, and builds the geofence requester, remover
 * and broadcast receiver. It also makes sure the device has a GCM registration id. The receiver is
 * registered in onResume and unregistered in onPause, so geofence broadcasts reach it only while
 * the screen is in the foreground; onPause also releases the camera when the static flag says it
 * is on. The geofence removal handlers first check Google Play services through servicesConnected,
 * which shows an error dialog when the services are not usable.
 */
package com.calvimex;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.geofencing.GeofenceRemover;
import com.geofencing.GeofenceRequester;
import com.geofencing.GeofenceUtils;
import com.geofencing.SimpleGeofence;
import com.geofencing.SimpleGeofenceStore;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.widget.ActiveMessageHandler;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class Main extends Activity implements OnClickListener {
	RelativeLayout information, news, service, tools, inventory, deals;
	Button home, customize, back;
	Context context;
	TextView infoText, newsText, serviceText, toolsText, inventoryText,
			dealsText, title;
	private ExceptionHandler miCrashHandler;
	ProgressDialog dialog;
	String userId;
	DealershipApplication application;

	// VARIABLES USED FOR GEOFENCING
	IntentFilter mIntentFilter;
	SharedPreferences myPrefs;
	GeofenceSampleReceiver mBroadcastReceiver;
	GeofenceRemover mGeofenceRemover;
	GeofenceRequester mGeofenceRequester;
	SimpleGeofenceStore mPrefs;
	GeofenceUtils.REMOVE_TYPE mRemoveType;
	GeofenceUtils.REQUEST_TYPE mRequestType;
	DecimalFormat mLatLngFormat;
	DecimalFormat mRadiusFormat;
	List<String> mGeofenceIdsToRemove;
	private static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
	/**
	 * 12 hours times 3,600,000 ms per hour gives 43,200,000 ms.
	 */
	private static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = GEOFENCE_EXPIRATION_IN_HOURS
			* DateUtils.HOUR_IN_MILLIS;
	SimpleGeofence mUIGeofence1;
	SimpleGeofence mUIGeofence2;
	List<Geofence> mCurrentGeofences;
	String Latitude, Longitude;
	/**
	 * Because the flag is static it outlives this Activity instance; onPause stops and releases
	 * cam only while it is true, then clears it so a later pause does not release the camera
	 * again.
	 */
	private static boolean CAMERA_ON = false;

	double latitude, longitude;
	Camera cam;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The same preferences file is opened again further down to store the GCM registration id.
		myPrefs = this.getSharedPreferences("com.calvimex", MODE_PRIVATE);
		userId = myPrefs.getString("user_id", null);

		Tracker easyTracker = EasyTracker.getInstance(this);
		// Sets the screen name on the tracker and then sends one app-view hit for each onCreate.
		easyTracker.set("&cd", "Home Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		application = (DealershipApplication) getApplicationContext();
		context = this;

		boolean conn = DealershipApplication.isConnection(this);

		// This only warns; the screen still builds when offline, and the news tile checks the
		// connection again when tapped.
		if (!conn)
			new DoToast(Main.this.getBaseContext(),
					getResources().getString(R.string.no_internet), 3000);

		title = (TextView) findViewById(R.id.title);

		customize = (Button) findViewById(R.id.customize);
		customize.setVisibility(View.VISIBLE);
		ActiveMessageHandler instance = ActiveMessageHandler.instance();
		instance.setActivity(this);
		service = (RelativeLayout) findViewById(R.id.mainservice);
		deals = (RelativeLayout) findViewById(R.id.deals);

		information = (RelativeLayout) findViewById(R.id.information);

		news = (RelativeLayout) findViewById(R.id.news_updates);
		tools = (RelativeLayout) findViewById(R.id.tools);
		inventory = (RelativeLayout) findViewById(R.id.inventory);

		serviceText = (TextView) findViewById(R.id.serviceText);
		dealsText = (TextView) findViewById(R.id.dealsText);
		infoText = (TextView) findViewById(R.id.infoText);
		newsText = (TextView) findViewById(R.id.newsText);
		toolsText = (TextView) findViewById(R.id.toolsText);
		inventoryText = (TextView) findViewById(R.id.inventoryText);

		application.changeTypeface3(serviceText, dealsText, infoText, newsText,
				toolsText, inventoryText);

		service.setOnClickListener(this);
		customize.setOnClickListener(this);
		deals.setOnClickListener(this);

		information.setOnClickListener(this);
		news.setOnClickListener(this);

		tools.setOnClickListener(this);
		inventory.setOnClickListener(this);

		mGeofenceRequester = new GeofenceRequester(this);
		mGeofenceRemover = new GeofenceRemover(this);
		mBroadcastReceiver = new GeofenceSampleReceiver();
		// The filter accepts only the deleted and error actions. Because a data scheme is added,
		// it also matches only Intents whose data uses that scheme, so broadcasts with no data
		// never reach the receiver through it.
		mIntentFilter = new IntentFilter(GeofenceUtils.ACTION_GEOFENCES_DELETED);
		mIntentFilter.addAction(GeofenceUtils.ACTION_GEOFENCE_ERROR);
		mIntentFilter.addDataScheme(GeofenceUtils.SCHEME);

		// These GCMRegistrar checks throw when the device or the manifest cannot use GCM, which
		// ends onCreate before registration.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		final String regId = GCMRegistrar.getRegistrationId(this);

		myPrefs = this.getSharedPreferences("com.calvimex", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		// The id is stored before the empty check, so on a device that is not yet registered the
		// empty value overwrites any earlier stored id; commit writes synchronously.
		prefsEditor.putString("reg_id", regId);
		prefsEditor.commit();

		// register starts the request without returning an id, so this launch keeps the empty
		// value stored above.
		if (regId.equals(""))
			GCMRegistrar.register(this, DealershipApplication.SENDER_ID);

		else
		{
			// A device that already has an id gets the toast only when GCMRegistrar also marks it
			// as registered on the server; otherwise nothing happens.
			if (GCMRegistrar.isRegisteredOnServer(this)) 
			
			{

			 new DoToast(getApplicationContext(), "Already registered with GCM",
						3000).show();
			}
		}

		

	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	protected void onResume() {

		super.onResume();

		Log.d("Main::::::", "Inside oN resume:::");
		// Paired with unregisterReceiver in onPause. Unregistering a receiver that is not
		// registered throws, so the two calls need to stay in these matching lifecycle methods.
		registerReceiver(mBroadcastReceiver, mIntentFilter);

	}

	@Override
	protected void onPause() {
		unregisterReceiver(mBroadcastReceiver);

		/* This logic is to stop the camera when its paused */
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {

			// The camera is released only on devices that report a camera flash and only while the
			// flag is set.
			if (CAMERA_ON) {
				cam.stopPreview();
				cam.release();
				CAMERA_ON = false;
			}

		}

		super.onPause();
	}

	/**
	 * Holds the Play services error dialog given through setDialog and returns it from
	 * onCreateDialog, or null if none was set.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
		private Dialog mDialog;

		public ErrorDialogFragment() {
			super();
			mDialog = null;
		}

		public void setDialog(Dialog dialog) {
			mDialog = dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return mDialog;
		}
	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. Any other code returns false, after showing
	 * Google's error dialog inside a fragment when one exists for that code; request code 0 is
	 * passed for the dialog's result.
	 */
	private boolean servicesConnected() {

		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		boolean servicesConnected = false;
		if (ConnectionResult.SUCCESS == resultCode) {

			Log.d("Geofence Detection", getString(R.string.play_services_available));

			servicesConnected = true;
		} else {

			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
					resultCode, this, 0);

			if (errorDialog != null) {

				ErrorDialogFragment errorFragment = new ErrorDialogFragment();

				errorFragment.setDialog(errorDialog);

				errorFragment.show(getFragmentManager(), "Geofence Detection");
			}
		}

		return servicesConnected;
	}

	/**
	 * Removes the geofences registered under the requester's PendingIntent, recording the intent
	 * removal type first. An UnsupportedOperationException means a removal is already under way
	 * and is shown as a long toast.
	 */
	public void onUnregisterByPendingIntentClicked(View view) {

		mRemoveType = GeofenceUtils.REMOVE_TYPE.INTENT;

		if (servicesConnected()) {

			try {

				mGeofenceRemover
						.removeGeofencesByIntent(mGeofenceRequester
								.getRequestPendingIntent());

			} catch (UnsupportedOperationException e) {
				Toast.makeText(this,
						R.string.remove_geofences_already_requested_error,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Removes the geofence with id "1". An IllegalArgumentException from the remover is only
	 * printed, and an UnsupportedOperationException shows the already-requested toast.
	 */
	public void onUnregisterGeofence1Clicked(View view) {

		mGeofenceIdsToRemove = Collections.singletonList("1");

		mRemoveType = GeofenceUtils.REMOVE_TYPE.LIST;

		if (servicesConnected()) {

			try {

				mGeofenceRemover.removeGeofencesById(mGeofenceIdsToRemove);

			} catch (IllegalArgumentException arguments) {

				arguments.printStackTrace();

			} catch (UnsupportedOperationException e) {

				Toast.makeText(this,
						R.string.remove_geofences_already_requested_error,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Same as the handler for id "1", but for id "2"; the order of the two assignments makes no
	 * difference, since both happen before the remover is called.
	 */
	public void onUnregisterGeofence2Clicked(View view) {

		mRemoveType = GeofenceUtils.REMOVE_TYPE.LIST;

		mGeofenceIdsToRemove = Collections.singletonList("2");

		if (servicesConnected()) {

			try {

				mGeofenceRemover.removeGeofencesById(mGeofenceIdsToRemove);

			} catch (IllegalArgumentException ar) {

				ar.printStackTrace();

			} catch (UnsupportedOperationException e) {

				Toast.makeText(this,
						R.string.remove_geofences_already_requested_error,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Records an add request, then returns early when Play services are not usable.
	 */
	public void onRegisterGeoFencing(double latitude, double longitude,
			float meters, int milliseconds) {

		mRequestType = GeofenceUtils.REQUEST_TYPE.ADD;

		// Check for Google Play services
		if (!servicesConnected()) {
			return;
		}
	}

	@Override
	public void onClick(View v) {

		// Each tile opens its own screen on top of this one. Only the news tile checks the
		// connection first, and when offline it shows a 1000 ms toast instead.
		switch (v.getId()) {

		
		case R.id.deals:

			Intent ip = new Intent(this, Deals.class);
			startActivity(ip);

			break;

		case R.id.customize:

			Intent setting = new Intent(Main.this, Settings.class);
			startActivity(setting);

			break;
		case R.id.mainservice:

			// userId is read again from the preferences on each tap.
			userId = myPrefs.getString("user_id", null);

			Intent service = new Intent(Main.this, ServiceDashboard.class);
			startActivity(service);

			break;

		case R.id.inventory:

			Intent intentinventory = new Intent(Main.this,
					InventorySearch.class);
			startActivity(intentinventory);

			break;

		case R.id.information:

			Intent intentinfo = new Intent(getBaseContext(), DealerInfo.class);
			startActivity(intentinfo);

			break;

		case R.id.news_updates:

			if (DealershipApplication.isConnection(this)) {

				userId = myPrefs.getString("user_id", null);

				Intent intentnews = new Intent(getBaseContext(), News.class);
				startActivity(intentnews);

			} else
				new DoToast(this, getResources().getString(R.string.no_internet), 1000);

			break;

		case R.id.tools:

			Intent intenttools = new Intent(getBaseContext(), Tools.class);
			startActivity(intenttools);
			break;

		default:

			break;

		}

	}

	/**
	 * Shows a notification for every received geofencing broadcast and then
	 * dispatches on the broadcast action.
	 */

	public class GeofenceSampleReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// getData is non-null for broadcasts matched by mIntentFilter, because its data scheme
			// requires data; the ticker shows that data URI as text.
			Uri data = intent.getData();
			int icon = R.drawable.launch_icon;
			String tickerText = data.toString();
			long when = System.currentTimeMillis();

			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(ns);

			Notification notification = new Notification(icon, tickerText,
					when);

			CharSequence contentTitle = context.getString(R.string.app_name);
			CharSequence contentText = "Received Geofencing " + tickerText;
			// Tapping the notification opens DealInfo with the from_pushivew flag; CLEAR_TOP
			// together with SINGLE_TOP reuses a DealInfo already on the back stack instead of
			// stacking another one.
			Intent notificationIntent = new Intent(context, DealInfo.class);

			notificationIntent.putExtra("from_pushivew", true);
			
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// With request code 0 and flags 0, a matching PendingIntent the system already holds
			// is reused as it is.
			PendingIntent mIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, 0);

			notification.setLatestEventInfo(context, contentTitle, contentText,
					mIntent);
			// Auto cancel removes the notification when it is tapped; default sound and vibration
			// are added to whatever defaults were already set.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// The fixed id 0 makes each new geofence notification replace the previous one instead
			// of adding another.
			mNotificationManager.notify(0, notification);
			/*
			 * Gets the broadcast Intent action
			 */
			String action = intent.getAction();

			/*
			 * Takes action based on the ID in the Intent
			 */
			if (TextUtils.equals(action, GeofenceUtils.ACTION_GEOFENCE_ERROR)) {
				// Error broadcasts carry their message in the status extra.
				handleGeofenceError(context, intent);
			} else if (!TextUtils.equals(action,
					GeofenceUtils.ACTION_GEOFENCES_ADDED)
					&& !TextUtils.equals(action,
							GeofenceUtils.ACTION_GEOFENCES_DELETED)) {
				// Anything other than error, added or deleted is either a transition or an unknown
				// action; unknown actions are logged and shown as a long toast.
				if (TextUtils.equals(action,
						GeofenceUtils.ACTION_GEOFENCE_TRANSITION)) {
					handleGeofenceTransition(context, intent);
				} else {

					/*
					 * Unknown action
					 */
					Log.e("Geofence Detection", getString(
							R.string.invalid_action_detail, action));
					Toast.makeText(context, R.string.invalid_action,
							Toast.LENGTH_LONG).show();
				}
			} else {
				handleGeofenceStatus(context, intent);
			}
		}

		/**
		 * Shows the status string from the Intent both as an error log entry and as a long toast.
		 */
		private void handleGeofenceError(Context context, Intent intent) {

			String msg = intent
					.getStringExtra(GeofenceUtils.EXTRA_GEOFENCE_STATUS);
			Log.e("Geofence Detection", msg);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}

		private void handleGeofenceStatus(Context context, Intent intent) {
		}

		private void handleGeofenceTransition(Context context, Intent intent) {
		}
	}
}
