/*
 * Lets the user pick one of their stored vehicles, confirm its mileage and send a quote request to
 * a web service. onCreate wires the header, opens the shared database and registers QuoteReceiver
 * for broadcasts whose action is this class's name. onResume refills the vehicle spinner, loads
 * the user id from preferences and installs the selection and send handlers. The send handler
 * builds a JSON request from the user and vehicle rows and passes it to callAPI. A matching
 * broadcast reaches processResult, which shows a thank-you dialog when the result code is zero.
 */
package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.NumFormats;
import com.widget.Validate;
import com.widget.callAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehicleQuote extends Activity implements View.OnClickListener{

	DealershipApplication application;
	RelativeLayout header;
	Button home,back,send;
	TextView title;
	Spinner vehicle;
	EditText mileage;
	/**
	 * Result codes matched against the reply's resultCode in processResult; any other code is
	 * ignored there.
	 */
	public static final int SUCCESS = 0;
	public static final int DB_ERROR = 2;
	NumFormats numFormat;
	
	ArrayAdapter<String> vehicleAdapter,serviceAdapter ;
	/**
	 * posId runs parallel to the spinner list: index 0 stays null for the prompt entry and index n
	 * holds the _id of vehicle n, so it is rebuilt together with the adapter in addItemsOnVehicle.
	 */
	String[] listItem,posId;

	//To get database data
	Context context;
	private DatabaseHelper dataHelper;
	private SQLiteDatabase database;	
	Cursor cur,userCursor,vehicleCursor;
	String userId,address;
	Validate validate;
	Boolean result;
	Context con;
	SharedPreferences myPrefs;
	Bundle data;	
	QuoteReceiver quoteReciever;
	IntentFilter intentFilter;
	private ExceptionHandler miCrashHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.my_vehicle_quote);
	    application =  (DealershipApplication) getApplicationContext();
	    con = this;
		header=(RelativeLayout) findViewById(R.id.mainheader);
		title=(TextView) findViewById(R.id.title); 
		back=(Button) findViewById(R.id.back); 
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		home=(Button) findViewById(R.id.home); 
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		back.setOnClickListener(this);
		title.setText(getResources().getString(R.string.my_quote));
		header.setBackgroundResource(R.drawable.top_bg_deal);
		application.changeTypeface(title);	
		
		context = this;
		miCrashHandler = new ExceptionHandler(this);
	    // This replaces the process-wide default handler, so it covers uncaught exceptions on
	    // every thread, not only this screen.
	    Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		validate = new Validate();
		
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		
		vehicle = (Spinner) findViewById(R.id.vehicle);
		mileage = (EditText) findViewById(R.id.mileage);
		send = (Button) findViewById(R.id.send);
		numFormat = new NumFormats();
		
		mileage.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			    if(!hasFocus) {
			    	// On losing focus, commas and a Km suffix are stripped before reformatting;
			    	// for example "12,500 Km" becomes "12500" before numberWithCommas receives it.
			    	mileage.setText(numFormat.numberWithCommas(mileage.getText().toString().replace(",", "").replace("Km", "").trim()));
			    }				
			}
         });
		
		quoteReciever = new QuoteReceiver();
		// The action is this class's fully qualified name, so only broadcasts sent with that
		// action reach QuoteReceiver; it stays registered until onDestroy.
		intentFilter = new IntentFilter(getClass().getName());
		registerReceiver(quoteReciever, intentFilter); 
	}
	
	@Override
	protected void onResume() {
		// The spinner is rebuilt on each resume so it reflects the current vehicle table; this
		// also resets posId and the selection to the prompt.
		addItemsOnVehicle();
		myPrefs = getSharedPreferences("com.calvimex",MODE_PRIVATE);
		// If no user_id is saved this is null, and JSONObject.put with a null value leaves the
		// userId key out of the request.
		userId = myPrefs.getString("user_id", null);
		
		vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the prompt, so only real vehicles are looked up through posId.
				// Choosing a vehicle overwrites any typed mileage with the stored value; choosing
				// the prompt clears it.
				if(vehicle.getSelectedItemPosition() != 0){
				vehicleCursor = dataHelper
							.getVehicleProfileById(database,Integer.parseInt(posId[vehicle.getSelectedItemPosition()]));
				if (vehicleCursor.getCount() > 0) {
					if (vehicleCursor.moveToNext()) {
						mileage.setText(vehicleCursor.getString(vehicleCursor.getColumnIndex("mileage")));
					}
				}
				vehicleCursor.close();
				}else{
					mileage.setText("");
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a connection nothing is validated or sent; a toast says why instead.
				if (DealershipApplication.isConnection(con)) {
				String str = "";
				int i = 1;
				result = validate.validateField(DealershipApplication.VALIDATE_ALPHA_NUM,mileage.getText().toString());

				
				// Only the first failing check sets str, vehicle before mileage, so an empty str
				// means both passed and the request is built.
				if (vehicle.getSelectedItemPosition() == 0) {
					str = str + getResources().getString(R.string.please_check_select)+" "+getResources().getString(R.string.vehicle);
				} else if (TextUtils.isEmpty(mileage.getText()
						.toString())||!result) {
					str = str + getResources().getString(R.string.please_check)+" "+getResources().getString(R.string.mileage);
					i++;
				}	
				
				if (str == "") {
					JSONObject jObjectData = new JSONObject();
					// Mileage is normalised again here because the field may still have focus, in
					// which case the focus listener has not run yet.
					mileage.setText(numFormat.numberWithCommas(mileage.getText().toString().replace(",", "").replace("Km", "").trim()));
					try {
						jObjectData.put("webservice", DealershipApplication.QUOTE_REQUEST);
						jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
						jObjectData.put("userId", userId);
						 final Calendar c = Calendar.getInstance();
				         int mYear = c.get(Calendar.YEAR);
				         int mMonth = c.get(Calendar.MONTH);
				         int mDay = c.get(Calendar.DAY_OF_MONTH);
				         // Calendar.MONTH is zero-based, so one is added; the date goes out as
				         // month-day-year without zero padding, e.g. month index 2 and day 5 give
				         // a string starting "3-5-".
				         mMonth = mMonth+1;
				        String dates = mMonth+"-"+mDay+"-"+mYear;
						jObjectData.put("date", dates);
						userCursor = dataHelper
								.getUserProfileById(database,
										userId);
						// If no user row matches, the firstName, lastName, phoneNumber and email
						// keys are simply absent from the request.
						if (userCursor.getCount() > 0) {
							if (userCursor.moveToNext()) {
								jObjectData.put("firstName", 
										userCursor.getString(userCursor.getColumnIndex("fname")));
								jObjectData.put("lastName", 
										userCursor.getString(userCursor.getColumnIndex("lname")));
								jObjectData.put("phoneNumber", 
										userCursor.getString(userCursor.getColumnIndex("phone")));
								jObjectData.put(
										"email",
										userCursor.getString(userCursor
												.getColumnIndex("email")));
								
							}
						}						
						userCursor.close();
						// A fresh cursor is taken here, with or without a user row, because the
						// one from onItemSelected has already been read and closed.
						vehicleCursor = dataHelper
								.getVehicleProfileById(database,Integer.parseInt(posId[vehicle.getSelectedItemPosition()]));
						if (vehicleCursor.getCount() > 0) {
							if (vehicleCursor.moveToNext()) {
								jObjectData.put("make", 
										vehicleCursor.getString(vehicleCursor.getColumnIndex("make")));
								jObjectData.put("model", 
										vehicleCursor.getString(vehicleCursor.getColumnIndex("model")));
								jObjectData.put("year", 
										vehicleCursor.getString(vehicleCursor.getColumnIndex("year")));
							}
						}
						vehicleCursor.close();
						// Mileage is sent as displayed, with the comma formatting applied above.
						jObjectData.put("mileage", mileage.getText().toString());
						address = myPrefs
						.getString("address", "");
						// location falls back to an empty string when no address is saved.
						jObjectData.put("location", address);
						
					} catch (JSONException e) {
						// A JSONException only stops filling the object; the keys put before it
						// are still sent on the next line.
						e.printStackTrace();
					}
					new callAPI(context).execute(jObjectData.toString());
				}else {

				    new DoToast(getBaseContext(),
				    		str, 3000);	
				}
				}else {

				    new DoToast(getBaseContext(),
				    		getResources().getString(R.string.no_internet), 3000);	
				}
				
			}
		});
		
		super.onResume();
	}
	
	/**
	 * Runs on the main thread and forwards each matching broadcast to processResult, so UI work
	 * there is allowed.
	 */
	public class QuoteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                processResult(intent);
        }
	}
	
	public void processResult(Intent intent) {
        //Receive return values from intent
		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "Service onreceive: "+result);
			try {
				JSONObject jb = new JSONObject(result);
				// Replies carrying a categories key are skipped; only other replies are checked
				// for a result code.
				if(jb.has("categories")){
				
				}
				else
				{
				Log.i("test", "Service result code: "+Integer.parseInt(jb.getString("resultCode")));
				// resultCode is read as a string and parsed to int, so "0" opens the thank-you
				// dialog and "2" shows the error toast.
				switch (Integer.parseInt(jb.getString("resultCode"))) {
					case SUCCESS:
						showThankyou();
						break;
		
					case DB_ERROR:
						new DoToast(getBaseContext(), 
								getResources().getString(R.string.error_occured), 1000);
						break;
					default:
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	private void showThankyou() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder.setTitle(
				getResources().getString(R.string.thankyou));
		// The dialog cannot be dismissed by back or outside touch, so OK is the only way out and
		// it always resets the form.
		helpBuilder.setCancelable(false); 
		helpBuilder.setMessage(
				getResources().getString(R.string.thankyou_quote));
		helpBuilder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();				
						vehicle.setSelection(0);
						mileage.setText("");
					}
				});
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	
	public void addItemsOnVehicle() {
		 
    	List<String> list = new ArrayList<String>();
    	cur = dataHelper.getVehicleProfile(database);
    	//Create array for selected id
    	posId = new String[cur.getCount()+1];
    	Log.i("test", "Service: "+"Count: "+cur.getCount());
    	list.add(
    			getResources().getString(R.string.select_vehicle));   
		for(int i = 0; i < cur.getCount(); i++) {
			if (cur.moveToNext()) {
				// Labels number rows from 1 in cursor order, so the second row shows as vehicle #2
				// followed by its model.
				list.add(getResources().getString(R.string.vehicle)+" #"+(i+1)+" - "+cur.getString(cur.getColumnIndex("model")));
				posId[i+1] = String.valueOf(cur.getLong(cur.getColumnIndex("_id")));	
			}
		}
		cur.close();
		    	
	vehicleAdapter = new ArrayAdapter<String>(this,
				  android.R.layout.simple_spinner_item, list);	
	vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
	vehicle.setAdapter(vehicleAdapter);		
 	
  }
	
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(quoteReciever);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Back and home both close the screen; the result code tells the caller which:
		// RESULT_CANCELED for back, RESULT_OK for home.
		switch (v.getId()) {			
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;	
			
		default:
			break;
		}
	}
}
