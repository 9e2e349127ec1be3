/*
 * Shows the dealer as a marker at fixed coordinates on a map and opens driving directions to it
 * when the marker's info window is tapped. A location client starts in onCreate, keeps only the
 * first fix and then stops through stopGPS. On tap, the user's position from the map or that
 * stored fix is sent to JSONReader to look up an address. The address comes back through
 * getUserAddress, and callIntent opens DealerWebsite with a maps URL. Lifecycle steps are appended
 * to a log file on external storage. A RESULT_OK from DealerWebsite (request 111) is passed on to
 * the caller.
 */
package com.calvimex;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.widget.ExceptionHandler;
import com.widget.JSONReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.Date;

/*
 * Shows the dealer on a map and opens directions to it
 */
public class DealerLocation extends FragmentActivity implements
		View.OnClickListener, GoogleMap.OnInfoWindowClickListener, LocationListener,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		JSONReader.GetUserAddress {
	private DealershipApplication application;
	private RelativeLayout headerText;
	private TextView titleText;
	private Button btnBack, btnHome;

	private GoogleMap mapView;
	private LatLng miLatLng;
	/**
	 * Overwritten in onCreate with the dealer's fixed coordinates; the device position never
	 * changes them.
	 */
	private double latitude = 0, longitude = 0;
	/*
	 * Define an object that holds accuracy and frequency parameters
	 */
	private LocationRequest mLocationRequest;

	// Update frequency in milliseconds
	private int UPDATE_INTERVAL_IN_MILLISECONDS = 0;
	// A fast frequency ceiling in milliseconds
	private int FAST_INTERVAL_CEILING_IN_MILLISECONDS = 0;
	/**
	 * Request code for the Play services resolution activity; onActivityResult only acts on 111,
	 * so that activity's result is only logged.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 20000;
	/**
	 * Created and connected in onCreate; stopGPS disconnects it and sets it to null.
	 */
	private LocationClient mLocationClient;
	private ExceptionHandler miCrashHandler;
	/**
	 * The first non-null fix from onLocationChanged, used when the map has no my-location value.
	 */
	private Location location;
	private String userAddress = "";
	/**
	 * The directions URL most recently built by callIntent.
	 */
	private String dataString;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_location);
		miCrashHandler = new ExceptionHandler(DealerLocation.this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		this.application = (DealershipApplication) this.getApplicationContext();
		headerText = (RelativeLayout) findViewById(R.id.mainheader);
		titleText = (TextView) findViewById(R.id.title);
		btnBack = (Button) findViewById(R.id.back);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setText(getResources().getString(R.string.back));
		btnBack.setOnClickListener(this);

		btnHome = (Button) findViewById(R.id.home);
		btnHome.setVisibility(View.VISIBLE);
		btnHome.setOnClickListener(this);
		titleText.setText(getResources().getString(R.string.location));
		headerText.setBackgroundResource(R.drawable.top_bg_deal);
		this.application.changeTypeface(titleText, btnBack);
		mapView = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapView)).getMap();

		// The marker and camera always use these constants; the device location is used only for
		// the directions start point.
		latitude = 43.101769; // Default values
		longitude = -78.98063;

		miLatLng = new LatLng(latitude, longitude);
		// Arguments are target, zoom 10, tilt 0 and bearing 0.
		CameraPosition miCameraPosition = new CameraPosition(miLatLng, 10, 0, 0);
		// Enabling my-location lets mapView.getMyLocation return a position later, which
		// getUserLocationAndCallDirection prefers.
		mapView.setMyLocationEnabled(true);
		mapView.animateCamera(CameraUpdateFactory
				.newCameraPosition(miCameraPosition));

		mapView.addMarker(new MarkerOptions()
				.position(miLatLng)
				.title(getResources().getString(R.string.dealer_name))
				.snippet(getResources().getString(R.string.dealer_address))
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.mark_red))
				.visible(true));
		mapView.setOnInfoWindowClickListener(this);

		// Create a new global location parameters object
		mLocationRequest = LocationRequest.create();
		/*
		 * Set the update interval
		 */
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		// Use high accuracy
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Set the interval ceiling
		mLocationRequest.setFastestInterval(FAST_INTERVAL_CEILING_IN_MILLISECONDS);

		/*
		 * Create a new location client, using the enclosing class to handle
		 * callbacks.
		 */
		mLocationClient = new LocationClient(this, this, this);
		// Connection is asynchronous; onConnected or onConnectionFailed follows, and updates are
		// requested only in onConnected.
		mLocationClient.connect();
		
	}

	@Override
	public void onBackPressed() {
		// stopGPS runs here and again in onDestroy; the second call finds both fields null and
		// only logs.
		saveLogReport("Map Screen : On Back::");
		stopGPS();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		getUserLocationAndCallDirection();
	}

	/**
	 * Appends one line to DealerLocation.txt under <external storage>/<app_name>/log, creating the
	 * folder if needed. It does nothing when storage is not mounted. Any error is printed and
	 * swallowed, so a logging failure never reaches the caller.
	 */
	private void saveLogReport(String message) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File root = Environment.getExternalStorageDirectory();
				String currentDateTimeString = DateFormat
						.getDateTimeInstance().format(new Date());
				File dir = new File(root.getAbsolutePath() + "/"
						+ getResources().getString(R.string.app_name) + "/log");

				if (!dir.exists()) {

					dir.mkdirs();
				}
				File file = new File(dir, "DealerLocation.txt");
				// The true flag opens the file in append mode, so each call adds a line instead of
				// replacing the file.
				BufferedWriter buf = new BufferedWriter(new FileWriter(file,
						true));
				try {
					// No separator is added between the date and the message, e.g. "Marking
					// Location Log at::<date>Map Screen : On Destroy::".
					buf.append("Marking Location Log at::" + currentDateTimeString
							+ message);
					buf.newLine();
				} finally {
					buf.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		/*
		 * Google Play services can resolve some errors it detects. If the error
		 * has a resolution, try sending an Intent to start a Google Play
		 * services activity that can resolve error.
		 */
		if (connectionResult.hasResolution()) {
			try {

				// Start an Activity that tries to resolve the error
				connectionResult.startResolutionForResult(this,
						CONNECTION_FAILURE_RESOLUTION_REQUEST);
				/*
				 * Thrown if Google Play services canceled the original
				 * PendingIntent
				 */

			} catch (IntentSender.SendIntentException e) {
				// Log the error
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onConnected(Bundle bundle) {
		saveLogReport("Map Screen : Location Service Connected:::");
		// Request location updates using static settings
		mLocationClient.requestLocationUpdates(mLocationRequest, this);

	}

	@Override
	public void onDisconnected() {
		saveLogReport("Map Screen : Location Service Dis Connected:::");
		stopGPS();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// The log file is on shared storage, so the position itself goes only to the system log.
			saveLogReport("Map Screen : ON Location Changed::");
			Log.d("User Location FInder:::", "Location Points:::::::::"+location.getLatitude()+" : "+location.getLongitude());
			this.location = location;
			// Updates stop after the first fix, so this.location holds that single reading for the
			// rest of the activity.
			stopGPS();
		}
	}

	/*
	 * In response to a request to stop updates, send a request to Location
	 * Services
	 */
	public void stopGPS() {
		// After the first call both fields are null, so later calls only log. The client is
		// disconnected and dropped, so a pending connection never calls back and updates cannot
		// resume in this instance.
		try {
			saveLogReport("Map Screen : Stoping GPS:::");
			// If the client is connected
			if (null != mLocationClient) {
				if (mLocationClient.isConnected()) {
					/*
					 * Remove location updates for a listener. The current
					 * Activity is the listener, so the argument is "this".
					 */
					saveLogReport("Map Screen : Removing Updates:::");
					// Updates are removed before disconnecting, while the client can still accept
					// the request.
					mLocationClient.removeLocationUpdates(DealerLocation.this);
					mLocationClient.disconnect();
					mLocationClient = null;
				} else {
					mLocationClient.disconnect();
					mLocationClient = null;
				}
			}
			if (null != mLocationRequest) {
				saveLogReport("Map Screen : Removing Request:::");
				mLocationRequest = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("Dealer Location:::::","On Activity Result:::"+requestCode+"::"+resultCode);
		// Request 111 is DealerWebsite; RESULT_OK there closes this screen with RESULT_OK as well.
		if (requestCode == 111) {
			if (resultCode == Activity.RESULT_OK) {
				
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * Picks the user's position from the map's my-location first and falls back to the stored fix.
	 * With a position, it starts an address lookup. Without one, or on any exception, it calls
	 * callIntent("") so directions still open with only the destination.
	 */
	private void getUserLocationAndCallDirection() {
		try {
			saveLogReport("Inside Trying to get User Location::");
			Location location = mapView.getMyLocation();
			LatLng miCurrentLatLng = null;
			if (null != location) {
				saveLogReport("Inside we got User Location::from Default Google Map::");
				Log.i("Dealer Location:::",
						"Dealer Location:::::::::");
				miCurrentLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
			} else if (null != this.location) {
				saveLogReport("Inside we got User Location::from Location Class::");
				Log.i("Dealer Location:::",
						"Inside Gps Default Location:::::::::");
				miCurrentLatLng = new LatLng(this.location.getLatitude(),
						this.location.getLongitude());
			} else {
				saveLogReport("Inside we could not get User Location::");
			}
			if (null != miCurrentLatLng) {
				// Appends "lat,lng&sensor=false" to the string resource; e.g. 43.1 and -79.0 give
				// "...43.1,-79.0&sensor=false".
				String address = getResources().getString(
						R.string.location_address)
						+ miCurrentLatLng.latitude
						+ ","
						+ miCurrentLatLng.longitude
						+ "&sensor=false";
				// This activity is both the context and the GetUserAddress callback, so the
				// lookup's outcome arrives in getUserAddress.
				new JSONReader(this, this, address);
			} else {
				callIntent("");
			}

		} catch (Exception e) {
			e.printStackTrace();
			callIntent("");
			saveLogReport("Getting Exception at Get User Present Location::"+e.getMessage());
		}
	}

	@Override
	public void getUserAddress(String result) {
		// Null and empty results both become "", which makes callIntent omit the start address.
		if (null != result) {
			if (!TextUtils.isEmpty(result)) {
				userAddress = result;
			} else {
				userAddress = "";
			}
		} else {
			userAddress = "";
		}
		Log.v("Dealer Location:::::", "User Address: "+ userAddress);
		callIntent(userAddress);
	}

	/**
	 * With an address, the URL carries saddr and daddr; otherwise it carries daddr only. Both
	 * values are UTF-8 URL-encoded, so "Main St" becomes "Main+St". DealerWebsite is started with
	 * request code 111 so its RESULT_OK can be forwarded.
	 */
	private void callIntent(String userAddress) {
		try {
			Log.v("Dealer Location:::::", "Inside Calling Directin Class :::User Address: "+userAddress);
			if (!TextUtils.isEmpty(userAddress)) {
				dataString = "http://maps.google.com/maps?saddr="
						+ URLEncoder.encode(userAddress, "UTF-8") + "&daddr="
						+ URLEncoder.encode(getResources().getString(
								R.string.dealer_address), "UTF-8");
			} else {
				dataString = "http://maps.google.com/maps?daddr="
						+ URLEncoder.encode(getResources().getString(
								R.string.dealer_address), "UTF-8");
			}
			Log.v("Dealer Location:::::", "Address::: "+dataString);
			Intent website = new Intent(getBaseContext(),
					DealerWebsite.class);
			// The "map" flag and "name" title are passed to DealerWebsite together with the URL
			// under "website".
			website.putExtra("map", true);
			website.putExtra("website", dataString);
			website.putExtra("name", getResources().getString(
					R.string.direction));
			startActivityForResult(website, 111);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		saveLogReport("Map Screen : On Destroy::");
		stopGPS();
		super.onDestroy();
	}
}
