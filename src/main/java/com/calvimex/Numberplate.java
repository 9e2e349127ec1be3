package com.calvimex;

import android.app.Activity;
import android.os.Bundle;

public class Numberplate extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
