/*
 * Shows a web page inside the app under a header with back and home buttons. onCreate picks one of
 * two layouts from the "map" extra and sets the title from the "name" extra. It picks the header
 * background by whether a "header" extra is present, then loads the URL from the "website" extra
 * with JavaScript and zoom turned on. A progress dialog opened before loading stays up until
 * DealerWebViewClient reports a finished page. Back finishes with RESULT_CANCELED and home with
 * RESULT_OK.
 */
package com.calvimex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.ExceptionHandler;

@SuppressLint("SetJavaScriptEnabled")
public class DealerWebsite extends Activity implements View.OnClickListener {

	WebView webView;

	WebSettings webSettings;

	RelativeLayout header;
	TextView title;
	Button back, home;
	DealershipApplication application;
	Context context;
	Intent intent;
	ProgressDialog pd;
	String dataString;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.intent = getIntent();

		// The default layout is set first and is replaced only when "map" is true. Both layouts
		// must supply every id looked up below.
		setContentView(R.layout.dealer_website1);
		if (this.intent.hasExtra("map")
				&& this.intent.getBooleanExtra("map", false))
			setContentView(R.layout.dealer_website);

		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		application = (DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);

		back = (Button) findViewById(R.id.back);
		back.setText(this.getResources().getString(R.string.back));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		home.setVisibility(View.VISIBLE);

		// Without a "name" extra the title falls back to the dealer website string.
		if (getIntent().hasExtra("name"))

			title.setText(getIntent().getStringExtra("name").toString());
		else
			title.setText(this.getResources().getString(
					R.string.dealer_website_title));
		// Only the presence of the extra matters here, not its value.
		if (getIntent().hasExtra("header"))
			header.setBackgroundResource(R.drawable.top_bg_info);
		else
			header.setBackgroundResource(R.drawable.top_bg_service);
		application.changeTypeface(title);

		this.webView = (WebView) findViewById(R.id.website);
		this.webSettings = this.webView.getSettings();
		this.webSettings.setJavaScriptEnabled(true);
		this.webSettings.setSupportZoom(true);
		this.webSettings.setBuiltInZoomControls(true);
		// Together with the wide viewport, overview mode renders a page zoomed out to fit the
		// screen width.
		this.webSettings.setLoadWithOverviewMode(true);
		this.webSettings.setUseWideViewPort(true);
		this.webView.setWebViewClient(new DealerWebViewClient());
		this.dataString = getIntent().getStringExtra("website");
		// The dialog is created with cancelable set to false, so the user cannot dismiss it; only
		// onPageFinished does.
		pd = ProgressDialog.show(DealerWebsite.this, null, this.getResources()
				.getString(R.string.please_wait), false, false);
		pd.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		try {
			webView.loadUrl(this.dataString);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Web view client. Keeps link navigation inside the web view and hides
	 * the progress dialog once a page has loaded.
	 */
	private class DealerWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Loading the URL in the same view and returning true keeps followed links inside this
			// WebView instead of handing them to a browser.
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			pd.dismiss();

			super.onPageFinished(view, url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Home reports OK, so a caller that finishes on an OK result, as DealerTeam does for
			// request code 111, closes too.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
