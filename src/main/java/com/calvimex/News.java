/*
 * Hosts three tabs, news updates, Facebook and Twitter, each showing its own activity started from
 * an intent with a boolean flag extra. onCreate builds the header and tabs, records an app view,
 * and selects the first tab when the launching intent has a type extra; onResume repeats that
 * selection. A tab-change listener keeps the header title in step with the current tab by matching
 * tab tags against the same localized strings. The home button either finishes or, when the intent
 * carried from_pushivew set to true, finishes and starts Main.
 */
package com.calvimex;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.android.FacebookFeed;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.twitter.android.TwitterFeed;

public class News extends TabActivity implements View.OnClickListener{
	//Class Declaration
	DealershipApplication application;
	
	RelativeLayout header;
	Button home;			
	TextView title;
   	LinearLayout newsBg;
   	/**
   	 * True only when the launching intent carried from_pushivew as true; it decides whether home
   	 * reopens Main.
   	 */
   	private boolean homeStatus;
   	
	private TabHost mTabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.news);
	    application =  (DealershipApplication) getApplicationContext();
	    
		header=(RelativeLayout) findViewById(R.id.mainheader);
		title=(TextView) findViewById(R.id.title); 
		home=(Button) findViewById(R.id.home); 
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		title.setText(
				getResources().getString(R.string.news));
		header.setBackgroundResource(R.drawable.top_bg_news);
		application.changeTypeface(title);
		newsBg = (LinearLayout) findViewById(R.id.newsBg);	
		
		mTabHost = getTabHost();
		mTabHost.setup();
		
		//Intialise the intent and send details to next activity
		Intent fb = new Intent(this, FacebookFeed.class);
		fb.putExtra("fb", true);
		Intent tw = new Intent(this, TwitterFeed.class);
		tw.putExtra("tw", true);
		Intent news = new Intent(this, NewsFeed.class);
		news.putExtra("news", true);
		// Insertion order fixes tab indices: news is 0, Facebook 1, Twitter 2, which is why
		// setCurrentTab(0) selects news.
		setupTab(new TextView(this), getResources().getString(R.string.news_updates),news);		
		setupTab(new TextView(this), getResources().getString(R.string.facebook),fb);		
		setupTab(new TextView(this), getResources().getString(R.string.twitter),tw);

         Tracker easyTracker = EasyTracker.getInstance(this);
         easyTracker.set("&cd", "News Screen");
         // Sends one app-view hit carrying the screen value set on the line above.
         easyTracker.send(MapBuilder.createAppView().build());
         
      // Display view when need to show tab view
 	  	if (getIntent().hasExtra("type")) {
 	  		Log.i("test", "type IN");
 	  		mTabHost.setCurrentTab(0);
 	  		title.setText(
 	  				getResources().getString(R.string.news));
 	  	}
 	  	
 	  // Get the value to navigate back to Main view
 		if(getIntent().hasExtra("from_pushivew")) {
			homeStatus = getIntent().getBooleanExtra("from_pushivew", false);
		}
 		
    	mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				Log.i("test", "on change Tab Id: "+tabId);
				// The tabs are tagged with localized strings, so the tag is matched against the
				// same strings.
				if(tabId.equals(getResources().getString(R.string.news_updates))){
					title.setText(
							getResources().getString(R.string.news));
				}else if(tabId.equals(getResources().getString(R.string.facebook))){
					title.setText(
							getResources().getString(R.string.facebook));
				}else if(tabId.equals(getResources().getString(R.string.twitter))){
					title.setText(
							getResources().getString(R.string.twitter));
				}
			}
		});	
	}
	
	@Override
	protected void onResume() {
		
		// Display view when need to show tab view
		if(getIntent().hasExtra("type")){
			Log.i("test", "on Resume tab view");
			// getIntent still returns the launching intent unless setIntent replaces it, so this
			// gives the same answer as the check in onCreate.
			mTabHost.setCurrentTab(0);
	 	  	title.setText(
	 	  			getResources().getString(R.string.news));
		}
				
		super.onResume();
	}

	/**
     * Setup a tab and add to tabhost
     */
 	private void setupTab(final View view, final String tag,Intent intent) {
      // The tag serves both as indicator text and as the tab id that onTabChanged compares.
      View tabview = createTabView(mTabHost.getContext(), tag);
      TabHost.TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new TabHost.TabContentFactory() { 
          public View createTabContent(String tag) {return view;}
       });
      // This call replaces the view factory set on the line before, so the tab's content is the
      // intent's activity rather than the passed view.
      setContent.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
      mTabHost.addTab(setContent);
 	}
 	/**
 	* Create the tab
 	*/
 	private static View createTabView(final Context context, final String text) {
 	    View view = LayoutInflater.from(context).inflate(R.layout.news_tab, null);
 	    TextView tv = (TextView) view.findViewById(R.id.text);
 	    tv.setText(text);
 	    return view;
 	}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {			
		case R.id.home:
			// Opened from a push view, home ends this screen and starts Main; otherwise it only
			// finishes.
			if(homeStatus) {
			//Navigate to Main Class
			finish();
			Intent i = new Intent(this,Main.class);
			startActivity(i);
			}else
				finish();
			break;		
		default:
			break;
		}
		
	}
	
}
