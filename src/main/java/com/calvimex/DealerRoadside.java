/*
 * Shows the roadside assistance screen with a description and a button that dials the toll-free
 * number. It reports a screen view to Google Analytics and applies the shared header styling. The
 * back and home buttons close it with different result codes.
 */
package com.calvimex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.ExceptionHandler;

public class DealerRoadside extends Activity implements View.OnClickListener{

	RelativeLayout header;
	DealershipApplication application;
	TextView title, roadsideTitle, roadsideDes;
	ImageView roadsideImage;
	Button back, home, tollFreeNo;
	SharedPreferences pref;
	Boolean pushNoti;
	int pushNotiFlag;
	String userId;
	Context con;
	private ExceptionHandler miCrashHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_roadside);
		Tracker easyTracker = EasyTracker.getInstance(this);
		// The screen name is set on the tracker before the app-view hit is sent, so the hit
		// carries that name.
		easyTracker.set("&cd", "Road Assistance Screen");
		easyTracker.send(MapBuilder.createAppView().build());
		miCrashHandler = new ExceptionHandler(DealerRoadside.this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		pref = getSharedPreferences("com.calvimex", MODE_PRIVATE);
		userId = pref.getString("user_id", null);
		pushNotiFlag = pref.getInt("push_noti", 0);
		// Any nonzero stored "push_noti" value counts as true; a missing key gives 0 and so false.
		pushNoti = pushNotiFlag == 0 ? false : true;
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		// Two lines, centred, at most 150 pixels wide, so a long title wraps instead of widening
		// the header.
		title.setMaxLines(2);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setMaxWidth(150);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);

		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);

		title.setText(getResources().getString(R.string.roadside));
		header.setBackgroundResource(R.drawable.top_bg_info);
		application.changeTypeface(title, back);

		con = this;

		roadsideTitle = (TextView) findViewById(R.id.roadsideTitle);
		roadsideDes = (TextView) findViewById(R.id.roadsideDes);
		roadsideImage = (ImageView) findViewById(R.id.roadsideImage);
		tollFreeNo = (Button) findViewById(R.id.tollFreeNo);
		tollFreeNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// ACTION_CALL places the call directly, which needs the CALL_PHONE permission.
					// The number dialled is the button's current text, so that text must stay a
					// dialable number.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+tollFreeNo.getText().toString()));
					startActivity(callIntent);
				} catch (ActivityNotFoundException activityException) {
					Log.e("Calling a Phone Number", "Call failed"
							+ activityException);
				}

			}
		});
		
		roadsideDes.setText(getResources().getString(R.string.roadside_des));


	}
	

	

	@Override
	protected void onDestroy() {
		userId = null;
		pushNoti = null;
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 111 finishes this screen, and super is called just in that
		// case.
		if (requestCode == 111) {
			if (resultCode == Activity.RESULT_OK) {
				super.onActivityResult(requestCode, resultCode, data);
				finish();
				
			}
		}
	}
	

	@Override
	public void onClick(View view) {
		// Home returns RESULT_OK and back returns RESULT_CANCELED, matching the other screens'
		// convention.
		switch (view.getId()) {
			case R.id.home:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case R.id.back:
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
		}
	}

}
