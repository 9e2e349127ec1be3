package com.calvimex;

import android.app.Activity;
import android.os.Bundle;

public class Settings extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
