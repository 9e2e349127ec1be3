package com.zalvorio;

import android.app.Activity;
import android.os.Bundle;

public class DirectionList extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
