/*
 * Lets the user pick a map location and returns it, with an address, to the calling activity.
 * onCreate connects a location client for high-accuracy updates. The first non-null fix centres
 * the camera, drops a red marker, stores the point in latitude and longitude, and stops updates.
 * Map taps then move the marker and overwrite that point. The mark button passes a lookup URL to
 * JSONReader with this activity as the GetUserAddress callback, and getUserAddress finishes with
 * RESULT_OK. Back finishes with RESULT_CANCELED. Most steps append a timestamped line to a log
 * file on external storage when it is mounted.
 */
package com.zalvorio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvimex.R;
import com.widget.ExceptionHandler;
import com.widget.JSONReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapScreen extends FragmentActivity implements GoogleMap.OnMapClickListener, View.OnClickListener,LocationListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,JSONReader.GetUserAddress {
	private InputStream is = null;
	String json = "";
	private JSONObject jsonObject;
	private JSONArray jsonArray;
	String address = null;
	private CameraPosition cameraPosition;
	private GoogleMap mMap;
	double lat;
	private Location location;
	double lng;
	private TextView title;
	private Button back, marklocator;
	private Geocoder geocoder;
	private List<Address> addresses;
	private String addressText;
	private Context mContext;
	private LocationRequest mLocationRequest;
	private LocationClient mLocationClient;
	public static final long MIN_TIME_BW_UPDATES = 5000; // in Milliseconds
	public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
	/**
	 * Both values go into the location request as its interval and fastest interval, so at zero
	 * the request sets no wait between updates.
	 */
	int UPDATE_INTERVAL_IN_MILLISECONDS = 0;
	int FAST_INTERVAL_CEILING_IN_MILLISECONDS = 0;
	private RelativeLayout loadingView;
	private ExceptionHandler miCrashHandler;
	/**
	 * Request code under which a Play services resolution activity is started in
	 * onConnectionFailed.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 20000;
	
	/**
	 * These are the coordinates sent back to the caller. They stay 0.0 until the first fix or a
	 * map tap sets them, so pressing the mark button before either builds a URL for 0.0,0.0.
	 */
	double latitude,longitude;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);

		mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.sheltersview)).getMap();
		mMap.setOnMapClickListener(this);
		// Turning on the my-location layer is what lets getUserPresentLocation read
		// mMap.getMyLocation().
		mMap.setMyLocationEnabled(true);

		geocoder = new Geocoder(this, Locale.getDefault());

		mContext = this;

		mLocationRequest = LocationRequest.create();
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		mLocationRequest.setFastestInterval(FAST_INTERVAL_CEILING_IN_MILLISECONDS);
		// The activity is both the connection callback and the failure callback; updates are
		// requested only in onConnected, after this connect succeeds.
		mLocationClient = new LocationClient(this, this, this);

		mLocationClient.connect();

		loadingView = (RelativeLayout) findViewById(R.id.loading);
		// The loading overlay stays visible until onLocationChanged receives its first non-null
		// fix.
		loadingView.setVisibility(View.VISIBLE);

		title = (TextView) findViewById(R.id.mapviewtitle);
		title.setText(getResources().getString(R.string.location));

		marklocator = (Button) findViewById(R.id.marklocator);
		marklocator.setTextColor(Color.WHITE);
		back = (Button) findViewById(R.id.mapback);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		marklocator.setOnClickListener(this);
		
		miCrashHandler = new ExceptionHandler(mContext);
		// This replaces the default uncaught-exception handler for every thread in the process,
		// not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		saveLogReport("Map Screen : Starting:");
	}

	private void initViews() {
		try {
			LatLng latlng = getUserPresentLocation();
			if (latlng != null) {
				// Clearing first leaves exactly one marker on the map.
				mMap.clear();
				// A bearing of 360 degrees points north, the same as 0, and the 15-degree tilt
				// gives a slight perspective view.
				cameraPosition = new CameraPosition.Builder().target(latlng).zoom(14.2f).bearing(360.0f).tilt(15.0f).build();
				mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
				MarkerOptions marker = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_red));
				mMap.addMarker(marker);
				latitude = latlng.latitude;
				longitude = latlng.longitude;
			} else {
				saveLogReport("Inside Could not Get Location::");
				Log.d("Map Screen::::::", "::Could not Get Location:");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Prefers the map's own my-location fix and falls back to the last fix stored by
	 * onLocationChanged. Returns null when neither exists or when reading them throws.
	 */
	private LatLng getUserPresentLocation() {
		LatLng GeoPoint = null;
		try {
			saveLogReport("Inside Trying to get User Location::");
			Location myLocation = mMap.getMyLocation();
			if (myLocation != null) {
				saveLogReport("Inside we got User Location::from Default Google Map::");
				Log.i("Parking Marker:::", "Parking Marker:::::::::");
				GeoPoint = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
			} else if (location != null) {
				saveLogReport("Inside we got User Location::from Location Class::");
				Log.i("Parking Marker:::", "Inside Gps Default Location:::::::::");
				GeoPoint = new LatLng(location.getLatitude(), location.getLongitude());
			} else {
				saveLogReport("Inside we could not get User Location::");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			saveLogReport("Getting Exception at Get User Present Location::"+ex.getMessage());
			return GeoPoint = null;
		}
		return GeoPoint;
	}

	@Override
	public void onMapClick(LatLng point) {
		if (point != null) {
			try {
				latitude = point.latitude;
				longitude = point.longitude;
				// Clearing removes the previous marker, so the tapped point is the only place
				// marked and is the one returned.
				mMap.clear();
				MarkerOptions marker = new MarkerOptions().position(point).icon(
						BitmapDescriptorFactory.fromResource(R.drawable.mark_red));
				mMap.addMarker(marker);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mapback:
			stopGPS();
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.marklocator:
			Log.d("Map Screen:::::", "On Click Called:::");
			// The URL is the resource string followed by "lat,lng&sensor=false". For example,
			// latitude 12.5 and longitude 77.25 give "<resource>12.5,77.25&sensor=false".
			String url = mContext.getResources().getString(R.string.location_address)+latitude+","+longitude+"&sensor=false";
			// The reader instance is not kept; the result arrives through this activity's
			// getUserAddress, which ends the screen.
			new JSONReader(this,this,url);
			break;

		}
	}
	
	/**
	 * Appends one line to <external storage>/<app_name>/log/MarkingLocation.txt. The timestamp is
	 * joined directly to the message with no separator. When storage is not mounted, nothing is
	 * written, and any exception is only printed.
	 */
	private void saveLogReport(String message){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			try{
				File root = Environment.getExternalStorageDirectory();
				String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
				File dir = new File(root.getAbsolutePath() + "/"+mContext.getResources().getString(R.string.app_name)+"/log");
				if (!dir.exists()) 
				{
					dir.mkdirs();
				}
				File file = new File(dir, "MarkingLocation.txt");
				// Opening in append mode keeps lines from earlier runs, and the finally block
				// closes the writer even if the append throws.
				BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
				try {
					buf.append("Marking Location Log at::"+currentDateTimeString+message);
					buf.newLine();
				} finally {
					buf.close();
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only failures that carry a resolution trigger any action.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		saveLogReport("Map Screen : Location Service Connected:::");
		// Registers this activity as the LocationListener, so fixes arrive in onLocationChanged.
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
			saveLogReport("Map Screen : ON Location Changed::");
			Log.d("User Location FInder:::","Location Points:::::::::" + location.getLatitude() + " : "+ location.getLongitude());
			// The parameter shadows the field, hence "this". The stored fix is the fallback that
			// getUserPresentLocation uses when the map has no my-location fix.
			this.location = location;
			initViews();
			// Stopping after the first fix means the camera recentres and the marker resets only
			// once, so later map taps are not overwritten by new fixes.
			stopGPS();
			if (loadingView != null) {
				loadingView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Safe to call more than once: the client is disconnected, so a pending connection never calls
	 * back, and the client and request are nulled, so later calls from back, destroy or disconnect
	 * only write the log line.
	 */
	public void stopGPS() {
		try {
			saveLogReport("Map Screen : Stoping GPS:::");
			// Updates are removed only while connected; either way the client is disconnected and
			// dropped.
			if (mLocationClient != null) {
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
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		saveLogReport("Map Screen : On Destroy::");
		stopGPS();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		saveLogReport("Map Screen : On Back::");
		stopGPS();
		super.onBackPressed();
	}

	@Override
	public void getUserAddress(String url) {
		// A null or an empty string both become "", so the caller always receives an address
		// string extra.
		if(url!=null){
			if(!TextUtils.isEmpty(url)){
				addressText = url;
			}else{
				addressText = "";
			}
		}else{
			addressText = "";
		}
		Intent returnIntent = new Intent();
		// Latitude and longitude are put as doubles, so the caller must read them as doubles.
		returnIntent.putExtra("latitude", latitude);
		returnIntent.putExtra("longitude", longitude);
		returnIntent.putExtra("address", addressText);
		// RESULT_OK is set before finish so the caller receives the intent; this path is reached
		// only through the mark button's lookup.
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
