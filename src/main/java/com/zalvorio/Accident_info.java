package com.zalvorio;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.widget.AsyncApi.CallAPIFinishedListener;

/**
 * The collision report's first tab: the accident's vehicle, time, place, weather and photos.
 */
public class Accident_info extends Fragment {
	static boolean update = false, updated = false, vehicleSelected = false;

	public interface AccidentInfoData {
		public void getAccidentInfoResultData();
	}

	private static AccidentInfoData miResultData;
	private static Activity mContext;

	public Accident_info() {
	}

	public Accident_info(Activity context, AccidentInfoData resultData) {
		mContext = context;
		miResultData = resultData;
	}

	public void setClear() {
	}

	public void Insert(CallAPIFinishedListener callAPIFinishedListener) {
	}
}
