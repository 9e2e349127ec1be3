/*
 * Shows a web page from the fb_url string resource inside an embedded WebView, behind a progress
 * dialog the user cannot cancel. onCreate opens the dialog, sets the WebView up for JavaScript,
 * zoom and wide pages, and starts the load. It then installs the client whose page-finished
 * callback closes the dialog. The KEY_ constants and the feed address are public statics that
 * other classes can read.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvimex.R;
import com.widget.LazyAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class FacebookFeed extends Activity {

	/**
	 * Public constants that name a feed entry and its fields, so other classes can use the same
	 * strings.
	 */
	public static final String KEY_ITEM = "entry"; // parent node
	public static final String KEY_TITLE = "author";
	public static final String KEY_THUMB_URL = "logo";
	public static final String KEY_DES = "content";
	public static final String KEY_TIME = "published";
	public static final String KEY_DES_VIDEO = "content_video";
	
	public static final String KEY_DES_IMAGE = "content_image";
	ArrayAdapter<String> itemList;
	TextView result;
	ListView fbFeedList;
	LazyAdapter adapter;
	Context mContext;
	TextView noData;
	RelativeLayout fbFeedRL;
	WebView facebook_webview;
	WebSettings webSettings;
	ProgressDialog _dialog;
	private ArrayList<HashMap<String, String>> item = new ArrayList<HashMap<String, String>>();
	int fbCheck;
	SharedPreferences myPrefs ;
	String streamTitle;
	String dataString;
	/**
	 * This is neither final nor private, so any class can change it; it ends in id=, so a page id
	 * goes after it.
	 */
	public static String FB_FEED_URL = "https://www.facebook.com/feeds/page.php?format=atom10&id=";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_feed);
		mContext = this;
		_dialog = new ProgressDialog(mContext);
		_dialog.setMessage("Please Wait...");
		_dialog.setIndeterminate(true);
		// With cancel turned off, Back cannot close the dialog; the onPageFinished below is the
		// only code that dismisses it.
		_dialog.setCancelable(false);
		_dialog.show();

		noData = (TextView) findViewById(R.id.noData);
		fbFeedRL = (RelativeLayout) findViewById(R.id.fbFeedRL);
		facebook_webview=(WebView)findViewById(R.id.facebook_website);
		myPrefs = this.getSharedPreferences("com.calvimex",MODE_PRIVATE);
		fbCheck = myPrefs.getInt("fb_status", 0);
		dataString=getResources().getString(R.string.fb_url);
		webSettings=facebook_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		facebook_webview.setWebViewClient(new DealerWebViewClient());
		facebook_webview.loadUrl(dataString);
		
		// This client replaces DealerWebViewClient before the asynchronous load reports back. It
		// doesn't override link handling, so links keep the WebView default.
		facebook_webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				_dialog.dismiss();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Each requested URL is loaded into the same view, and returning true marks the request as
	 * handled.
	 */
	private class DealerWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			System.out.println("Finished !!! ");
		}
	}
}
