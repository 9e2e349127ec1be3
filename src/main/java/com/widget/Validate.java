/*
 * Each kind has its own pattern, and null text or an unknown kind is invalid.
 */
package com.widget;

import android.util.Patterns;

import com.calvimex.DealershipApplication;

/**
 * Checks a field's text against its kind (DealershipApplication's VALIDATE_* and NUMBER_ONLY);
 * true means valid.
 */
public class Validate {

	public boolean validateField(int kind, String text) {
		if (text == null) {
			return false;
		}
		switch (kind) {
		case DealershipApplication.VALIDATE_ALPHA_NUM:
			// Allows letters and digits of any script, whitespace and the listed punctuation; an
			// empty string fails because of the +.
			return text.matches("[\\p{L}\\p{N}\\s.,'/#&()-]+");
		case DealershipApplication.VALIDATE_EMAIL:
			return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
		case DealershipApplication.VALIDATE_PHONE:
			// Needs 7 to 20 of these characters and also at least 7 digits, so "(555) 123" fails
			// with six.
			return text.matches("\\+?[0-9 ()\\-]{7,20}") && text.replaceAll("\\D", "").length() >= 7;
		case DealershipApplication.NUMBER_ONLY:
			return text.matches("[0-9]+");
		default:
			return false;
		}
	}
}
