package com.twitter.android;

import android.app.Activity;
import android.os.Bundle;

public class TwitterFeed extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
