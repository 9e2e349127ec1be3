/*
 * Fetches the dealer's news list from the web service once in onCreate, when a connection exists,
 * and shows it in a ListView through LazyAdapter. A broadcast whose action is this class's name
 * reaches NewsFeedReciever, which hands it to processNewsFeed. That method turns each news entry
 * into a map keyed by KEY_TITLE, KEY_DES and KEY_TIME, appends it to item, the same list the
 * adapter was built on, and refreshes the list. An empty news array shows the noData view instead.
 */
package com.calvimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.ExceptionHandler;
import com.widget.LazyAdapter;
import com.widget.callAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeed extends Activity {
	
	//Class Declaration	
	LazyAdapter adapter;
	IntentFilter intentFilter;
	Intent intent;
    ListView newsFeedList;
    TextView noData;
    //List of data from server
	private ArrayList<HashMap<String, String>> item = new ArrayList<HashMap<String, String>>();	
	       
	NewsFeedReciever newsFeedReciever;  
	public static final String KEY_ITEM = "item";
	public static final String KEY_TITLE = "desc";
	public static final String KEY_DES = "comments";
	public static final String KEY_TIME = "date";
	public static final String KEY_THUMB_URL = "thumb_url";
	private ExceptionHandler miCrashHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.news_feed);
	    
	    //Get android components from xml
	    newsFeedList = (ListView) findViewById(R.id.newsFeedList);	  
	    noData = (TextView) findViewById(R.id.noData);
	    
	    newsFeedReciever = new NewsFeedReciever();
	    intentFilter = new IntentFilter(getClass().getName());
	    // Registered earlier in this method than the request is sent, and unregistered in
	    // onDestroy.
	    registerReceiver(newsFeedReciever, intentFilter);   
	   
	    adapter=new LazyAdapter(this, item,3);    
        newsFeedList.setAdapter(adapter);
        
	    miCrashHandler = new ExceptionHandler(this);
	    Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
        
        // Without a connection no request is made; the list stays empty and noData is not shown.
        if (DealershipApplication.isConnection(getBaseContext())) {
		    JSONObject jObjectData = new JSONObject();
			try {
				jObjectData.put("webservice", DealershipApplication.GET_NEWS);
				jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
					new callAPI(this).execute(jObjectData.toString());
		}
        	     	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(newsFeedReciever);
		super.onDestroy();
	}
	
/**
 * Process the news feed result received by broadcast and update the list view
 * @param intent
 */	
	public void processNewsFeed(Intent intent){
		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "Deals onreceive: "+result);
			try {
			JSONObject jb = new JSONObject(result);
			Log.i("test", "News result code: "+Integer.parseInt(jb.getString("resultCode")));
			// Only result code 0 fills the list; any other code leaves it as it was.
			switch (Integer.parseInt(jb.getString("resultCode"))) {
				case 0:
					
						JSONArray ja = new JSONArray(jb.getString("news"));
						Log.i("test", "News result length: "+ja.length());
						if(ja.length() > 0){
							// Entries are appended, never replaced, so a second reply would add
							// its items after the first ones.
							for(int i=0;i < ja.length();i++){	
									
								HashMap<String, String> map = new HashMap<String, String>();
								JSONObject newsItem = new JSONObject(ja.getString(i));
								map.put(KEY_TITLE, newsItem.getString("desc"));
								map.put(KEY_DES, newsItem.getString("comments"));
								
								// dt starts as the current time, so an unparsable date falls back
								// to the moment of parsing.
								Date dt = new Date();
								// Server dates are read as yyyy-MM-dd HH:mm:ss in the zone set
								// below and turned into epoch milliseconds, so the relative text
								// is right whatever the device's zone.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
											Locale.ENGLISH);
									// Set to EST date format
									TimeZone tz = TimeZone.getTimeZone("America/Toronto");
									sdf.setTimeZone(tz);
								
								try {
									dt = sdf.parse(newsItem.getString("date"));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								Log.i("test", "News time diff: "+dt.toString());			
								
								// Stored as text relative to now, e.g. a date two hours old
								// becomes "2 hours ago"; the text is fixed at parse time and does
								// not update while the list is shown.
								map.put(KEY_TIME, ""+DateUtils.getRelativeTimeSpanString(dt.getTime()));
								
					            item.add(map);															
							}
						}else{
							noData.setVisibility(View.VISIBLE);
						}
				
						// Resetting the same adapter and notifying it redraws the list with the
						// new entries.
						newsFeedList.setAdapter(adapter);
						adapter.notifyDataSetChanged();																							
				break;
	
				default:
				break;
			}

			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	  /**
     * BroadcastReceiver class to receive the data and update the screen
     */
    public class NewsFeedReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                // Delegates to processNewsFeed on the main thread, so it may update views
                // directly.
                processNewsFeed(intent);
        }
    }    
}
