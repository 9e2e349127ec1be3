/*
 * Shows a page in a WebView with JavaScript and zoom enabled, keeps every followed link inside
 * that view, and hides the progress bar when a page finishes loading.
 */
package com.zalvorio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calvimex.R;
import com.widget.ExceptionHandler;

/** Directions from here to the parked car: loads the direction_url extra in a WebView. */
public class DirectionList extends Activity {
	WebView webView;
	ProgressBar progress;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.direction_list);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		progress = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Fires after every page load, but once the bar is GONE it stays hidden.
				progress.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("direction_url"));
	}
}
