/*
 * Lets the user mark where a car is parked on a map, keeps that spot in private shared
 * preferences, and offers driving directions back to it. onCreate builds the buttons, a
 * high-accuracy LocationRequest and a LocationClient, then connects. onConnected asks for updates;
 * the first non-null fix in onLocationChanged is stored, initViews draws the saved spot or zooms
 * to the user, and updates are stopped. The park button toggles between saving the current
 * position and clearing it, keyed on its own label text. Current position comes from the map's
 * my-location layer first, then from the stored fix, and progress messages are appended to a text
 * log on external storage.
 */
package com.zalvorio;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * The activity itself is the location listener, the Play services connection and failure callback,
 * and the click handler for all four buttons.
 */
public class ParkingMarker extends FragmentActivity implements
		LocationListener, GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		View.OnClickListener {

	private Button backButton, homeButton, parkHere, showDirection;
	private RelativeLayout loadingView;
	private CameraPosition miCameraPosition;
	private LatLng miParkedLocation;
	/**
	 * Request code that tags the result of the resolution screen started in onConnectionFailed.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 20000;
	private LocationClient mLocationClient;
	private LocationRequest mLocationRequest;
	/**
	 * Preferences file is named after the package; the editor below is shared by updatePreferences
	 * and the clear branch of onClick, both of which write with commit.
	 */
	private SharedPreferences miSharedPreferences;
	private GoogleMap miMap;
	private SharedPreferences.Editor miEditor;
	private ExceptionHandler miCrashHandler;
	/**
	 * Coordinates are kept as strings, not doubles, and PARKING_STATUS is the flag telling whether
	 * a spot is saved.
	 */
	private final String LATITUDE = "latitude";
	private final String LONGITUDE = "longitude";
	private final String PARKING_STATUS = "parkingStatus";
	private double parkedLatitude, parkedLongitude;
	private TextView title;
	/**
	 * Latest fix delivered by the LocationClient, used as the fallback whenever the map's own
	 * my-location is null.
	 */
	private Location location;
	/**
	 * Both intervals stay 0, so the request built in onCreate sets no wait between updates.
	 */
	int UPDATE_INTERVAL_IN_MILLISECONDS = 0;
	int FAST_INTERVAL_CEILING_IN_MILLISECONDS = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parkingmarker);

		Log.d("Parking Marker::::", "OnCreate:::::");
		parkHere = (Button) findViewById(R.id.park_here);
		parkHere.setOnClickListener(this);
		showDirection = (Button) findViewById(R.id.direction);
		showDirection.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		backButton.setText(this.getResources().getString(R.string.back));
		backButton.setOnClickListener(this);
		homeButton = (Button) findViewById(R.id.home);
		homeButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);
		homeButton.setVisibility(View.VISIBLE);
		loadingView = (RelativeLayout) findViewById(R.id.loading);
		// Loading overlay stays visible until the first fix in onLocationChanged hides it.
		loadingView.setVisibility(View.VISIBLE);
		// INITIALIZE LOCATION REQUEST CONTAINING PARAMETERS OF THE Client
		mLocationRequest = LocationRequest.create();
		// SET THE UPDATE INTERVAL
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		// USE HIGH ACCURACY
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// SET THE INTERVAL CEILING
		mLocationRequest
				.setFastestInterval(FAST_INTERVAL_CEILING_IN_MILLISECONDS);
		// The activity is passed as both connection callback and failure listener; connect returns
		// at once and onConnected or onConnectionFailed follows later.
		mLocationClient = new LocationClient(this, this, this);
		mLocationClient.connect();
		miSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		miEditor = miSharedPreferences.edit();
		miCrashHandler = new ExceptionHandler(ParkingMarker.this);
		// Installs the crash handler for every thread in the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		miMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.parkingmarker)).getMap();
		// Enables the my-location layer, whose getMyLocation is the first source read by
		// getUserPresentLocation and by the park branch of onClick.
		miMap.setMyLocationEnabled(true);
		// Park and direction buttons stay hidden until initViews runs after the first fix.
		parkHere.setVisibility(View.INVISIBLE);
		showDirection.setVisibility(View.INVISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.parkingmarker));
	}

	/** Initializing views. */
	private void initViews() {
		// Runs once from onLocationChanged, after this.location is set, and picks its branch on
		// the saved PARKING_STATUS flag.
		Log.d("Parking Marker New:::", "Inside Init Views:::");
		parkHere.setVisibility(View.VISIBLE);
		showDirection.setVisibility(View.VISIBLE);
		if (miSharedPreferences.getBoolean(PARKING_STATUS, false)) {
			parkedLatitude = Double.parseDouble(miSharedPreferences.getString(
					LATITUDE, "0.00"));
			parkedLongitude = Double.parseDouble(miSharedPreferences.getString(
					LONGITUDE, "0.00"));
			// A coordinate of exactly 0.0 on either axis counts as no saved spot, so the marker
			// and camera move are skipped, while the button text below still switches to clear.
			if ((parkedLatitude != 0.0) && (parkedLongitude != 0.0)) {
				miParkedLocation = new LatLng(parkedLatitude, parkedLongitude);
				// Camera preset used throughout: zoom 13.2, bearing 360 (pointing north) and tilt
				// 15 degrees.
				miCameraPosition = new CameraPosition.Builder()
						.target(miParkedLocation).zoom(13.2f).bearing(360)
						.tilt(15).build();
				miMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.car))
						.position(miParkedLocation));
				miMap.animateCamera(CameraUpdateFactory
						.newCameraPosition(miCameraPosition));
				saveLogReport("Successfully Plotted already Parked Location::");
			}
			parkHere.setText(this.getResources().getString(R.string.clear));
			showDirection.setVisibility(View.VISIBLE);
		} else {
			parkHere.setText(this.getResources().getString(R.string.park_here));
			showDirection.setVisibility(View.INVISIBLE);
			// If neither source has a position, the camera stays where it is and only a log line
			// is written.
			LatLng tempLocation = getUserPresentLocation();
			if (tempLocation != null) {
				miCameraPosition = new CameraPosition.Builder()
						.target(tempLocation).zoom(13.2f).bearing(360).tilt(15)
						.build();
				miMap.animateCamera(CameraUpdateFactory
						.newCameraPosition(miCameraPosition));
				saveLogReport("Successfully zoomed to Location::");
			} else
				Log.d("Parking Marker::::", "Inside Location is null:::::");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.direction:
			// Directions need a network connection; without one a toast shows the no_internet
			// message instead.
			if (DealershipApplication.isConnection(ParkingMarker.this)) {
				LatLng userCurrentLocation = getUserPresentLocation();
				if (miSharedPreferences != null) {
					// Rebuilds the spot from preferences rather than miParkedLocation, because the
					// park branch below writes only preferences and never sets that field.
					LatLng parkedOldLocation = new LatLng(
							Double.parseDouble(miSharedPreferences.getString(
									LATITUDE, "0.00")),
							Double.parseDouble(miSharedPreferences.getString(
									LONGITUDE, "0.00")));
					// If the current position is unknown or a saved coordinate is 0.0, nothing
					// happens and the user sees no message.
					if ((userCurrentLocation != null)
							&& (parkedOldLocation != null)
							&& (parkedOldLocation.latitude != 0.0)
							&& (parkedOldLocation.longitude != 0.0)) {
						Intent intent = new Intent(ParkingMarker.this,
								DirectionList.class);
						// Example: user at 10.5,20.25 and car at 10.6,20.3 gives
						// saddr=10.5,20.25&daddr=10.6,20.3&mode=driving, handed to DirectionList
						// under the key direction_url.
						intent.putExtra("direction_url",
								"http://maps.google.com/maps?saddr="
										+ userCurrentLocation.latitude + ","
										+ userCurrentLocation.longitude
										+ "&daddr="
										+ parkedOldLocation.latitude + ","
										+ parkedOldLocation.longitude
										+ "&mode=driving");
						startActivity(intent);
					}
				}
			} else
				new DoToast(
						ParkingMarker.this,
						ParkingMarker.this.getResources().getString(
								R.string.no_internet), 1000);
			break;
		case R.id.back:
			// Back leaves with RESULT_CANCELED and home with RESULT_OK; onBackPressed calls
			// stopGPS again, which then only writes log lines because the client is already null.
			stopGPS();
			setResult(RESULT_CANCELED);
			onBackPressed();
			break;
		case R.id.home:
			stopGPS();
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.park_here:
			// The mode is read from the button label, compared case-insensitively with park_here;
			// any other label, in practice clear, takes the clearing branch.
			String command = parkHere.getText().toString();
			if (command.equalsIgnoreCase(this.getResources().getString(
					R.string.park_here))) {
				// Position comes from the map layer first, then the stored fix; if both are null
				// only a log entry is written and no state changes.
				if (miMap.getMyLocation() != null) {
					Log.d("Parking Marker:::",
							"Inside Zooomed based on Default map point:::");
					miMap.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.car))
							.position(
									new LatLng(miMap.getMyLocation()
											.getLatitude(), miMap
											.getMyLocation().getLongitude())));
					miCameraPosition = new CameraPosition.Builder()
							.target(
									new LatLng(miMap.getMyLocation()
											.getLatitude(), miMap
											.getMyLocation().getLongitude()))
							.zoom(13.2f).bearing(360).tilt(15).build();
					miMap.animateCamera(CameraUpdateFactory
							.newCameraPosition(miCameraPosition));
					parkHere.setText(this.getResources().getString(
							R.string.clear));
					showDirection.setVisibility(View.VISIBLE);
					saveLogReport("Successfully Parked from default Map Location after clicking park here button::");
					// Saving sets PARKING_STATUS to true, so the next initViews redraws this spot.
					updatePreferences(miMap.getMyLocation().getLatitude(), miMap
							.getMyLocation().getLongitude());

				} else if (location != null) {
					Log.d("Parking Marker:::",
							"Inside Zooomed based on Location Point::");
					miMap.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.car))
							.position(
									new LatLng(location.getLatitude(), location
											.getLongitude())));
					miCameraPosition = new CameraPosition.Builder()
							.target(
									new LatLng(location.getLatitude(), location
											.getLongitude())).zoom(13.2f)
							.bearing(360).tilt(15).build();
					miMap.animateCamera(CameraUpdateFactory
							.newCameraPosition(miCameraPosition));
					parkHere.setText(this.getResources().getString(
							R.string.clear));
					showDirection.setVisibility(View.VISIBLE);
					saveLogReport("Successfully Parked from Location Class after clicking park here button::");
					updatePreferences(location.getLatitude(), location
							.getLongitude());

				} else {
					saveLogReport("Could not Get GPS Location:::");
				}

			} else {
				// Clearing removes every marker on the map, then stores the flag as false with
				// "0.0" coordinates, which the zero checks treat as no spot.
				miMap.clear();
				parkHere.setText(this.getResources()
						.getString(R.string.park_here));
				showDirection.setVisibility(View.INVISIBLE);
				miEditor.putBoolean(PARKING_STATUS, false);
				miEditor.putString(LATITUDE, "0.0");
				miEditor.putString(LONGITUDE, "0.0");
				miEditor.commit();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the user present location. 1.Gets the Location from Default Google
	 * Map Location Fetcher. 2.If No result we parse the location from Location
	 * Class
	 */
	private LatLng getUserPresentLocation() {
		saveLogReport("Inside Trying to get User Location::");
		// This local shadows the location field, so the fallback below must use this.location
		// explicitly.
		Location location = miMap.getMyLocation();
		if (location != null) {
			saveLogReport("Inside we got User Location::from Default Google Map::");
			Log.i("Parking Marker:::", "Parking Marker:::::::::");
			return new LatLng(location.getLatitude(), location.getLongitude());
		} else {
			if (this.location != null) {
				saveLogReport("Inside we got User Location::from Location Class::");
				Log.i("Parking Marker:::", "Inside Gps Default Location:::::::::");
				return new LatLng(this.location.getLatitude(),
						this.location.getLongitude());
			} else
				return null;
		}
	}

	/**
	 * Updates values to shared preferences.
	 * 
	 * @param latitude
	 *            the Latitude of Location to be parked
	 * @param longitude
	 *            the Longitude of Location to be parked
	 */
	private void updatePreferences(double latitude, double longitude) {
		// Doubles become strings by concatenation, e.g. 12.5 becomes "12.5", and are parsed back
		// with Double.parseDouble in initViews and onClick.
		miEditor.putBoolean(PARKING_STATUS, true);
		miEditor.putString(LATITUDE, latitude + "");
		miEditor.putString(LONGITUDE, longitude + "");
		miEditor.commit();
	}

	/**
	 * Save log report.
	 * 
	 * @param message
	 *            the message to be appended to the log file
	 */
	private void saveLogReport(String message) {
		// When external storage is not mounted, the message is dropped without any error.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File root = Environment.getExternalStorageDirectory();
				String currentDateTimeString = DateFormat.getDateTimeInstance()
						.format(new Date());
				// Log directory is the external storage root, then the app_name string, then log;
				// it is created on first use.
				File rootPath = new File(root.getAbsolutePath() + "/"
						+ ParkingMarker.this.getResources().getString(R.string.app_name)+ "/log");
				if (!rootPath.exists()) {
					rootPath.mkdirs();
				}
				File file = new File(rootPath, "ParkingMarker.txt");
				// Opened in append mode, so each call adds one line: the prefix, the date-time
				// text and the message, with no separator between the last two.
				BufferedWriter buf = new BufferedWriter(new FileWriter(file,
						true));
				try {
					buf.append("Parking Marker Log at:" + currentDateTimeString
							+ message);
					buf.newLine();
				} finally {
					// Closed in finally so the file handle is released even if the append throws;
					// the outer catches print errors and never rethrow.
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
		// Only failures that carry a resolution start the resolution screen; any other failure is
		// ignored.
		if (connectionResult.hasResolution()) {

			try {
				connectionResult
						.startResolutionForResult(this,
								CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		saveLogReport("Map Screen : Location Service Connected:::");
		// Updates can be requested only once the client is connected, which is why the request is
		// made here.
		mLocationClient.requestLocationUpdates(mLocationRequest, this);
	}

	@Override
	public void onDisconnected() {
		saveLogReport("Parking Marker : Location Service Dis Connected:::");
		// A dropped connection also releases the client and request.
		stopGPS();
	}

	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {
			Log.d("User Location FInder:::",
					"Location Points:::::::::" + location.getLatitude() + " : "
							+ location.getLongitude());
			// The log file is on shared storage, so positions go only to the system log.
			saveLogReport("Map Screen : ON Location Changed::");
			// Stored before initViews, because initViews reads this.location through
			// getUserPresentLocation when the map has no position yet.
			this.location = location;
			initViews();
			// Updates stop after the first non-null fix, so this field keeps that fix for the rest
			// of the screen's life.
			stopGPS();
			if (loadingView != null)
				loadingView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Stop gps. Removes location updates and fetchers
	 */
	public void stopGPS() {
		// Called from the back and home buttons, onDisconnected, onLocationChanged, onDestroy and
		// onBackPressed; after the first call both fields are null, so later calls only log, and
		// any exception is printed rather than thrown.
		try {
			saveLogReport("Map Screen : Stoping GPS:::");
			if (mLocationClient != null) {
				// A connected client has its updates removed before it disconnects; one that is
				// not connected is simply disconnected.
				if (mLocationClient.isConnected()) {
					saveLogReport("Map Screen : Removing Updates:::");
					mLocationClient.removeLocationUpdates(this);
					mLocationClient.disconnect();
					mLocationClient = null;
				} else {
					mLocationClient.disconnect();
					mLocationClient = null;
				}
			}
			if (mLocationRequest != null) {
				saveLogReport("Map Screen : Removing Request:::");
				mLocationRequest = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases location updates before the activity is torn down.
		stopGPS();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		stopGPS();
		super.onBackPressed();
	}
}
