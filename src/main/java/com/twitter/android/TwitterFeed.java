/*
 * Shows a blocking progress dialog, then loads the page into a JavaScript-enabled, zoomable
 * WebView whose client keeps every followed link in the view and dismisses the dialog when a page
 * finishes.
 */
package com.twitter.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvimex.R;

/**
 * The dealer's Twitter page, the News screen's Twitter tab: loads tw_url in a WebView and keeps
 * its links inside it.
 */
public class TwitterFeed extends Activity {
	WebView twitter_webview;
	WebSettings webSettings;
	ProgressDialog _dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_feed);
		_dialog = new ProgressDialog(this);
		_dialog.setMessage(getResources().getString(R.string.please_wait));
		_dialog.setIndeterminate(true);
		// Not cancelable, so the screen stays behind the dialog until the first page finishes.
		_dialog.setCancelable(false);
		_dialog.show();

		twitter_webview = (WebView) findViewById(R.id.twitter_website);
		webSettings = twitter_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		twitter_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				_dialog.dismiss();
			}
		});
		twitter_webview.loadUrl(getResources().getString(R.string.tw_url));
	}
}
