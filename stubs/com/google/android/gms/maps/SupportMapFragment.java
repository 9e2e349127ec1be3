// Stand-in for Google Maps' SupportMapFragment: a plain grey view that holds the GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xCC));
		return view;
	}

	public GoogleMap getMap() {
		// The map is built once the fragment is attached, even before onCreateView. The real
		// getMap() gives null until the view is ready.
		if (map == null && getActivity() != null) {
			map = new GoogleMap(getActivity());
		}
		return map;
	}
}
