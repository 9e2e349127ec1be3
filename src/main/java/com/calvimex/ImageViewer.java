/*
 * Shows one image at full size: the title extra goes in the header, and the image extra, a URL,
 * goes to ImageLoader with inventory_detail as its default drawable. Back returns RESULT_CANCELED.
 * Home also sets the shared home flag for "search" and returns RESULT_OK, so the screens beneath
 * can close in turn.
 */
package com.calvimex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.ExceptionHandler;
import com.widget.ImageLoader;

/** One image, from the image extra, large, under the title extra. */
public class ImageViewer extends Activity implements View.OnClickListener {
	RelativeLayout header;
	TextView title;
	Button back, home;
	ImageView image;
	DealershipApplication application;
	ImageLoader imageLoader;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		imageLoader = new ImageLoader(getApplicationContext());

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.top_bg_inv);
		title = (TextView) findViewById(R.id.title);
		// Without a title extra the header is left empty.
		title.setText(getIntent().getStringExtra("title"));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title, back);

		image = (ImageView) findViewById(R.id.image);
		imageLoader.DisplayImage(getIntent().getStringExtra("image"), R.drawable.inventory_detail, image, 600);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			// Set before finishing, so the flag is already in place when a screen below calls
			// getHomeStatus("search").
			DealershipApplication.setHomeStatus("search", true);
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
