/*
 * Binds a list of string maps to list rows, with the type given at construction choosing one of
 * three row layouts and the map keys read. Type 1 shows author, published time, a logo through
 * ImageLoader, and an HTML body built from content_image and content in a WebView. Type 2 shows
 * title as HTML, pubDate and a media:content image. Type 3 shows desc, comments and date with the
 * image hidden. A row is inflated only when convertView is null and is otherwise reused and
 * rebound.
 */
package com.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvimex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

	private Activity activity;

	/**
	 * Held by reference and sized on each getCount call, so edits to the caller's list appear
	 * after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> data;

	/**
	 * Static, so every constructor call replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;

	public ImageLoader imageLoader;

	int type, imageNumber=1;


	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d,
			int type1) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		type = type1;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself rather than the row's map; callers index into data with it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Each adapter keeps one type, so a recycled convertView always has the layout this branch
		// inflates.
		if (type == 1) {
			if (convertView == null)
				vi = inflater.inflate(R.layout.fb_feed_item, null);

			int loader = R.drawable.car_icon;

			TextView title = (TextView) vi.findViewById(R.id.title); // author
			WebView description = (WebView) vi.findViewById(R.id.description); // image and content
			WebSettings webSettings = description.getSettings();
			// With JavaScript off, scripts embedded in feed content are not run by the WebView.
			webSettings.setJavaScriptEnabled(false);
			webSettings.setSupportZoom(false);
			webSettings.setLoadWithOverviewMode(false);
			TextView time = (TextView) vi.findViewById(R.id.time); // published
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.image); // thumb
																				// image

			HashMap<String, String> feed = data.get(position);
			// Built from up to two optional parts: with only an image it is an img tag plus two
			// breaks. With neither part it stays "", which blanks a recycled row's WebView.
			String des = "";

			if (!TextUtils.isEmpty(feed.get("content_image"))) {
				des = des
						+ "<img height=\"90\" src=\""
						+ feed.get("content_image")
						+ "\"/><br/><br/>";
			}
			if (!TextUtils.isEmpty(feed.get("content"))) {
				// "&amp;" is turned back into "&" before the text is embedded as HTML.
				des = des+ "<span style=\"font-size:14px;\">"
						+ feed.get("content").replace("&amp;", "&")
						+ "</span>";
			}
			// Every field is set on each bind so a recycled row never keeps the previous item's
			// text or image.
			title.setText(feed.get("author"));
			description.loadData(des, "text/html", "UTF-8");
			time.setText(feed.get("published"));
			imageLoader.DisplayImage(feed.get("logo"), loader,
					thumb_image);

		} else if (type == 2) {
			if (convertView == null)
				vi = inflater.inflate(R.layout.tw_feed_item, null);

			int loader = R.drawable.car_icon;

			TextView description = (TextView) vi.findViewById(R.id.description); // title
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.image); // thumb
																				// image
			TextView time = (TextView) vi.findViewById(R.id.time); // date
			HashMap<String, String> feed1 = data.get(position);

			// Html.fromHtml turns markup in the title into styled text instead of showing raw
			// tags.
			description.setText(Html.fromHtml(feed1.get("title")));
			time.setText(feed1.get("pubDate"));
			imageLoader.DisplayImage(feed1.get("media:content"), loader,
					thumb_image);

		} else if (type == 3) {
			if (convertView == null)
				vi = inflater.inflate(R.layout.feed_item, null);

			TextView title = (TextView) vi.findViewById(R.id.title); // description
			TextView description = (TextView) vi.findViewById(R.id.description); // comments
			TextView time = (TextView) vi.findViewById(R.id.time); // date
			ImageView thumb_image = (ImageView) vi.findViewById(R.id.image); // thumb
																				// image
			thumb_image.setVisibility(View.GONE);
			HashMap<String, String> feed1 = data.get(position);

			title.setText(feed1.get("desc"));
			description.setText(feed1.get("comments"));
			time.setText(feed1.get("date"));

		}
		// For a type other than 1, 2 or 3, the convertView passed in is returned unchanged.
		return vi;
	}

}
