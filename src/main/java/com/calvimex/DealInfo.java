/*
 * Shows one deal by sending a request to the dealer API on creation and filling the views when the
 * reply arrives as a broadcast. onCreate builds the header and registers DealInfoReceiver under
 * this class's name. It then starts DetailsApi with a JSON request, and the receiver hands the
 * reply to processDealInfo, which writes the deal's fields into the views. onClick shares what
 * those views hold or closes the screen, with home returning RESULT_OK so the screens that started
 * this one can close in turn.
 */
package com.calvimex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DetailsApi;
import com.widget.ExceptionHandler;
import com.widget.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One deal: its title, image, text and dates, asked of the server by the dealId extra, or the
 * latest deal when there is none; share sends its title and text on.
 */
public class DealInfo extends Activity implements View.OnClickListener {
	/**
	 * Value of resultCode that marks a good reply; any other code leaves the views as the layout
	 * made them.
	 */
	public static final int SUCCESS = 0;
	RelativeLayout header;
	TextView title, dealTitle, dealDes, dealFrom, dealTo;
	ImageView dealImage;
	Button back, home, share;
	DealershipApplication application;
	ImageLoader imageLoader;
	DealInfoReceiver dealInfoReceiver;
	/**
	 * True when the screen was opened with from_pushivew set; home then starts Main itself after
	 * finishing.
	 */
	boolean homeStatus;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_info);
		Tracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Deal Info Screen");
		easyTracker.send(MapBuilder.createAppView().build());
		miCrashHandler = new ExceptionHandler(this);
		// Replaces the process-wide handler for uncaught exceptions each time this screen is
		// created.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		imageLoader = new ImageLoader(getApplicationContext());

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.top_bg_deal);
		title = (TextView) findViewById(R.id.title);
		title.setText(getIntent().hasExtra("name") ? getIntent().getStringExtra("name")
				: getResources().getString(R.string.latest_deals));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title, back);
		// Opened from a notification there is no screen below to return to.
		homeStatus = getIntent().getBooleanExtra("from_pushivew", false);

		dealTitle = (TextView) findViewById(R.id.dealTitle);
		dealImage = (ImageView) findViewById(R.id.dealImage);
		dealDes = (TextView) findViewById(R.id.dealDes);
		dealFrom = (TextView) findViewById(R.id.dealFrom);
		dealTo = (TextView) findViewById(R.id.dealTo);
		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(this);

		dealInfoReceiver = new DealInfoReceiver();
		// Registered before the request below is started, so a reply broadcast under this class's
		// fully qualified name already has a listener.
		registerReceiver(dealInfoReceiver, new IntentFilter(getClass().getName()));

		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("dealerId", getResources().getString(R.string.dealer_id));
			// The dealId extra picks the request: with it, getDealInfo for that deal; without it,
			// getLatestDeal. dealerId is sent in both cases.
			if (getIntent().hasExtra("dealId")) {
				jObjectData.put("webservice", "getDealInfo");
				jObjectData.put("dealId", getIntent().getStringExtra("dealId"));
			} else {
				jObjectData.put("webservice", "getLatestDeal");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even if a put failed above, and sends whatever keys were added before the
		// exception.
		new DetailsApi(this).execute(jObjectData.toString());
	}

	public class DealInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			processDealInfo(intent);
		}
	}

	public void processDealInfo(Intent intent) {
		String result = intent.getStringExtra(DealershipApplication.API_RESULT);
		Log.i("test", "Deal info onreceive: " + result);
		try {
			JSONObject jb = new JSONObject(result);
			// resultCode arrives as a string and is parsed, so "0" matches SUCCESS.
			if (Integer.parseInt(jb.getString("resultCode")) == SUCCESS) {
				JSONObject deal = jb.getJSONObject("deal");
				dealTitle.setText(deal.getString("name"));
				dealDes.setText(deal.getString("description"));
				dealFrom.setText(getResources().getString(R.string.from) + " " + deal.getString("from"));
				dealTo.setText(getResources().getString(R.string.to) + " " + deal.getString("to"));
				// The image URL goes to ImageLoader with no_deal as its default drawable.
				imageLoader.DisplayImage(deal.getString("image"), R.drawable.no_deal, dealImage, 200);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, dealTitle.getText().toString());
			// Shares what the views show, so before a reply arrives it sends the layout's own
			// text; the body is the title, a line break, then the description.
			send.putExtra(Intent.EXTRA_TEXT, dealTitle.getText() + "\n" + dealDes.getText());
			startActivity(Intent.createChooser(send, getResources().getString(R.string.share)));
			break;
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			// Finishing and then starting Main puts Main in place of this screen when nothing lies
			// under it.
			if (homeStatus) {
				startActivity(new Intent(this, Main.class));
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver stays registered after
		// this activity is gone.
		unregisterReceiver(dealInfoReceiver);
		super.onDestroy();
	}
}
