/*
 * Requests the dealer's inventory and, when the reply arrives, builds three tabs (all, new and
 * used), each labelled with a count. Each tab opens InventoryList with the full inventory JSON and
 * a type number of 1, 2 or 3. onCreate builds the request from intent extras and sends it through
 * callAPI with this activity as the finish listener. A reply broadcast whose action is this
 * class's name is also accepted, and both paths end in processResult. Tabs are added only once a
 * successful reply is parsed, so the TabHost stays empty until then.
 */
package com.calvimex;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.widget.callAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryListTab extends TabActivity implements callAPI.CallAPIFinishedListener, View.OnClickListener {

	private TabHost mTabHost;

	IntentFilter intentFilter;
	InventoryListReceiver inventoryListreceiver;
	public static final int SUCCESS = 0;
	RelativeLayout header;
	TextView title;
	Button back, callcenter, home;
	/**
	 * The launching intent, kept so onTaskFinished has one to pass to processResult; its result
	 * extra is read only when the result string is empty.
	 */
	Intent intent;
	DealershipApplication application;
	private callAPI.CallAPIFinishedListener finishedListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_list_tab);
		
		application = (DealershipApplication) getApplicationContext();
		finishedListener = this;

		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);
		home=(Button)findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		
		application.changeTypeface(back);
		title.setText(getResources().getString(R.string.inventory_result));
		header.setBackgroundResource(R.drawable.top_bg_inv);
		application.changeTypeface( title);
		
		intent = getIntent();
		mTabHost = getTabHost();
		// Must run before setupTab adds any tab.
		mTabHost.setup();

		inventoryListreceiver = new InventoryListReceiver();
		intentFilter = new IntentFilter(getClass().getName());
		registerReceiver(inventoryListreceiver, intentFilter);

		JSONObject jObjectData = new JSONObject();
		
		try {
			// No "all" extra means a filtered search; "all" set to true asks for the whole
			// inventory; "all" present but false leaves the payload without a webservice key.
			if (!intent.hasExtra("all")) {

				jObjectData.put("webservice", DealershipApplication.GET_INVENTORY_OTHERS);

				// A missing make, model or year is sent as "%".
				if (intent.hasExtra("make"))
					jObjectData.put("cMake", intent.getStringExtra("make"));
				else
					jObjectData.put("cMake", "%");

				if (intent.hasExtra("model"))
					jObjectData.put("sModel", intent.getStringExtra("model"));
				else
					jObjectData.put("sModel", "%");

				if (intent.hasExtra("year"))
					jObjectData.put("year", intent.getStringExtra("year"));
				else
					jObjectData.put("year", "%");

				// Default lower bound; it is replaced only when the price extra is a lower bound.
				jObjectData.put("minPrice", "0");

				if (intent.hasExtra("price")) {

					// Strips the label down to digits. For example, "< $20,000" becomes "20000"
					// and is sent as maxPrice with minPrice "0", while "> $50,000" becomes
					// minPrice "50000" with maxPrice "10000000".
					String price = intent.getStringExtra("price").replace("< ", "");
					price = price.replace("> ", "");
					price = price.replace("$", "");
					price = price.replace(",", "");

					// The direction comes from the unstripped extra, because "<" has already been
					// removed from price.
					if (intent.getStringExtra("price").contains("<"))
						jObjectData.put("maxPrice", price);
					else {
						jObjectData.put("minPrice", price);
						jObjectData.put("maxPrice", "10000000");
					}
				} else
					jObjectData.put("maxPrice", "10000000");

			} else if (intent.getBooleanExtra("all", false)) {
				jObjectData.put("webservice", DealershipApplication.GET_INVENTORY);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		callAPI asyncAPI = new callAPI(this, finishedListener);
		asyncAPI.execute(jObjectData.toString());

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
			}
		});
	}

	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(inventoryListreceiver);
	}

	public class InventoryListReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Passes an empty result so processResult reads the reply from this broadcast's
			// API_RESULT extra.
			processResult(intent, "");
		}
	}

	/* Callbacks */
	@Override
	public void onTaskFinished(String result) {
		// A non-empty result is parsed directly; an empty one would fall back to the launch
		// intent's API_RESULT extra.
		processResult(intent, result);
	}
	
	public void processResult(Intent intent, String result) {
		
		if(TextUtils.isEmpty(result))
			result = intent.getStringExtra(DealershipApplication.API_RESULT);
		try {
			Log.i("Inventry List Tab:::::", "Service onreceive: " + result);
			JSONObject jb = new JSONObject(result);
			Log.i("Inventry List Tab:::::", "Service result code: "
					+ Integer.parseInt(jb.getString("resultCode")));

			// Only code 0 builds tabs; any other code leaves the TabHost empty.
			switch (Integer.parseInt(jb.getString("resultCode"))) {
			case SUCCESS:
				JSONArray jArray = new JSONArray(jb.getString("inventory"));
				int newCount = 0, usedCount = 0;

				String Stock_type = "";
				// Each element is re-parsed from its string form, and stock_type is upper-cased
				// before comparing, so "new" and "New" both count. Values other than NEW or USED
				// count only toward the All total.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jb1 = new JSONObject(jArray.getString(i));
					Stock_type = jb1.getString("stock_type");
					if (Stock_type.toUpperCase().equals("NEW"))
						newCount++;

					if (Stock_type.toUpperCase().equals("USED"))
						usedCount = usedCount + 1;
				}

				// All three intents carry the same full inventory string; InventoryList tells them
				// apart by type (1 all, 2 new, 3 used).
				Intent all = new Intent(this, InventoryList.class);
				all.putExtra("type", 1);
				all.putExtra("data", jb.getString("inventory"));
				Intent newtab = new Intent(this, InventoryList.class);
				newtab.putExtra("type", 2);
				newtab.putExtra("data", jb.getString("inventory"));
				Intent used = new Intent(this, InventoryList.class);
				used.putExtra("type", 3);
				used.putExtra("data", jb.getString("inventory"));

				// Tabs are added in the order All, New, Used, each with a fresh TextView that
				// setupTab later replaces as content.
				setupTab(new TextView(this),
						getResources().getString(R.string.all), all,
						jArray.length());
				setupTab(new TextView(this),
						getResources().getString(R.string.new_txt), newtab,
						newCount);
				setupTab(new TextView(this),
						getResources().getString(R.string.used), used,
						usedCount);

				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	private void setupTab(final View view, final String tag, Intent intent,
			int count) {
		// The label doubles as the tab's tag.
		View tabview = createTabView(mTabHost.getContext(), tag, count);
		TabHost.TabSpec setContent = mTabHost
				.newTabSpec(tag)
				.setIndicator(tabview)
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						return view;
					}
				});
		// Replaces the content factory set above, so the tab shows the activity started from the
		// intent rather than the passed view.
		setContent.setContent(intent);
		mTabHost.addTab(setContent);
	}

	private static View createTabView(Context context, String text, int count) {

		View view = LayoutInflater.from(context).inflate(R.layout.inv_tab,
				null);
		if (text.equals(context.getResources()
				.getString(R.string.management))) {
			// For the management label the tab is fixed at 115 dp converted to pixels; at a
			// density of 2.0 that is 230 px wide.
			float width = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 115, context.getResources()
							.getDisplayMetrics());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
		}
		TextView tv = (TextView) view.findViewById(R.id.text);

		TextView invValue = (TextView) view.findViewById(R.id.invValue);
		invValue.setVisibility(View.VISIBLE);
		// The count is shown as plain text, so an empty category shows "0".
		invValue.setText(count + "");

		// The size is in scaled pixels, so 14 follows the user's font-size setting.
		tv.setTextSize(14);
		tv.setText(text);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// A child returning RESULT_OK under request code 111 passes OK on to this screen's caller
		// and closes this screen too; any other result is only logged.
		if (resultCode == Activity.RESULT_OK && requestCode == 111) {
			Log.d("Inventry List Tab::", "On Activity result:::");
			setResult(Activity.RESULT_OK);
			finish();
		} 
		else
			Log.d("Inventry List Tab::", "On Activity result::Else:");
		
	}

}
