/*
 * Shows one inventory car. A listing passed in the "data" extra fills the price, mileage, stock,
 * colour, VIN and title, and supplies the photos for a swipeable ViewFlipper. A
 * GetInventoryByStockValue request for the "stockNo" extra is started, and processResult later
 * fills the trim, drive, engine and other detail fields from a broadcast whose action is this
 * class's full name. The flipper position is kept in swiped and bounded by count, and moveNext and
 * movePrevious keep the arrow buttons in step with it. onClick dispatches every click: test-drive
 * and info requests go through callAPI using the parsed listing jb and the stored user id, and a
 * RESULT_OK from the zoom viewer closes this screen as well.
 */
package com.calvimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DetailsApi;
import com.widget.ExceptionHandler;
import com.widget.ImageLoader;
import com.widget.NumFormats;
import com.widget.callAPI;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own gesture listener (see onCreate) and its own click listener for every
 * button, so the switch in onClick is the single dispatch point; of the gesture callbacks only
 * onFling does any work.
 */
public class InventoryCarDetails extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener{

	DealershipApplication application;
	TextView title, transmission, trim,interiorcolor,drive,enginesize,door,body,details;
	String Transmission,Trim,Interior_Color,Drive,EngineSize,Door,Body,Details;
	Button general_imageup,scheduleInfo,general_imagedown,detail_imageup,detail_imagedown,back,home,callSeller,requestInfo;
	RelativeLayout header;
	SharedPreferences myPrefs;
	String userId;
 	Intent intent;
	/**
	 * Request code used when opening UserProfile from showPopUp; onActivityResult does not check
	 * it, so returning from the profile screen only resumes this one.
	 */
	static final int USER_PROFILE_CREATION=102;
	NumFormats numFormat;

	LinearLayout GeneralInfo,DetailInfo;
	LinearLayout GeneralButton,DetailButton,GeneralImage,DetailImage;

	String data,stockNo;
	/**
	 * Listing parsed from the "data" extra; it stays null when that extra is absent, and the
	 * test-drive and request-info actions read model, make, stock and year from it.
	 */
	JSONObject jb;
	JSONArray jbImage;
	String images = "";
	/**
	 * Expanded state of the general and detail sections: 0 means hidden (the next click shows it),
	 * 1 means shown. Both are static, so the state is shared by all instances and outlives a
	 * single screen while the process runs.
	 */
	static int gen_info = 0;
	static int data_info = 0;
	private ViewFlipper flipper;
	private GestureDetector detector;
	/**
	 * Number of entries in the listing's image array; 0 when there are none, even though one
	 * placeholder view is still added.
	 */
	int count = 0;
	/**
	 * Index of the photo currently shown in the flipper, kept between 0 and count - 1 by moveNext
	 * and movePrevious.
	 */
	int swiped = 0;
	/**
	 * Holds the URL of the last view added in onCreate; the zoom action falls back to it.
	 */
	String commonImageURL;
	
	TextView carPrice,carColor,carMileage,carStockid,carVin,noImage;
	ImageView left,right,zoom,image;
	/** Called when the activity is first created. */
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		setContentView(R.layout.inventory_car_details);
		application = (DealershipApplication) getApplicationContext();
		imageLoader=new ImageLoader(getApplicationContext());
		numFormat=new NumFormats();
		con=this;
		// Records a screen view under the name "Inventory Detail Screen".
		Tracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Inventory Detail Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		// Miscellanous Exception handling
		miCrashHandler = new ExceptionHandler(this);
		// The default uncaught-exception handler is process-wide, so each creation of this screen
		// replaces it for every thread.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		// open or create the database
		database = DealershipApplication.openDb(con);
		dataHelper = DealershipApplication.getDatabaseHelper(con);
		
		header = (RelativeLayout)findViewById(R.id.mainheader);
		title = (TextView)findViewById(R.id.title);
		general_imageup=(Button)findViewById(R.id.general_image_up);
		general_imageup.setBackgroundResource(R.drawable.uparrow);
		GeneralImage=(LinearLayout)findViewById(R.id.general_image);
		
		DetailImage=(LinearLayout)findViewById(R.id.detail_image);
		general_imagedown=(Button)findViewById(R.id.general_image_down);
		general_imagedown.setBackgroundResource(R.drawable.downarrow);
		general_imagedown.setVisibility(View.VISIBLE);
		detail_imageup=(Button)findViewById(R.id.detail_image_up);
		detail_imageup.setBackgroundResource(R.drawable.uparrow);
		detail_imagedown=(Button)findViewById(R.id.detail_image_down);
		detail_imagedown.setBackgroundResource(R.drawable.downarrow);
		detail_imagedown.setVisibility(View.VISIBLE);
		back=(Button)findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		trim=(TextView)findViewById(R.id.trim);
		interiorcolor=(TextView)findViewById(R.id.interior_color);
		drive=(TextView)findViewById(R.id.drive);
		enginesize=(TextView)findViewById(R.id.enginesize);
		transmission=(TextView)findViewById(R.id.transmission);
		door=(TextView)findViewById(R.id.door);
		body=(TextView)findViewById(R.id.body);
		details=(TextView)findViewById(R.id.details);
		GeneralInfo=(LinearLayout)findViewById(R.id.general_info);
		DetailInfo=(LinearLayout)findViewById(R.id.detail_info);
		scheduleInfo=(Button)findViewById(R.id.scheduleInfo);
		scheduleInfo.setOnClickListener(this);
		intent=getIntent();
		GeneralButton=(LinearLayout)findViewById(R.id.general_layout);
		DetailButton=(LinearLayout)findViewById(R.id.details_layout);
		
		general_imageup.setOnClickListener(this);
		general_imagedown.setOnClickListener(this);
		GeneralButton.setOnClickListener(this);
		DetailButton.setOnClickListener(this);
		detail_imagedown.setOnClickListener(this);
		detail_imageup.setOnClickListener(this);
		back.setOnClickListener(this);
		home = (Button)findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		header.setBackgroundResource(R.drawable.top_bg_inv);
		application.changeTypeface(title);
		myPrefs = getSharedPreferences("com.calvimex",MODE_PRIVATE);
		// Read here, but onClick reads the preference again, so a profile created after this
		// screen opened is picked up.
		userId=myPrefs.getString("user_id", null);

		// The detector gets no touches by itself; onTouchEvent forwards them, and flings end up in
		// onFling below.
		detector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		flipper.setDrawingCacheEnabled(true);
		flipper.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
		
		carPrice=(TextView)findViewById(R.id.price);
		carColor=(TextView)findViewById(R.id.color);
		carMileage=(TextView)findViewById(R.id.mileage);
		carStockid=(TextView)findViewById(R.id.stockId);
		carVin=(TextView)findViewById(R.id.vin);
		callSeller=(Button)findViewById(R.id.callSeller);
		requestInfo=(Button)findViewById(R.id.requestInfo);
		
		left=(ImageView)findViewById(R.id.leftArrow);
		right=(ImageView)findViewById(R.id.rightArrow);
		zoom=(ImageView)findViewById(R.id.zoom);
		noImage=(TextView)findViewById(R.id.noImage);
		
		// The flipper starts on its first photo (swiped is 0), so there is nothing to go back to.
		left.setVisibility(View.GONE);
		JSONObject jObjectData = new JSONObject();
		 stockNo =intent.getStringExtra("stockNo");
		try {
			jObjectData.put("webservice","GetInventoryByStockValue");
			jObjectData.put("StockNo",stockNo); 
			
		}  catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The detail fields are not filled here; processResult fills them when the result
		// broadcast arrives.
		new DetailsApi(con).execute(jObjectData.toString());
		
		if(intent.hasExtra("data"))
		{
			data = intent.getStringExtra("data");
			try {
				jb = new JSONObject(data);
				images = jb.getString("imageaddresses");
				// "imageaddresses" holds a JSON array encoded as a string, so it is parsed a
				// second time.
				jbImage = new JSONArray(images);
				count = jbImage.length();
				Log.i("count ",  "--------  "+ count);
				
					// With no image entries, a single placeholder view is added and the right
					// arrow is hidden, while count stays 0.
					if( count!=0){
					for(int i=0; i<jbImage.length(); i++)	{
						 // Each element is read as text and reparsed as an object that has an
						 // imageURL key.
						 commonImageURL = new JSONObject(jbImage.getString(i)).getString("imageURL");
						if(commonImageURL!=null){
							Log.i("Inventory Cars Details ", "IMage Url--------" + commonImageURL);
							// The literal text "null" is treated as having no image, so a
							// placeholder is shown in its place.
							if(!commonImageURL.equalsIgnoreCase("null")){
							Log.i("Inventory Cars Details ", "URL Value--------" + commonImageURL);
							flipper.addView(addImageView(commonImageURL));
							}
							else{
								// Placeholder image referenced as an android.resource URI inside
								// this app's package.
								commonImageURL = "android.resource://" + getPackageName() + "/drawable/inventory_detail.png";
								flipper.addView(addImageView(commonImageURL));
								right.setVisibility(View.GONE);
					
							}

						}

						else{
							commonImageURL = "android.resource://" + getPackageName() + "/drawable/inventory_detail.png";
							flipper.addView(addImageView(commonImageURL));
							right.setVisibility(View.GONE);
							
						}

					}
			}
			else {
					commonImageURL = "android.resource://" + getPackageName() + "/drawable/inventory_detail.png";
					flipper.addView(addImageView(commonImageURL));
					right.setVisibility(View.GONE);
			}
					// A single photo leaves nothing to advance to.
					if(count==1){
					right.setVisibility(View.GONE);
					}

				 System.out.println("!!!!! " + jb.getString("list"));
				  // Commas and surrounding spaces are removed before numberWithCommas, so a value
				  // such as "12,500 " reaches it as "12500". A missing key makes getString throw,
				  // which skips every later setText in this block.
				  if(jb.getString("list")!=null){
					  carPrice.setText("$"+numFormat.numberWithCommas(jb.getString("list").replace(",", "").trim())); 
				  }
				  
				 // Mileage gets the same comma handling as the price.
				 carMileage.setText(getResources().getString(R.string.mileage_inv)+" : "+""+ numFormat.numberWithCommas(jb.getString("miles").replace(",", "").trim()));
				 carStockid.setText(getResources().getString(R.string.stock_id)+" : "+jb.getString("stock_number"));
				 carColor.setText(getResources().getString(R.string.color)+" : "+jb.getString("color"));
				 carVin.setText(getResources().getString(R.string.vin_inv)+" : "+jb.getString("vin"));
				 title.setText(jb.getString("year")+" "+jb.getString("c_make")+" "+jb.getString("s_model"));
				 
		} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		callSeller.setOnClickListener(this);
		requestInfo.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		zoom.setOnClickListener(this);
		
		requestInfoReceiver = new RequestInfoReceiver();
		// The filter's action is this class's full name, so only broadcasts sent with that action
		// reach processResult.
		intentFilter = new IntentFilter(getClass().getName());
		registerReceiver(requestInfoReceiver, intentFilter);

	} 

	// Default handler...
	private ExceptionHandler miCrashHandler;
	Cursor userCursor;
	private DatabaseHelper dataHelper;
	IntentFilter intentFilter;
	RequestInfoReceiver requestInfoReceiver;
	private SQLiteDatabase database;
	Context con;
	
	/**
	 * Fills the detail section from the API_RESULT extra, which must hold a JSON object with an
	 * "inventory" array; only its first element is used. The fields are set in order, so a missing
	 * key stops at that point and leaves the later views unchanged. An empty array or a missing
	 * extra is caught and logged. The values are also kept in the matching String fields.
	 */
	public void processResult(Intent intent) {
		try{
		JSONObject jb = new JSONObject(intent							   			 
				.getStringExtra(DealershipApplication.API_RESULT));
				Log.i("<><><><><><><> "," "+jb.toString());
				JSONArray jsonArray=jb.getJSONArray("inventory");
				JSONObject obs=jsonArray.getJSONObject(0);
				 Trim = obs.getString("Trim");
				 trim.setText(Trim);
				 System.out.println("Trim "+Trim);
				 Interior_Color = obs.getString("Interiorcolor");
				 interiorcolor.setText(Interior_Color);
				 System.out.println("Interior_Color "+Interior_Color);
				 Drive = obs.getString("Drive");
				 drive.setText(Drive);
				 System.out.println("Drive "+Drive);
				 EngineSize = obs.getString("EngineSize");
				 enginesize.setText(EngineSize);
				 System.out.println("EngineSize "+EngineSize);
				 Transmission = obs.getString("Transmission");
				 transmission.setText(Transmission);
				 System.out.println("Transmission "+Transmission);
				 Door = obs.getString("Doors");
				 door.setText(Door);
				 System.out.println("Door "+Door);
				 Body = obs.getString("BodyType");
				 body.setText(Body);
				 System.out.println("Body "+Body);
				 Details = obs.getString("Details");
				 details.setText(Details);
				 System.out.println("Details "+Details);
				
	}catch (JSONException e)
	{
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	
		
	}
	
	/**
	 * The parameter is used as the dialog message, and the title is always the welcome string. The
	 * dialog cannot be cancelled by touching outside it, so the user has to choose create or
	 * cancel.
	 */
	private void showPopUp(String title) {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder
				.setTitle(getResources().getString(R.string.welcome));
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(title);

		helpBuilder.setPositiveButton(getResources().getString(R.string.create_now),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getBaseContext(),
								UserProfile.class);
						// Opens the profile screen for a result; when the user comes back, onClick
						// reads the user id again on the next tap.
						startActivityForResult(intent,USER_PROFILE_CREATION);
					}
				});
		helpBuilder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				});
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}


	/**
	 * Confirmation shown after the test-drive request is handed to callAPI.
	 */
	private void showThankyou() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder
				.setTitle(getResources().getString(R.string.thankyou));
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(getResources().getString(R.string.inventory_thankyou));

		helpBuilder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.cancel();

					}
				});
		
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	/**
	 * Confirmation shown after the request-info call is handed to callAPI.
	 */
	private void showThankyouRequestInfo() {
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
		helpBuilder
				.setTitle(getResources().getString(R.string.thankyou));
		helpBuilder.setCancelable(false);
		helpBuilder.setMessage(getResources().getString(R.string.thankyou_requestinfo));

		helpBuilder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.cancel();

					}
				});
		
		AlertDialog helpDialog = helpBuilder.create();
		helpDialog.show();
	}
	
	/**
	 * An inner, non-static class, so onReceive can call processResult on the owning activity. A
	 * receiver registered without a handler runs on the main thread, so the views can be updated
	 * directly.
	 */
	public class RequestInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			processResult(intent);
		}

	}
	
	/**
	 * Builds one flipper page. FIT_XY stretches the photo to fill the page, and the loader shows
	 * R.drawable.inventory_detail until the image from the URL is loaded.
	 */
	private View addImageView(String url) {										//we add view dynamically
			ImageView imageView = new ImageView(this);							//Here we initialize and set Image view
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);					//Set Scale type for the view
			if(url.length()==0){
				zoom.setVisibility(View.GONE);
			}
			zoom.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(url, R.drawable.inventory_detail, imageView, 200);	//Here we set the image from the url
			return imageView;													//Here return imageview
		}
	
		 @Override
		 protected void onDestroy()
		 {
			 // Pairs with the registerReceiver at the end of onCreate; without it the activity's
			 // receiver would leak when the screen is destroyed.
			 unregisterReceiver(requestInfoReceiver);
			 super.onDestroy();
		 }
		 
		 @Override
			public boolean onTouchEvent(MotionEvent event) {
		 
				// Only touches that no child view consumed arrive here; they are passed to the
				// detector so that flings can be recognised.
				return detector.onTouchEvent(event);
			}
		 
		 /**
		  * Only the horizontal distance counts, not the velocity, with a threshold of 120 pixels.
		  * A fling from x=400 to x=250 gives 150, so it moves to the next photo. From 250 to 400
		  * gives -150, so it moves to the previous one. A 100-pixel move either way is ignored and
		  * false is returned.
		  */
		 @Override
		 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							float velocityY) {
		 
						boolean result = false;
		 
						Log.i("test","Position: " + swiped);
		 
						// Swipe Left (next)
						if (e1.getX() - e2.getX() > 120) { 
							moveNext();
							result = true;
						}
		 
						// Swipe Right (previous)
						else if (e1.getX() - e2.getX() < -120) { 
							movePrevious();
							result = true;
						}
		 
						return result;
		 
		}
		 
		 /**
		  * Moves forward one photo if there is one. With count 3 and swiped 0: the first call
		  * shows photo 1 and reveals the left arrow; the second shows photo 2, and because count -
		  * 1 == swiped, the right arrow is hidden.
		  */
		 public void moveNext() {
			 
			 flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					 R.anim.left_in));		//Used for animate flipper
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						 R.anim.left_out));
					// This guard keeps swiped within count - 1, so extra swipes at the last photo
					// do not move the flipper.
					if ((count - 1) > swiped) { //here we check the current position with 
												   //counts
							flipper.showNext();
							swiped++;
					}
					if(swiped!=0){
					left.setVisibility(View.VISIBLE);
					}
					if(count-1==swiped){
					left.setVisibility(View.VISIBLE);
					right.setVisibility(View.GONE);
					}
		}
		 
		/**
		 * Moves back one photo unless already at the first. The right arrow is shown again, and
		 * the left arrow is hidden once index 0 is reached.
		 */
		public void movePrevious() {

			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.right_out));
			if (swiped!=0) {
				flipper.showPrevious();
				swiped--;
			}
			
			right.setVisibility(View.VISIBLE);
			if(swiped==0){
			left.setVisibility(View.GONE);
			}
			
		}
		/**
		 * The remaining gesture callbacks are required by the interface but do nothing here.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.scheduleInfo:
	
				// Reads the preference again so that a profile created since onCreate is used.
				userId=myPrefs.getString("user_id", null);
				if(userId==null)
				{
					showPopUp(getResources().getString(R.string.dont_user_profile));
					break;
				}
				else
				{
					// Stock number, year and make come from the launching intent's extras, while
					// the model comes from the parsed listing jb.
					stockNo =intent.getStringExtra("stockNo");
					System.out.println("stockNo : : "+stockNo);
					String year =intent.getStringExtra("year");
					System.out.println("Year : : "+year);
					String make = intent.getStringExtra("make");
					System.out.println("make : : "+make);
					Calendar c = Calendar.getInstance(); 
					int mYear = c.get(Calendar.YEAR); // current year
					int mMonth = c.get(Calendar.MONTH); // current month
					int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
					// Calendar.MONTH is zero-based, so month index 2 with day 5 gives "3-5-"
					// followed by the four-digit year, with no zero padding.
					int Mon =mMonth+1;
					String s = String.valueOf(Mon);
					
					String date = s+"-"+mDay+"-"+mYear;
					
					JSONObject jObjectData = new JSONObject();
					try {
						// If jb is null or lacks s_model, the exception skips both the request and
						// the thank-you dialog.
						String model = jb.getString("s_model");
						System.out.println("Model : : "+model);
						jObjectData.put("webservice","SumbitInventoryTestDrive");
						jObjectData.put("userId",userId);
						jObjectData.put("StockNo",stockNo);
						jObjectData.put("date",date);
						jObjectData.put("cMake",make);
						jObjectData.put("SModel",jb.getString("s_model"));
						jObjectData.put("year",year);
						new callAPI(con).execute(jObjectData.toString());
						// The thank-you dialog is shown only once the request was built and sent.
						showThankyou();
					} catch (JSONException e) {
	
						e.printStackTrace();
	
					} catch (Exception e) {
	
						e.printStackTrace();
	
					}
				}
				break;
				
			case R.id.callSeller:
				try {
					 // Dials the dealer's sales number from the string resources; only the case
					 // where no app handles the call is caught here, and it is logged.
					 Intent callIntent = new Intent(Intent.ACTION_CALL);
					 callIntent.setData(Uri.parse("tel:"+getResources().getString(R.string.dealer_sales_no)));
					 startActivity(callIntent);
					}catch (ActivityNotFoundException activityException) {
					Log.e("Calling a Phone Number", "Call failed: " +activityException);
					}
				break;
			case R.id.requestInfo:
				try
				{
					userId=myPrefs.getString("user_id", null);
					// Unlike the test-drive path, an empty user id is also treated as having no
					// profile.
					if(userId==null||userId.equals(""))
					{
						showPopUp(getResources().getString(R.string.dont_user_profile));
						break;
					}
					else
					{
						
					JSONObject jObjectData = new JSONObject();
					try {
						jObjectData.put("webservice",DealershipApplication.INV_REQUEST_INFO);
						jObjectData.put("cMake",jb.getString("c_make")); 
						jObjectData.put("SModel",jb.getString("s_model"));
						jObjectData.put("stockNo",jb.getString("stock_number"));
						jObjectData.put("year",jb.getString("year"));
						Calendar c = Calendar.getInstance(); 
						int mYear = c.get(Calendar.YEAR); // current year
						int mMonth = c.get(Calendar.MONTH); // current month
						int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
						int Mon =mMonth+1;
						String s = String.valueOf(Mon);
						
						String date = s+"-"+mDay+"-"+mYear;
						jObjectData.put("date", date);
					
							// Get User Profile Info from Table If Already Registered already for User
						
							userCursor = dataHelper.getUserProfileById(database, userId);
							if(userCursor.getCount()>0)
							{
								if(userCursor.moveToNext())
								{
									jObjectData.put("userId",userId);
									jObjectData.put("firstName",userCursor.getString(userCursor.getColumnIndex("fname")));
									jObjectData.put("lastName",userCursor.getString(userCursor.getColumnIndex("lname")));
									jObjectData.put("phoneNumber",userCursor.getString(userCursor.getColumnIndex("phone")));
									jObjectData.put("email",userCursor.getString(userCursor.getColumnIndex("email")));
								}
							}
							// The cursor is closed on every path that reaches this point, whether
							// or not a row was found.
							userCursor.close();
						 
						jObjectData.put("additionalInfo","Customer requested for additional info");
						
					}
				 catch (JSONException e) {
					e.printStackTrace();
				}
				new callAPI(con).execute(jObjectData.toString());
				
				showThankyouRequestInfo();
				}
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.rightArrow:
				moveNext();
				break;
				
			case R.id.leftArrow:
				movePrevious();
				break;
				
			// Opens the viewer for the photo at index swiped. When jbImage is null because there
			// was no "data" extra, the exception is caught and the viewer starts without image or
			// title extras.
			case R.id.zoom:
				
				Intent zoomIntent = new Intent(con,ImageViewer.class);
				try {
					
					// The index matches the flipper position because onCreate added exactly one
					// view per image entry.
					String imageData = jbImage.getString(swiped); 
					JSONObject jImage = new JSONObject(imageData);
					if(jImage!=null){
						Log.d("Inventory Cars Details::::::","JImage Lentgh"+jImage.length());
						String url=jImage.getString("imageURL");
						if(url!=null){
							
							Log.d("Inventory Cars Details::::::","Url Not Null"+jImage.length());
							if(!url.equalsIgnoreCase("null")){
								Log.d("Inventory Cars Details::::::","Url string is not Null::"+url);
								zoomIntent.putExtra("image", jImage.getString("imageURL"));
							}else{
								Log.d("Inventory Cars Details::::::","Url string is Null::"+url);
								zoomIntent.putExtra("image","android.resource://" + getPackageName() + "/drawable/inventory_detail.png");	
							}
							
							
						}
						else{
							Log.d("Inventory Cars Details::::::","Url is Null::");
							zoomIntent.putExtra("image","android.resource://" + getPackageName() + "/drawable/inventory_detail.png");	
						}
						
					}else{
						zoomIntent.putExtra("image", commonImageURL);
					}
					
				zoomIntent.putExtra("title", title.getText().toString());
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Request code 111 is the one onActivityResult checks to close this screen as
				// well.
				startActivityForResult(zoomIntent,111);
				
				break;
				
			// Shared toggle: with data_info 0, the section and the up arrow are shown and the down
			// arrow is hidden; with 1, the reverse. The flag is then flipped, so the next click
			// undoes the change.
			case R.id.details_layout:

				if(data_info==0){
					DetailInfo.setVisibility(View.VISIBLE);	
					detail_imageup.setVisibility(View.VISIBLE);
					detail_imagedown.setVisibility(View.GONE);
				}
				else if(data_info==1){
					DetailInfo.setVisibility(View.GONE);
					detail_imageup.setVisibility(View.GONE);
					detail_imagedown.setVisibility(View.VISIBLE);
				}
				
				// The flag is flipped only after the views are updated; reversing these two steps
				// would show the wrong state.
				if(data_info==1)
				{
					data_info=0;
				}
				else if(data_info==0)
				{
					data_info=1;
				}
				break;
				
			// Both arrows run the same toggle as the header row, so each one simply switches the
			// section's current state.
			case R.id.detail_image_up:

				if(data_info==0){
					DetailInfo.setVisibility(View.VISIBLE);	
					detail_imageup.setVisibility(View.VISIBLE);
					detail_imagedown.setVisibility(View.GONE);
				}
				else if(data_info==1){
					DetailInfo.setVisibility(View.GONE);
					detail_imageup.setVisibility(View.GONE);
					detail_imagedown.setVisibility(View.VISIBLE);
				}
				
				if(data_info==1)
				{
					data_info=0;
				}
				else if(data_info==0)
				{
					data_info=1;
				}
				break;
			case R.id.detail_image_down:
				
				if(data_info==0){
					DetailInfo.setVisibility(View.VISIBLE);	
					detail_imageup.setVisibility(View.VISIBLE);
					detail_imagedown.setVisibility(View.GONE);
				}
				else if(data_info==1){
					DetailInfo.setVisibility(View.GONE);
					detail_imageup.setVisibility(View.GONE);
					detail_imagedown.setVisibility(View.VISIBLE);
				}
				
				if(data_info==1)
				{
					data_info=0;
				}
				else if(data_info==0)
				{
					data_info=1;
				}
				break;
			// Same toggle as the detail section, driven by gen_info for the general section and
			// its arrows.
			case R.id.general_layout:
				if(gen_info==0){
					GeneralInfo.setVisibility(View.VISIBLE);
					general_imageup.setVisibility(View.VISIBLE);
					general_imagedown.setVisibility(View.GONE);
				}
				else if(gen_info==1){
					GeneralInfo.setVisibility(View.GONE);
					general_imageup.setVisibility(View.GONE);
					general_imagedown.setVisibility(View.VISIBLE);
				}
				
				if(gen_info==1)
				{
					gen_info=0;
				}
				else if(gen_info==0)
				{
					gen_info=1;
				}
				break;
			case R.id.general_image_up:
				if(gen_info==0){
					GeneralInfo.setVisibility(View.VISIBLE);
					general_imageup.setVisibility(View.VISIBLE);
					general_imagedown.setVisibility(View.GONE);
				}
				else if(gen_info==1){
					GeneralInfo.setVisibility(View.GONE);
					general_imageup.setVisibility(View.GONE);
					general_imagedown.setVisibility(View.VISIBLE);
				}
				
				if(gen_info==1)
				{
					gen_info=0;
				}
				else if(gen_info==0)
				{
					gen_info=1;
				}
				break;
				
			case R.id.general_image_down:
				
				if(gen_info==0){
					GeneralInfo.setVisibility(View.VISIBLE);
					general_imageup.setVisibility(View.VISIBLE);
					general_imagedown.setVisibility(View.GONE);
				}
				else if(gen_info==1){
					GeneralInfo.setVisibility(View.GONE);
					general_imageup.setVisibility(View.GONE);
					general_imagedown.setVisibility(View.VISIBLE);
				}
				
				if(gen_info==1)
				{
					gen_info=0;
				}
				else if(gen_info==0)
				{
					gen_info=1;
				}
				break;
			case R.id.back:
				// Cancelled means the caller should stay where it is, unlike home below.
				setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.home:
				// Sets the "search" home flag and returns RESULT_OK so that the caller can also
				// close.
				DealershipApplication.setHomeStatus("search", true);
				setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
			
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
			super.onActivityResult(requestCode, resultCode, data);
			
		
			// When the zoom viewer returns RESULT_OK, that result is passed on and this screen
			// closes too.
			if(requestCode==111){
				if(resultCode==Activity.RESULT_OK){
					Log.i("Inventry Car Details::::", "Inside on Activity Result::::");
					setResult(RESULT_OK);
					finish();
				}
					
			}
			
		}
		
		/**
		 * Created in onCreate before any addImageView call; every flipper page loads its photo
		 * through this single instance.
		 */
		public ImageLoader imageLoader;
}
