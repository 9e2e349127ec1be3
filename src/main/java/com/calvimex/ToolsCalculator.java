/*
 * Runs a car-loan payment calculator screen. It tidies money and percent fields when they lose
 * focus, checks and parses the inputs when Calculate is clicked, and works out a monthly payment
 * with the annuity formula from the amount less the trade-in, plus tax. The down payment's own
 * annuity over the same months is then subtracted. The weekly figure is derived from the monthly
 * one, and both are shown to two decimals with a dollar sign and thousands commas. The click
 * handler keeps parsed inputs and results in instance fields, and the static helper hoch supplies
 * the integer powers.
 */
package com.calvimex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.NumFormats;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ToolsCalculator extends Activity implements View.OnClickListener {

	RelativeLayout header;
	Button back, home, calc;
	TextView title;
	Context context;
	DealershipApplication application;
	private ExceptionHandler miCrashHandler;

	// initialize input and output variables
	EditText amount, period, downpay, interest, hst, tradein, monthly, weekly;
	int amt, per, down, intr, hs, trade;
	static final int HST_INITIAL = 13;
	int periodMonths;

	double unusedLoanValueA;

	double unusedLoanValueB;

	NumFormats numFormat;
	ScrollView toolsCalcScrollView;
	/**
	 * Hold the inputs parsed on the last Calculate click: interestRate is a fraction (6% becomes
	 * 0.06), while hstRate stays a whole percentage (13% stays 13) and is divided by 100 only
	 * inside the formulas.
	 */
	double principal, interestRate, hstRate, downpayAmount,tradeinAmount, principalAfterTradein;
	/**
	 * These keep their values between clicks; downpayResult is reassigned only when the down
	 * payment is below the amount.
	 */
	double monthResult = 0;
	double weekResult = 0;
	double taxResult = 0;
	double downpayResult = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_calculator);
		// The cast throws ClassCastException unless the manifest names DealershipApplication as
		// the application class.
		application = (DealershipApplication) getApplicationContext();
		header = (RelativeLayout) findViewById(R.id.mainheader);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.calculator));
		header.setBackgroundResource(R.drawable.top_bg_calc);
		application.changeTypeface(title);
		// Exception handler
		miCrashHandler = new ExceptionHandler(this);
		// This replaces the default uncaught-exception handler for every thread in the process,
		// not just this screen, and it does so again each time the activity is created.
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		// Link textboxes to declared variables
		amount = (EditText) findViewById(R.id.amount);
		period = (EditText) findViewById(R.id.period);
		downpay = (EditText) findViewById(R.id.downpay);
		interest = (EditText) findViewById(R.id.interest);
		hst = (EditText) findViewById(R.id.hst);
		tradein = (EditText) findViewById(R.id.tradein);

		monthly = (EditText) findViewById(R.id.monthly);
		weekly = (EditText) findViewById(R.id.weekly);

		calc = (Button) findViewById(R.id.calculate);

		toolsCalcScrollView = (ScrollView) findViewById(R.id.toolsCalcFormL);

		// Sets the screen name on the tracker first, so the app-view hit sent next is recorded
		// under "Calculator Screen".
		Tracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.set("&cd", "Calculator Screen");
		easyTracker.send(MapBuilder.createAppView().build());

		// Instantiate NumFormats
		numFormat = new NumFormats();

		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setText(getResources().getString(R.string.back));
		back.setOnClickListener(this);

		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);

		// Format amount textbox on LostFocusChanged
		amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			// On losing focus, commas and "$" are stripped and the bare number is reformatted, so
			// "12000" or "$12,000" both become "$" plus the comma form.
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false)
					if (!TextUtils.isEmpty(amount.getText().toString()
							.replace(",", "").replace("$", "")))
						amount.setText("$"
								+ numFormat.numberWithCommas(amount.getText()
										.toString().replace(",", "")
										.replace("$", "")));
				// A field holding only "$" strips to empty, so the first branch skips it and this
				// one clears it.
				if (hasFocus == false)
					if (amount.getText().toString().equals("$"))
						amount.setText("");
			}
		});

		// Format downpay textbox
		downpay.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false)
					if (!TextUtils.isEmpty(downpay.getText().toString()
							.replace(",", "").replace("$", "")))
						downpay.setText("$"
								+ numFormat.numberWithCommas(downpay.getText()
										.toString().replace(",", "")
										.replace("$", "")));
				if (hasFocus == false)
					if (downpay.getText().toString().equals("$"))
						downpay.setText("");
			}
		});

		// Format tradein textbox
		tradein.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false)
					if (!TextUtils.isEmpty(tradein.getText().toString()
							.replace(",", "").replace("$", "")))
						tradein.setText("$"
								+ numFormat.numberWithCommas(tradein.getText()
										.toString().replace(",", "")
										.replace("$", "")));
				if (hasFocus == false)
					if (tradein.getText().toString().equals("$"))
						tradein.setText("");
			}
		});

		// Format interest textbox with percent(%) sign
		interest.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			// Any "%" already present is removed before one is appended, so repeated focus changes
			// never stack signs.
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false)
					if (!TextUtils.isEmpty(interest.getText().toString()
							.replace("%", "")))
						interest.setText(interest.getText().toString()
								.replace("%", "")
								+ "%");
				if (hasFocus == false)
					if (interest.getText().toString().equals("%"))
						interest.setText("");
			}
		});

		// Format hst textbox with percent(%) sign
		hst.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false)
					if (!TextUtils.isEmpty(hst.getText().toString()
							.replace("%", "")))
						hst.setText(hst.getText().toString().replace("%", "")
								+ "%");
				if (hasFocus == false)
					if (hst.getText().toString().equals("%"))
						hst.setText("");
			}
		});

		// Main calculator flow
		calc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks run in field order and the first empty field wins, so only one message is
				// built; an empty msg means every check passed.
				String msg = "";

				if (TextUtils.isEmpty(amount.getText().toString()
						.replace(",", "").replace("$", "")))
					msg = getResources().getString(R.string.please_check) + " "
							+ getResources().getString(R.string.loan_amount);
				else if (TextUtils.isEmpty(period.getText().toString()))
					msg = getResources().getString(R.string.please_check) + " "
							+ getResources().getString(R.string.loan_period);
				else if (TextUtils.isEmpty(downpay.getText().toString()
						.replace(",", "").replace("$", "")))
					msg = getResources().getString(R.string.please_check) + " "
							+ getResources().getString(R.string.loan_downpay);
				else if (TextUtils.isEmpty(tradein.getText().toString()
							.replace(",", "").replace("$", "")))
						msg = getResources().getString(R.string.please_check) + " "
								+ getResources().getString(R.string.loan_tradein);
				else if (TextUtils.isEmpty(interest.getText().toString()
						.replace("%", "")))
					msg = getResources().getString(R.string.please_check) + " "
							+ getResources().getString(R.string.interest);
				else if (TextUtils.isEmpty(hst.getText().toString()
						.replace("%", "")))
					msg = getResources().getString(R.string.please_check) + " "
							+ getResources().getString(R.string.hst);
				else if (period.getText().toString().equals("0"))
					msg = getResources().getString(R.string.loan_period) + " "
							+ getResources().getString(R.string.no_zero);

				if (msg == "") {
					try {
						
						// Set by the first failing rule below; each later rule checks it, so at
						// most one error toast is shown per click.
						boolean downpaymentInvalid = false;
						// The fields are rewritten in display form before parsing, so the parse
						// lines must strip "$", "," and "%" again.
						amount.setText("$"
								+ numFormat.numberWithCommas(amount.getText()
										.toString().replace(",", "")
										.replace("$", "")));
						downpay.setText("$"
								+ numFormat.numberWithCommas(downpay.getText()
										.toString().replace(",", "")
										.replace("$", "")));
						tradein.setText("$"
								+ numFormat.numberWithCommas(tradein.getText()
										.toString().replace(",", "")
										.replace("$", "")));
						interest.setText(interest.getText().toString()
								.replace("%", "")
								+ "%");
						principal = Double
								.parseDouble(amount.getText().toString()
										.replace(",", "").replace("$", ""));
				
						// Dividing by 100 here turns "6%" into 0.06; the formulas then use
						// interestRate / 12 as the monthly rate.
						interestRate = Double
								.parseDouble(interest.getText().toString()
										.replace("%", "")) / 100;
						periodMonths = Integer.parseInt(period.getText()
								.toString());
						hstRate = Double.parseDouble(hst.getText().toString()
								.replace("%", ""));
						downpayAmount = Double.parseDouble(downpay.getText()
								.toString().replace(",", "").replace("$", ""));
						tradeinAmount = Double.parseDouble(tradein.getText()
								.toString().replace(",", "").replace("$", ""));

						principalAfterTradein = principal;

						// String.valueOf of a double never gives an empty string, so this branch
						// runs whenever the parse above succeeded.
						if(!TextUtils.isEmpty(String.valueOf(downpayAmount)))
						{
							// The down payment must be strictly below the amount; an equal or
							// larger one shows the error toast and blocks the result.
							if(downpayAmount < principal)
							{
								// The annuity formula divides by 1 - (1 + r)^-n, which is 0 when r
								// is 0. A zero rate therefore spreads the amount evenly over the
								// period. The tax percentage is added to the amount in both.
								if (interestRate == 0) {
									// With no interest the taxed down payment is just split
									// evenly: 1,200 at 13% over 12 months gives 1,356 / 12 = 113.
									downpayResult = downpayAmount * (1 + hstRate / 100) / periodMonths;
								} else {
									// Calculate downpayment result each month when interest rate is not zero
									downpayResult = ((downpayAmount * (1 + hstRate / 100)) * (interestRate / 12))
											/ (1 - hoch((1 + (interestRate / 12)),
													-periodMonths));

								} 
							}else{
								downpaymentInvalid = true;
								new DoToast(getBaseContext(), getResources().getString(R.string.loan_downpay_error), 3000);
							}
						}
						
						// Only a trade-in strictly below the amount is subtracted; otherwise the
						// flag stops the remaining steps.
						if (!TextUtils.isEmpty(String.valueOf(tradeinAmount)) && !downpaymentInvalid){
							if(tradeinAmount < principal)
							{
								principalAfterTradein = principalAfterTradein - tradeinAmount;
							}else{
								downpaymentInvalid = true;
								new DoToast(getBaseContext(), getResources().getString(R.string.loan_tradein_error), 3000);
							}
						} 
						
						// Each value may pass on its own while their sum is too large: 6,000 down
						// plus 5,000 trade-in on 10,000 fails, but a sum of exactly 10,000 passes.
						if (!TextUtils.isEmpty(String.valueOf(downpayAmount)) && !TextUtils.isEmpty(String.valueOf(tradeinAmount)) && !downpaymentInvalid){
							if((downpayAmount + tradeinAmount) > principal){
								downpaymentInvalid = true;
								new DoToast(getBaseContext(), getResources().getString(R.string.downpay_tradein_error), 3000);
							}
						}
						
						// Example: 10,000 at 6% for 12 months with 13% tax gives 11,300 × 0.005 /
						// (1 − 1.005^−12), about 972.55 a month; at 0% it is 11,300 / 12, about
						// 941.67.
						if(!downpaymentInvalid)
						{
							// Same zero-rate split as for the down payment. Otherwise this is the
							// annuity payment r * P / (1 - (1 + r)^-n), with P the amount plus
							// its tax, r the monthly rate and n the months.
							if (interestRate == 0) {
								// Calculate monthly result when interest rate is
								// zero
								monthResult = principalAfterTradein * (1 + hstRate / 100) / periodMonths;

							} else {

								// Calculate monthly result when interest rate is not
								// zero
								monthResult = ((principalAfterTradein * (1 + hstRate / 100)) * (interestRate / 12))
										/ (1 - hoch((1 + (interestRate / 12)),
												-periodMonths));
							}

							// Minus downpay amount from Monthly payment
							monthResult = monthResult - downpayResult;

							// Calculate Weekly result
							weekResult = (monthResult * 12) / 52;

							// Splitting to get the decimal place for the answer
							String roundedA = String
									.valueOf(roundTwoDecimals(monthResult))
									.replace(".", ":");
							// By here monthResult has the down payment's annuity taken off, and
							// weekResult is that times 12 over 52, so 972.55 a month gives about
							// 224.43 a week.
							String roundedB = String
									.valueOf(roundTwoDecimals(weekResult))
									.replace(".", ":");
							// The point is swapped for ":" because split takes a regular
							// expression, in which "." matches any character.
							String[] splitMonth = roundedA.split(":");
							String[] splitWeek = roundedB.split(":");

							// Debug
							Log.i("test", "Loan amount: "
									+ principalAfterTradein);
							Log.i("test", "Month: "
									+ String
											.valueOf(roundTwoDecimals(monthResult)));
							Log.i("test", "Week: "
									+ String.valueOf(weekResult));
							// Closes the soft keyboard so the result fields just filled in are not
							// hidden behind it.
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(), 0);
							// Posting defers the scroll until the view's queued work runs, so it
							// reaches the bottom of the form with the new text laid out.
							toolsCalcScrollView.post(new Runnable() {
								@Override
								public void run() {
									toolsCalcScrollView
											.fullScroll(ScrollView.FOCUS_DOWN);
								}
							});
							// Set to two decimal places if only one decimal place
							if (splitMonth[1].length() == 1)
								splitMonth[1] = splitMonth[1] + "0";
							// A double such as 3.5 prints as "3.5", so the fraction "5" is padded
							// to "50"; 3.0 prints as "3.0" and becomes "00".
							if (splitWeek[1].length() == 1)
								splitWeek[1] = splitWeek[1] + "0";

							// Skip comma formatting when the whole-number part is zero
							if (splitMonth[0].replace("-", "").equals("0"))
								monthly.setText("$" + splitMonth[0] + "."
										+ splitMonth[1]);
							else
								monthly.setText("$"
										+ numFormat.numberWithCommas(splitMonth[0])
										+ "." + splitMonth[1]);

							// A small negative payment such as −0.40 splits into "-0" and "40";
							// stripping the minus lets it match "0" and skip comma formatting.
							if (splitWeek[0].replace("-", "").equals("0"))
								weekly.setText("$" + splitWeek[0] + "."
										+ splitWeek[1]);
							else
								weekly.setText("$"
										+ numFormat.numberWithCommas(splitWeek[0])
										+ "." + splitWeek[1]);
						}
					} catch (NumberFormatException e) {
						// Input that cannot be parsed, such as a period of "12.5" given to
						// Integer.parseInt, lands here and shows the exception's message as a
						// toast.
						new DoToast(getBaseContext(), "" + e.getMessage(), 2000);
					}
				} else
					new DoToast(getBaseContext(), msg, 2000);
			}
		});
	}

	/**
	 * Raises base to an integer power by squaring, recursing on expo / 2. For example, hoch(2, 5)
	 * squares hoch(2, 2) = 4 to 16 and multiplies by 2 to get 32, which takes about log2(expo)
	 * calls.
	 */
	public static double hoch(double base, int expo) {
		double erg = 0.0;

		if (expo == 0)
			erg = 1;
		else {
			erg = hoch(base, expo / 2);
			// Java's % keeps the dividend's sign, so an odd negative exponent gives −1 and divides
			// by base: hoch(b, −1) is 1 / b, and hoch(b, −3) is (1 / b)² / b.
			if ((expo % 2) < 0)
				erg = erg * erg / base;
			else if ((expo % 2) > 0)
				erg = erg * erg * base;
			else
				erg *= erg;
		}
		return erg;
	}

	/**
	 * "#.##" keeps at most two fractional digits and drops trailing zeros, so 3.14159 becomes 3.14
	 * and 3.0 becomes "3". DecimalFormat rounds HALF_EVEN by default. The point is always ".",
	 * whatever the device's language, so that Double.valueOf can read the result back.
	 */
	double roundTwoDecimals(double d) {
		DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back returns RESULT_CANCELED and home RESULT_OK, so the caller can tell the two apart.
			setResult(RESULT_CANCELED);
			onBackPressed();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}

	}

}
