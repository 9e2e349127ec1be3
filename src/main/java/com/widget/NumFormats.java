package com.widget;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumFormats {
	/**
	 * Groups the integer digits with commas and keeps the fraction as given. For example,
	 * "1234567.5" becomes "1,234,567.5" and ".25" becomes "0.25".
	 */
	public String numberWithCommas(String x) {
		// Commas whatever the device's language, as the callers strip them before parsing.
		DecimalFormat formatter = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));

		String newvalue = "";
		if (x.contains(".")) {
			String[] xNew = x.replace(".", ":").split(":", -1);
			if (TextUtils.isEmpty(xNew[0])) {
				xNew[0] = "0";
			}
			newvalue = formatter.format(Long.parseLong(xNew[0]));
			// "-0" parses to 0, so the sign of a fraction such as -0.5 is put back here.
			if (xNew[0].startsWith("-") && !newvalue.startsWith("-")) {
				newvalue = "-" + newvalue;
			}
			newvalue = newvalue + "." + xNew[1];
		} else {
			newvalue = formatter.format(Long.parseLong(x));
		}

		return newvalue;
	}
}
