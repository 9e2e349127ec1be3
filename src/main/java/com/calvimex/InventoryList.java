/*
 * Lists cars from a JSON array passed as the data extra, filtered by the type extra, and opens a
 * details screen for the car tapped. onCreate parses and filters the array into cars. That list
 * backs both the adapter and onItemClick, so list positions map straight onto it. CarAdapter fills
 * each row with the year and make, model, price and first image. Home in the details screen
 * returns RESULT_OK, which onActivityResult passes up by finishing with RESULT_OK as well.
 */
package com.calvimex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.ExceptionHandler;
import com.widget.ImageLoader;
import com.widget.NumFormats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the search results: the cars of its type (1 all, 2 NEW, 3 USED by stock_type)
 * from the data extra. Tapping a car opens its details.
 */
public class InventoryList extends Activity implements AdapterView.OnItemClickListener {
	ListView carList;
	TextView noData;
	ImageLoader imageLoader;
	NumFormats numFormat;
	/**
	 * Holds only the cars kept by the filter, in the array's order, so row position i is
	 * cars.get(i).
	 */
	List<JSONObject> cars = new ArrayList<JSONObject>();
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_list);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		imageLoader = new ImageLoader(getApplicationContext());
		numFormat = new NumFormats();
		carList = (ListView) findViewById(R.id.carList);
		noData = (TextView) findViewById(R.id.noData);

		// A missing type extra defaults to 1, which keeps every car.
		int type = getIntent().getIntExtra("type", 1);
		try {
			JSONArray all = new JSONArray(getIntent().getStringExtra("data"));
			for (int i = 0; i < all.length(); i++) {
				JSONObject car = all.getJSONObject(i);
				// Upper-casing lets "new" and "New" match NEW. A car without stock_type throws and
				// ends the loop, keeping only the cars added before it.
				String stockType = car.getString("stock_type").toUpperCase();
				if (type == 1 || (type == 2 && stockType.equals("NEW")) || (type == 3 && stockType.equals("USED"))) {
					cars.add(car);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty or unparsable array leaves cars empty, and noData is shown.
		noData.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
		carList.setAdapter(new CarAdapter(this, cars));
		carList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject car = cars.get(position);
		try {
			Intent details = new Intent(this, InventoryCarDetails.class);
			// The year and make go as separate extras alongside the full car JSON.
			details.putExtra("stockNo", car.getString("stock_number"));
			details.putExtra("data", car.toString());
			details.putExtra("year", car.getString("year"));
			details.putExtra("make", car.getString("c_make"));
			startActivityForResult(details, 111);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Home in the details unwinds through the result tabs as well.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private class CarAdapter extends ArrayAdapter<JSONObject> {
		CarAdapter(Context context, List<JSONObject> cars) {
			super(context, R.layout.car_listitem, cars);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows that scroll off are reused, so every field is set again here.
			View row = convertView != null ? convertView
					: LayoutInflater.from(getContext()).inflate(R.layout.car_listitem, parent, false);
			JSONObject car = getItem(position);
			// Commas and spaces are removed from the list price before numberWithCommas formats
			// it, so " 12,500" is passed on as 12500.
			try {
				((TextView) row.findViewById(R.id.carName)).setText(car.getString("year") + " " + car.getString("c_make"));
				((TextView) row.findViewById(R.id.carModel)).setText(car.getString("s_model"));
				((TextView) row.findViewById(R.id.carPrice)).setText("$"
						+ numFormat.numberWithCommas(car.getString("list").replace(",", "").trim()));
				JSONArray images = car.getJSONArray("imageaddresses");
				// A car with no images passes an empty URL, with car_icon as the default drawable.
				imageLoader.DisplayImage(images.length() > 0 ? images.getJSONObject(0).getString("imageURL") : "",
						R.drawable.car_icon, (ImageView) row.findViewById(R.id.carImage));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return row;
		}
	}
}
