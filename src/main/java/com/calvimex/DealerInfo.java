/*
 * Shows the dealer's fixed details from string resources and turns its rows into actions. Phone
 * numbers start a call, e-mail addresses open a chooser for a mail, and four rows open child
 * screens for the team, roadside assistance, location and website. getHours builds the hours text
 * from day and time resources. Each child screen is started with request code 111, and
 * onActivityResult finishes this screen with RESULT_OK when a child returns RESULT_OK, so home
 * pressed anywhere below closes this screen too. Back returns RESULT_CANCELED and leaves the
 * caller open.
 */
package com.calvimex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.ExceptionHandler;

/**
 * The dealer's information: name, caption, description, address, phone numbers, e-mails and
 * hours, with rows that open the team, roadside assistance, location and website screens.
 */
public class DealerInfo extends Activity implements View.OnClickListener {
	RelativeLayout header;
	TextView title;
	Button back, home;
	DealershipApplication application;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_info);
		Tracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Dealer Info Screen");
		easyTracker.send(MapBuilder.createAppView().build());
		miCrashHandler = new ExceptionHandler(this);
		// Replaces the process-wide handler for uncaught exceptions each time this screen is
		// created.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.top_bg_info);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.information));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title, back);

		((TextView) findViewById(R.id.dealer_name)).setText(R.string.dealer_name);
		((TextView) findViewById(R.id.captionText)).setText(R.string.dealer_caption);
		((TextView) findViewById(R.id.descText)).setText(R.string.dealer_desc);
		((TextView) findViewById(R.id.addressText)).setText(R.string.dealer_address);
		((TextView) findViewById(R.id.hours)).setText(getHours());

		// Phone numbers call and e-mail addresses open a mail to them; each shows its own text.
		int[] phones = { R.id.phone, R.id.sales_No, R.id.service_No, R.id.parts_no };
		// The four arrays line up by index: phones[i] shows phoneTexts[i] and mails[i] shows
		// mailTexts[i]. The loop runs over phones.length, so all four arrays must keep the same
		// length and order.
		int[] phoneTexts = { R.string.dealer_phone, R.string.dealer_sales_no, R.string.dealer_service_no,
				R.string.dealer_parts_no };
		int[] mails = { R.id.email, R.id.sales_email, R.id.service_email, R.id.parts_email };
		int[] mailTexts = { R.string.dealer_general_email, R.string.dealer_sales_email,
				R.string.dealer_service_email, R.string.dealer_parts_email };
		for (int i = 0; i < phones.length; i++) {
			TextView phone = (TextView) findViewById(phones[i]);
			phone.setText(phoneTexts[i]);
			// The number's displayed text is exactly what onClick dials, so the resource must hold
			// a dialable number.
			phone.setOnClickListener(this);
			TextView mail = (TextView) findViewById(mails[i]);
			mail.setText(mailTexts[i]);
			// Mail views have no case of their own in onClick; they reach its default branch.
			mail.setOnClickListener(this);
		}

		findViewById(R.id.team).setOnClickListener(this);
		findViewById(R.id.roadside).setOnClickListener(this);
		findViewById(R.id.dealerLocation).setOnClickListener(this);
		findViewById(R.id.website).setOnClickListener(this);
	}

	/** Sales hours, then parts and service hours under their heading, one day a line. */
	private String getHours() {
		// days, sales and partsService are indexed together, with Monday at 0 through Sunday at 6.
		int[] days = { R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
				R.string.friday, R.string.saturday, R.string.sunday };
		int[] sales = { R.string.dealer_hour_of_operation_s_monday, R.string.dealer_hour_of_operation_s_tuesday,
				R.string.dealer_hour_of_operation_s_wednesday, R.string.dealer_hour_of_operation_s_thursday,
				R.string.dealer_hour_of_operation_s_friday, R.string.dealer_hour_of_operation_s_saturday,
				R.string.dealer_hour_of_operation_s_sunday };
		int[] partsService = { R.string.dealer_hour_of_operation_ps_monday,
				R.string.dealer_hour_of_operation_ps_tuesday, R.string.dealer_hour_of_operation_ps_wednesday,
				R.string.dealer_hour_of_operation_ps_thursday, R.string.dealer_hour_of_operation_ps_friday,
				R.string.dealer_hour_of_operation_ps_saturday, R.string.dealer_hour_of_operation_ps_sunday };
		StringBuilder hours = new StringBuilder();
		for (int i = 0; i < days.length; i++) {
			// The first day gets no line break before it. With seven days in each list the result
			// has 16 lines: seven sales lines, a blank line, the parts heading, then seven parts
			// and service lines.
			hours.append(i == 0 ? "" : "\n").append(getString(days[i])).append(": ").append(getString(sales[i]));
		}
		hours.append("\n\n").append(getString(R.string.parts_hours));
		for (int i = 0; i < days.length; i++) {
			hours.append('\n').append(getString(days[i])).append(": ").append(getString(partsService[i]));
		}
		return hours.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.team:
			startActivityForResult(new Intent(this, DealerTeam.class), 111);
			break;
		case R.id.roadside:
			startActivityForResult(new Intent(this, DealerRoadside.class), 111);
			break;
		case R.id.dealerLocation:
			startActivityForResult(new Intent(this, DealerLocation.class), 111);
			break;
		case R.id.website:
			Intent website = new Intent(this, DealerWebsite.class);
			// The address comes from string resources, not from any view on this screen.
			website.putExtra("website", getResources().getString(R.string.dealer_website));
			website.putExtra("header", true);
			startActivityForResult(website, 111);
			break;
		case R.id.phone:
		case R.id.sales_No:
		case R.id.service_No:
		case R.id.parts_no:
			try {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// Dials the text shown in the tapped view with a tel: prefix; ACTION_CALL places
				// the call directly rather than opening the dialler.
				callIntent.setData(Uri.parse("tel:" + ((TextView) v).getText()));
				startActivity(callIntent);
			} catch (ActivityNotFoundException activityException) {
				// When no app handles the call, the failure is only logged and the screen stays as
				// it is.
				Log.e("Calling a Phone Number", "Call failed" + activityException);
			}
			break;
		// Every other listener set in onCreate has a case above, so only the four e-mail views
		// reach here.
		default:
			// one of the e-mail addresses
			Intent mail = new Intent(Intent.ACTION_SEND);
			// message/rfc822 narrows the chooser to apps that send mail, and the tapped address
			// goes in as the only recipient.
			mail.setType("message/rfc822");
			mail.putExtra(Intent.EXTRA_EMAIL, new String[] { ((TextView) v).getText().toString() });
			startActivity(Intent.createChooser(mail, ""));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Home in a child screen unwinds through this one to Main.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			// All four child screens share request code 111; RESULT_CANCELED from their back
			// buttons keeps this screen open.
			setResult(RESULT_OK);
			finish();
		}
	}
}
