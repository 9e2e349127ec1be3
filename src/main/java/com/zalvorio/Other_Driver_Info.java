/*
 * Shows and saves the details of the other driver in a collision: six text fields and three photo
 * slots. On creation it reads the user and collision ids from shared preferences, fills the fields
 * from any stored row for that collision, and loads the stored image paths into the slots through
 * ImageLoaderTask. Tapping a slot opens a gallery or camera chooser, or a view-and-replace popup
 * when the slot already holds an image. onActivityResult then decodes the result into the slot
 * picked by the Image_ flags or by imageId. Saving writes a Bundle to the local database in
 * Insert, then RunApi posts JSON through AsyncApi, whose callback reaches processResult. Most
 * state is static, so every instance and the static saveData share the fields and views from the
 * most recent onCreateView.
 */
package com.zalvorio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.database.DatabaseHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.calvimex.DealershipApplication;
import com.calvimex.R;
import com.widget.AsyncApi;
import com.widget.AsyncApi.CallAPIFinishedListener;
import com.widget.DoToast;
import com.widget.ExceptionHandler;
import com.widget.StringOperations;
import com.widget.Validate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the three slots and the save button, and as the AsyncApi
 * completion listener for the save request.
 */
public class Other_Driver_Info extends Fragment implements OnClickListener, CallAPIFinishedListener {
	/**
	 * Static, so it always holds the layout from the most recent inflation, whichever instance did
	 * it.
	 */
	private static View fragmentView;

	/**
	 * Set only by the two-argument constructor; the rest of the class uses mContext, which
	 * onCreateView takes from getActivity().
	 */
	private Activity miContext;

	/**
	 * Request code for a camera capture that fills an empty slot; 200 and 300 are the replace
	 * counterparts used by ChangeImageDialog.
	 */
	protected static final int CAMERA_PIC_REQUEST = 100;

	/**
	 * Request code for a gallery pick that fills an empty slot.
	 */
	protected static final int SELECT_PHOTO = 0;

	protected static final int IMAGE1 = 1;

	protected static final int IMAGE2 = 2;

	protected static final int IMAGE3 = 3;

	/**
	 * Static listener told of a successful save in processResult. Only the two-argument
	 * constructor assigns it, so an instance made with the empty constructor reuses whatever an
	 * earlier instance stored.
	 */
	private static OtherDriverInfoData miResultData;

	/**
	 * Public no-argument constructor that the fragment framework needs to recreate the page; it
	 * leaves the static listener untouched.
	 */
	public Other_Driver_Info() {
	}

	public Other_Driver_Info(Activity context, OtherDriverInfoData resultData) {
		this.miContext = context;
		miResultData = resultData;
	}

	static boolean clearImage = false;

	/**
	 * Decoded images for slots one to three. onClick reads them to choose between the chooser and
	 * the replace popup, and setClear resets them to null.
	 */
	static Bitmap bitmap1;

	static Bitmap bitmap2;

	static Bitmap bitmap3;

	/**
	 * jObjectData is rebuilt by Insert before each save request; jb holds the parsed server
	 * response in processResult.
	 */
	static JSONObject jb, jObjectData = null;

	static EditText colli_1_drivername, colli_1_phno, colli_1_driverLic,
			colli_1_Licplate, colli_1_insuranceComp, colli_1_policy;

	/**
	 * onClick sets exactly one of these three flags to match the tapped slot; the SELECT_PHOTO and
	 * CAMERA_PIC_REQUEST branches of onActivityResult read them to pick the target slot.
	 */
	static boolean Image_1 = false;

	static boolean Image_2 = false;

	static boolean Image_3 = false;

	/**
	 * Reset to false in onCreateView and set to true once RunApi starts a request.
	 */
	static boolean saveButton;

	/**
	 * Return value of the last database insert or update made in Insert.
	 */
	static int res = 0;

	/**
	 * Collision row key, read from the "collision_id" preference with a default of 0. It is
	 * re-read before every query, so a value changed elsewhere takes effect on the next load or
	 * save.
	 */
	static int collisionId;

	/**
	 * Set to 1 when RunApi sends a request and reset to 0 by OtherDriverReceiver.
	 */
	static int dbinsert = 0;

	/**
	 * View id of the last tapped slot. The replace paths (request codes 200 and 300) switch on it
	 * instead of the Image_ flags.
	 */
	int imageId;

	static SQLiteDatabase database;

	private ExceptionHandler miCrashHandler;

	static DatabaseHelper dataHelper;

	static String userId, Addrs;

	String ColliOne, ColliTwo, ColliThree;

	static Cursor cur;

	Button saveContinue;

	AsyncApi.CallAPIFinishedListener callAPIFinishedListener;

	/**
	 * File or content paths of the images in slots one to three, stored under the
	 * collision_image6, 7 and 8 columns by Insert.
	 */
	static String path6, path7, path8;

	/**
	 * Bundle built by Insert; processResult writes "Id" into it, so it expects Insert to have run
	 * first in the same process.
	 */
	static Bundle data;

	static SharedPreferences myPrefs;

	static Editor prefsEditor;

	IntentFilter intentFilter;

	public static final int SUCCESS = 0;

	/**
	 * Snapshot of the stored row that saveData writes back into the fields. DriverPlate holds the
	 * licence column and LicPlate the plate column.
	 */
	static String Drivername, PhoneNum, DriverPlate, InsuranceCompany, Policy,LicPlate;

	Validate validate;

	StringOperations strop;

	static ImageView image1, image2, image3;

	static boolean update = false,onActivity=false,open=false;

	static String imageUrl;

	/**
	 * True once any field or image has changed since the last save; saveContinue and a successful
	 * processResult reset it.
	 */
	static boolean updated = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Activity captured in onCreateView, used for dialogs, preferences, the receiver and decoding.
	 */
	static Context mContext;

	int after, before;

	/**
	 * Three entries, one per slot, rebuilt by setClear from the stored columns.
	 */
	ArrayList<String> patharr;

	OtherDriverReceiver userreceiver;

	/**
	 * Guards unregisterReceiver so onStop unregisters only after a registration; a second
	 * unregister of the same receiver would throw IllegalArgumentException.
	 */
	boolean isRegistered = false;

	String collisionimagepath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/" + "AutoDealer/";

	/**
	 * Last EXIF orientation read by rotateImage; stays at its previous value if reading the EXIF
	 * data throws.
	 */
	int orientation = 0;

	static String Collision_Id;

	/**
	 * Undoes the registration made in onCreateView, since a receiver registered by an activity
	 * must be unregistered before it goes away.
	 */
	@Override
	public void onStop() {
		if (isRegistered) {
			getActivity().unregisterReceiver(userreceiver);
			isRegistered = false;
		}
		super.onStop();
	}

	/**
	 * Views are looked up before preferences are read, and both come before getCollection and
	 * addImages, which query by collisionId and write into those views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.other_driverinfo, container,
				false);

		// Locks the hosting activity to portrait while this page is shown.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mContext = getActivity();

		callAPIFinishedListener = this;

		strop = new StringOperations();

		saveButton = false;

		// One entry per photo slot, null while the slot has no image.
		patharr = new ArrayList<String>(Arrays.asList(new String[3]));

		// Replaces the process-wide default uncaught exception handler every time the view is
		// created.
		miCrashHandler = new ExceptionHandler(mContext);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);

		bitmap1 = null;
		bitmap2 = null;
		bitmap3 = null;

		colli_1_drivername = (EditText) fragmentView
				.findViewById(R.id.colli_1_drivername);

		colli_1_phno = (EditText) fragmentView.findViewById(R.id.colli_1_phno);

		// Requests focus on touch and returns false, so the normal touch handling that places the
		// cursor and opens the keyboard still runs.
		colli_1_phno.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				colli_1_phno.requestFocusFromTouch();
				return false;

			}
		});

		colli_1_driverLic = (EditText) fragmentView
				.findViewById(R.id.colli_1_driverLic);
		colli_1_Licplate = (EditText) fragmentView
				.findViewById(R.id.colli_1_Licplate);
		colli_1_insuranceComp = (EditText) fragmentView
				.findViewById(R.id.colli_1_insuranceComp);
		colli_1_policy = (EditText) fragmentView
				.findViewById(R.id.colli_1_policy);

		colli_1_drivername.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS
				| InputType.TYPE_CLASS_TEXT);
		colli_1_driverLic.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		colli_1_Licplate.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		colli_1_policy.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		colli_1_insuranceComp.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS
				| InputType.TYPE_CLASS_TEXT);

		// Closes the soft keyboard when the last field is confirmed. Returning false lets the
		// default editor action run as well.
		colli_1_policy.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// && binds tighter than ||, so this is (a non-null Enter key event) or (the Done
				// action).
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							colli_1_policy.getWindowToken(), 0);
				}
				return false;
			}
		});

		image1 = (ImageView) fragmentView.findViewById(R.id.other_image1);
		image2 = (ImageView) fragmentView.findViewById(R.id.other_image2);
		image3 = (ImageView) fragmentView.findViewById(R.id.other_image3);
		
		// Sends one analytics screen view each time the view is created.
		Tracker easyTracker=EasyTracker.getInstance(mContext);
		easyTracker.set(Fields.SCREEN_NAME, "Collision OtherDriverInfo Screen");
		easyTracker.send(MapBuilder
		    .createAppView()
		    .build()
		);
		validate = new Validate();
		jObjectData = new JSONObject();

		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);

		// The filter accepts two actions: this class's full name and "OtherDriver".
		userreceiver = new OtherDriverReceiver();
		intentFilter = new IntentFilter(getClass().getName());
		intentFilter.addAction("OtherDriver");
		mContext.registerReceiver(userreceiver, intentFilter);
		isRegistered = true;

		// user_id may be null here. A missing collision_id is written back as 0, so later reads
		// find an explicit key.
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		userId = myPrefs.getString("user_id", null);
		Addrs = myPrefs.getString("collision_vehicle", "");
		ColliOne = myPrefs.getString("ColliOne", "");
		ColliTwo = myPrefs.getString("ColliTwo", "");
		ColliThree = myPrefs.getString("ColliThree", "");
		collisionId = myPrefs.getInt("collision_id", 0);
		prefsEditor.putInt("collision_id", collisionId);
		prefsEditor.commit();

		// Copies the stored vehicle text into collision_address; a missing value becomes "" and is
		// saved as "".
		prefsEditor.putString("collision_address", Addrs + "");
		prefsEditor.commit();

		// getCollection fills the text fields, and addImages starts one loader task per slot that
		// has a path.
		getCollection();

		addImages();

		saveContinue = (Button) fragmentView
				.findViewById(R.id.colli_others_saveContinue);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		saveContinue.setOnClickListener(this);

		return fragmentView;
	}

	/**
	 * Reloads the fields when the application-wide save flag for this page is set, then attaches
	 * the shared text watcher to all six fields.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so the reload happens once per flag set.
		if (DealershipApplication.getSaveStatus("Other Driver's Info")){
			DealershipApplication.setSaveStatus("Other Driver's Info", false);
			getCollection();
			Log.i("Other Driver's Info:::",
					"Status True:::: SO Clearing:::");
		}
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);
		// On the first resume the fields were already filled by onCreateView, so that load does
		// not set updated. Each later resume attaches another copy of the same watcher, and every
		// copy only sets the flag.
		colli_1_drivername.addTextChangedListener(textWatcher);
		colli_1_phno.addTextChangedListener(textWatcher);
		colli_1_driverLic.addTextChangedListener(textWatcher);
		colli_1_Licplate.addTextChangedListener(textWatcher);
		colli_1_insuranceComp.addTextChangedListener(textWatcher);
		colli_1_policy.addTextChangedListener(textWatcher);

	}

	/**
	 * Implemented by the host to learn that the other driver's data was saved on the server.
	 */
	public interface OtherDriverInfoData {
		public void getOtherInfoResultData();
	}

	/**
	 * Each slot follows the same rule: no path opens the chooser; a path together with a bitmap
	 * re-decodes from the path and shows the replace popup; a path without a bitmap opens the
	 * chooser. For example, after setClear finds no row, path6 is "" and bitmap1 is null, so
	 * tapping slot one opens the chooser.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.other_image1:
			imageId = R.id.other_image1;

			Image_1 = true;
			Image_2 = false;
			Image_3 = false;
			if (path6 == null) {
				Log.d("Other Driver Infor:::::::::::", "Path 6 Null:::");
				ShowDialog();
			} else if (path6 != null && bitmap1 != null) {
				Log.d("Other Driver Infor:::::::::::", "Path 6 not Null:::");
				// Decodes again from the path instead of showing the cached bitmap; if decoding
				// gives null, bitmap1 becomes null and the next tap opens the chooser.
				bitmap1 = callTempMethod(path6);
				replacePopupWindow(bitmap1);
			} else if (bitmap1 == null) {
				Log.d("Other Driver Infor:::::::::::", "Path 6 Null:::");
				ShowDialog();
			}

			break;

		case R.id.other_image2:
			imageId = R.id.other_image2;
			Image_1 = false;
			Image_2 = true;
			Image_3 = false;

			if (path7 == null) {
				ShowDialog();
			} else if (path7 != null && bitmap2 != null) {
				bitmap2 = callTempMethod(path7);
				replacePopupWindow(bitmap2);
			} else if (bitmap2 == null) {
				ShowDialog();
			}

			break;

		case R.id.other_image3:
			imageId = R.id.other_image3;
			Image_1 = false;
			Image_2 = false;
			Image_3 = true;

			if (path8 == null) {
				ShowDialog();
			} else if (path8 != null && bitmap3 != null) {
				bitmap3 = callTempMethod(path8);
				replacePopupWindow(bitmap3);
			} else if (bitmap3 == null) {
				ShowDialog();
			}

			break;
		case R.id.colli_others_saveContinue:
			saveContinue();
			break;
		}
	}

	/**
	 * Clears the change flag before saving locally and sending the request.
	 */
	private void saveContinue() {
		updated = false;
		Insert(callAPIFinishedListener);
	}

	/**
	 * Any edit in a watched field marks the form as changed; before keeps the length of the text
	 * before the edit.
	 */
	public TextWatcher textWatcher = new TextWatcher() {

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			before = s.length();
		}

		public void onTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			updated = true;
		}
	};

	/**
	 * Returns null for a null or empty path or a directory. Paths starting with "content" are
	 * decoded through decodeStrem, all others through decodeFile.
	 */
	private Bitmap callTempMethod(String path) {
		Bitmap bitm = null;
		if (path != null) {

			Uri selectedImage = Uri.parse(path);

			if (!TextUtils.isEmpty(path)) {
				Log.i("Accident INfor::::::::::", "LLLpath::" + path);
				File image = new File(path);
				if (selectedImage.toString().startsWith("content")) {
					bitm = DealershipApplication.decodeStrem(image,
							selectedImage, mContext);
				} else {
					if (!image.isDirectory()) {
						bitm = DealershipApplication.decodeFile(image, 10, 0);
					}
				}

			}
		}
		return bitm;
	}

	/**
	 * Reads only the first row for collisionId. With no row the fields keep their current text and
	 * the snapshot fields keep their old values.
	 */
	private void getCollection() {
		cur = dataHelper.OtherDriver_getUserProfileById(database, collisionId);

		if (cur.moveToNext()) {
			colli_1_drivername
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_drivername")));
			colli_1_phno.setText(cur.getString(cur
					.getColumnIndex("collision_other_driverphone")));
			colli_1_driverLic.setText(cur.getString(cur
					.getColumnIndex("collision_other_driverlic")));
			colli_1_Licplate.setText(cur.getString(cur
					.getColumnIndex("collision_other_driver_plate_pic")));
			colli_1_insuranceComp
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_driver_insurance_co")));
			colli_1_policy
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_driver_insurance_no_pic")));

			// Same values as just shown, kept so saveData can restore them later.
			Drivername = cur.getString(cur
					.getColumnIndex("collision_other_drivername"));
			PhoneNum = cur.getString(cur
					.getColumnIndex("collision_other_driverphone"));
			DriverPlate = cur.getString(cur
					.getColumnIndex("collision_other_driverlic"));
			LicPlate =   cur.getString(cur
					.getColumnIndex("collision_other_driver_plate_pic"));
			InsuranceCompany =  cur.getString(cur
					.getColumnIndex("collision_other_driver_insurance_co"));
			Policy = cur.getString(cur
					.getColumnIndex("collision_other_driver_insurance_no_pic"));
}

	}

	/**
	 * Paths stored in the database win. An empty slot falls back to the path held by
	 * DealershipApplication. Each path is set at its own slot's position k in patharr, which is
	 * passed to placeImage as the slot number; empty slots stay null and are skipped.
	 */
	private void addImages() {
		// Queries again, so this reads the row as stored at this moment, independent of the cursor
		// getCollection used.
		cur = dataHelper.OtherDriver_getUserProfileById(database, collisionId);

		if (cur.moveToNext()) {

			// The stored columns are copied into path6 to path8 first, so onClick sees them even
			// when a slot ends up empty.
			String pathsix = cur.getString(cur
					.getColumnIndex("collision_image6"));
			path6 = pathsix;
			String pathseven = cur.getString(cur
					.getColumnIndex("collision_image7"));
			path7 = pathseven;
			String patheight = cur.getString(cur
					.getColumnIndex("collision_image8"));
			path8 = patheight;

			if (pathsix == null || pathsix == "") {
				if (!(DealershipApplication.getPath6() == null || DealershipApplication
						.getPath6() == "")) {
					path6 = DealershipApplication.getPath6();
					patharr.set(0, DealershipApplication.getPath6());
				}
			} else {
				patharr.set(0, pathsix);
			}

			if (pathseven == null || pathseven == "") {
				if (!(DealershipApplication.getPath7() == null || DealershipApplication
						.getPath7() == "")) {
					path7 = DealershipApplication.getPath7();
					patharr.set(1, DealershipApplication.getPath7());
				}
			} else {
				if (patharr.size() > 0) {
					patharr.set(1, pathseven);
				}
			}

			if (patheight == null || patharr.size() <= 1) {
				if (!(DealershipApplication.getPath8() == null || DealershipApplication
						.getPath8() == "")) {
					path8 = DealershipApplication.getPath8();
					patharr.set(2, DealershipApplication.getPath8());
				}
			} else {
				patharr.set(2, patheight);
			}

			// Example: image6 "a" stored, image7 null with an application path "b", no third path:
			// patharr becomes [a, b, null], so placeImage runs for slots 0 and 1 only, each with
			// its own task and progress dialog.
			for (int k = 0; k < patharr.size(); k++) {
				if (patharr.get(k) != null) {
					placeImage(patharr.get(k), k);
				}
			}
		}

	}

	/**
	 * Shows the slot's image in a focusable popup centred on screen. Replace closes it and opens
	 * ChangeImageDialog; Close only dismisses it. Errors while building the popup are printed, and
	 * no popup is shown.
	 */
	private void replacePopupWindow(Bitmap bitmap) {
		try {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.replaceimage, null);
			final PopupWindow pwindo = new PopupWindow(layout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			Button close = (Button) layout.findViewById(R.id.closebutton);
			ImageView replace_image = (ImageView) layout
					.findViewById(R.id.replace_image);
			replace_image.setImageBitmap(bitmap);
			Button replace = (Button) layout.findViewById(R.id.replacebutton);
			replace.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pwindo.dismiss();
					ChangeImageDialog();
				}
			});
			close.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pwindo.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same choices as ShowDialog, but with request codes 200 and 300, so onActivityResult replaces
	 * the image of the slot in imageId.
	 */
	public void ChangeImageDialog() {

		String[] arr = new String[] {"Gallery ", "Camera" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Select")
				.setItems(arr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogs, int item) {

						if (item == 0) {
							Intent gallery = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(gallery,
									"Select photo"), 200);
						} else if (item == 1) {
							// Choosing the camera clears the paths the application holds for all
							// three slots, not only the tapped one.
							DealershipApplication.setPath6(null);
							DealershipApplication.setPath7(null);
							DealershipApplication.setPath8(null);
							ReplacePhoto();
						}

					}
				});
		builder.show();

	}

	/**
	 * The camera writes to the file given in EXTRA_OUTPUT, so its name is kept in the static
	 * imageUrl for onActivityResult to reopen. Calendar.MONTH starts at zero, hence the +1.
	 * Calendar.HOUR is on a 12-hour clock and no field is zero-padded, so 3:07:09 in the morning
	 * and in the afternoon both give "3-7-9". mkdir creates only the last folder level.
	 */
	public void ReplacePhoto() {

		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		File folder = new File(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name));
		if (!folder.exists()) {
			folder.mkdir();
		}

		Calendar c = Calendar.getInstance();
		String new_Date = c.get(Calendar.DAY_OF_MONTH) + "-"
				+ (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR) + " "
				+ c.get(Calendar.HOUR) + "-" + c.get(Calendar.MINUTE) + "-"
				+ c.get(Calendar.SECOND);

		imageUrl = String.format(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name) + "/%s.png", "Other_Driver_Info("
				+ new_Date + ")");
		File mediaFile = new File(imageUrl);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
		startActivityForResult(cameraIntent, 300);

	}
	
	/**
	 * Copies the field values into jObjectData and sends it through AsyncApi. The reply reaches
	 * onTaskFinished on the listener passed in. Several keys get fixed values, and the plate and
	 * policy fields go under the keys ending in "Pic".
	 */
	public void RunApi(CallAPIFinishedListener callAPIFinishedListener) {

		saveButton = true;
		try {

			jObjectData.put("userId", userId);
			jObjectData.put("CollisionID", collisionId);
			jObjectData.put("webservice", "submitOtherDriverInfo");
			jObjectData.put("CollisionOtherDriverInsuranceCo", colli_1_insuranceComp.getText().toString());
			jObjectData.put("CollisionOtherDriverName",colli_1_drivername.getText().toString());
			jObjectData.put("CollisionOtherDriverLicPic",colli_1_Licplate.getText().toString());
			jObjectData.put("CollisionOtherDriverLic",colli_1_driverLic.getText().toString());
			jObjectData.put("CollisionOtherDriverPhone",colli_1_phno.getText().toString());
			jObjectData.put("CollisionNo", "2");
			jObjectData.put("PersonalProfileUserId", userId);
			jObjectData.put("PersonalProfileCollisionNo", "1");
			jObjectData.put("CollisionOtherDriverPlate", "");
			jObjectData.put("CollisionOtherDriverPlatePic", "");
			jObjectData.put("CollisionOtherDriverInsuranceNoPic", colli_1_policy.getText().toString());
			jObjectData.put("CollisionOtherDriverInsuranceNo", "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		dbinsert = 1;
		new AsyncApi(mContext, callAPIFinishedListener)
		.execute(jObjectData.toString());
	}

	/**
	 * Same file naming as ReplacePhoto, but with CAMERA_PIC_REQUEST, so the result fills the slot
	 * chosen by the Image_ flags.
	 */
	public void takePhoto() {

		
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		File folder = new File(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name));
		if (!folder.exists()) {
			folder.mkdir();
		}

		Calendar c = Calendar.getInstance();
		String new_Date = c.get(Calendar.DAY_OF_MONTH) + "-"
				+ (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR) + " "
				+ c.get(Calendar.HOUR) + "-" + c.get(Calendar.MINUTE) + "-"
				+ c.get(Calendar.SECOND);

		imageUrl = String.format(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name) + "/%s.png", "Other_Driver_Info("
				+ new_Date + ")");
		File mediaFile = new File(imageUrl);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
		startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
	}

	/**
	 * Item 0 opens the gallery with SELECT_PHOTO and item 1 starts the camera.
	 */
	public void ShowDialog() {
		String[] arr = new String[] {"Gallery ", "Camera" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Select")
				.setItems(arr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogs, int item) {

						if (item == 0) {
							Intent gallery = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(Intent.createChooser(gallery,
									"Select photo"), SELECT_PHOTO);

						} else if (item == 1) {
							// All three application-held paths are cleared before a new capture;
							// the capture branch then sets the path only for its own slot.
							DealershipApplication.setPath6(null);
							DealershipApplication.setPath7(null);
							DealershipApplication.setPath8(null);
							takePhoto();
						}

					}
				});
		builder.show();
	}

	/**
	 * resultCode is read only by the camera replacement, so any other cancelled pick or capture
	 * reaches the same branch as a completed one. The request code picks the branch: SELECT_PHOTO
	 * and CAMERA_PIC_REQUEST fill an empty slot, 200 and 300 replace an image.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		String filepath = null;
		Bitmap bitm = null;
		clearImage = true;
		Log.i("requestCode", requestCode + " requestCode");

		// The picked URI is resolved to a file path through MediaStore. The content branch is
		// taken only if that stored path itself starts with "content".
		if (requestCode == SELECT_PHOTO) {

			if (data != null) {

				Uri selectedUri = data.getData();
				filepath = getRealPathFromURI(selectedUri);
				if (filepath != null) {
					String path = filepath.toString();
					try {

						Uri selectedImage = Uri.parse(path);
						File image = new File(path);
						path = image.getAbsolutePath();

						if (selectedImage.toString().startsWith("content")) {
							bitm = DealershipApplication.decodeStrem(image,
									selectedImage, mContext);
						} else {
							bitm = DealershipApplication.decodeFile(image, 10,
									0);
						}

					} catch (Exception e) {
						// If decoding throws, bitm stays null and the slot below still receives
						// the path with a null bitmap.
						e.printStackTrace();
					}
					// Gallery picks update only the static path and bitmap; unlike camera captures
					// they are not stored in DealershipApplication.
					if (Image_1) {
						path6 = path;
						image1.setScaleType(ScaleType.FIT_XY);
						
						image1.setImageBitmap(bitm);
						bitmap1 = bitm;
						updated = true;
					} else if (Image_2) {
						path7 = path;
						image2.setScaleType(ScaleType.FIT_XY);
						image2.setImageBitmap(bitm);
						bitmap2 = bitm;
						updated = true;
					} else if (Image_3) {
						path8 = path;
						image3.setScaleType(ScaleType.FIT_XY);
						image3.setImageBitmap(bitm);
						bitmap3 = bitm;
						updated = true;
					}
				}

			} else {
				// No data is returned from the picker, so the user sees the image error message
				// instead.
				new DoToast(mContext,
						mContext.getResources().getString(R.string.error_image),
						1000);
			}

		} else if (requestCode == CAMERA_PIC_REQUEST) {
			// Reopens the file the camera was told to write to in imageUrl. The slot changes only
			// when decoding returns a bitmap.
			Bitmap thumbnails = null;
			filepath = null;
			try {
				Uri selectedImage = Uri.parse(imageUrl);
				File image = new File(imageUrl);
				filepath = image.getAbsolutePath();
				if (selectedImage.toString().startsWith("content")) {
					thumbnails = DealershipApplication.decodeStrem(image,
							selectedImage, mContext);
				} else {
					thumbnails = DealershipApplication.decodeFile(image, 10, 0);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (thumbnails != null) {
				if (Image_1) {
					updated = true;
					path6 = filepath;
					image1.setScaleType(ScaleType.FIT_XY);
					image1.setImageBitmap(thumbnails);
					bitmap1 = thumbnails;
					// Also held by the application, so addImages can fall back to it when the
					// stored column is empty.
					DealershipApplication.setPath6(path6);

				} else if (Image_2) {
					updated = true;
					path7 = filepath;
					image2.setScaleType(ScaleType.FIT_XY);
					image2.setImageBitmap(thumbnails);
					bitmap2 = thumbnails;
					DealershipApplication.setPath7(path7);

				} else if (Image_3) {
					updated = true;
					path8 = filepath;
					image3.setScaleType(ScaleType.FIT_XY);
					image3.setImageBitmap(thumbnails);
					bitmap3 = thumbnails;
					DealershipApplication.setPath8(path8);

				}
			}
		} else if (requestCode == 200) {
			// Replacement picked from the gallery
			if (data != null) {
				try {
					Uri selectedUri = data.getData();
					filepath = getRealPathFromURI(selectedUri);
					if (filepath != null) {
						String path = filepath.toString();
						Uri selectedImage = Uri.parse(path);
						File image = new File(path);
						path = image.getAbsolutePath();
						Bitmap dst = null;
						if (selectedImage.toString().startsWith("content")) {
							dst = DealershipApplication.decodeStrem(image,
									selectedImage, mContext);
						} else {
							dst = DealershipApplication.decodeFile(image, 10, 0);
						}

						// selectedUri was already used to get filepath, so a non-null filepath
						// means this check passes.
						if (selectedUri != null) {
							updated = true;

							// A replacement targets the slot tapped before the popup, recorded in
							// imageId.
							switch (imageId) {
							case R.id.other_image1:
								path6 = path;
								image1.setImageBitmap(dst);
								bitmap1 = dst;
								break;
							case R.id.other_image2:
								path7 = path;
								image2.setImageBitmap(dst);
								bitmap2 = dst;
								break;
							case R.id.other_image3:
								path8 = path;
								image3.setImageBitmap(dst);
								bitmap3 = dst;
								break;
							}
						}

					} else {
						new DoToast(mContext,
								mContext.getResources().getString(
										R.string.error_image), 1000);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 300) {
			// Replacement taken with the camera

			Uri selectedImage = Uri.parse(imageUrl);
			File image = new File(imageUrl);
			Bitmap bitmapSelectedImage;
			if (selectedImage.toString().startsWith("content")) {
				bitmapSelectedImage = DealershipApplication.decodeStrem(image,
						selectedImage, mContext);
			} else {
				bitmapSelectedImage = DealershipApplication.decodeFile(image,
						10, 0);
			}
			// Decoding runs here on the main thread. The async task only hands the bitmap through,
			// and the slot is updated in its onPostExecute. A cancelled capture keeps the image.
			if (resultCode == Activity.RESULT_OK) {
				saveReplaceImageToExternalStorage(bitmapSelectedImage,
						image.getAbsolutePath());
			}
		}

	}

	/**
	 * Hands the bitmap and path to replaceAsyncTaskRunner through instance fields. A second call
	 * before the task finishes overwrites them, and the first task then applies the second image.
	 */
	public void saveReplaceImageToExternalStorage(Bitmap image, String path) {
		this.image = image;
		this.path = path;

		new replaceAsyncTaskRunner().execute();

	}

	private Bitmap image;

	private String path;

	/**
	 * Applies a camera replacement in onPostExecute on the main thread, choosing the slot by
	 * imageId and storing its path with the application.
	 */
	public class replaceAsyncTaskRunner extends
			AsyncTask<Bitmap, Bitmap, Bitmap> {

		@Override
		protected void onPostExecute(Bitmap result) {

			// Reads the instance field, which is the same bitmap doInBackground returned as
			// result.
			Bitmap bitm = image;

			new File(path);

			switch (imageId) {
			case R.id.other_image1:
				updated = true;
				path6 = path;
				image1.setImageBitmap(bitm);
				image1.setScaleType(ScaleType.FIT_XY);
				bitmap1 = bitm;
				DealershipApplication.setPath6(path6);
				break;
			case R.id.other_image2:
				updated = true;
				path7 = path;
				image2.setImageBitmap(bitm);
				image2.setScaleType(ScaleType.FIT_XY);
				bitmap2 = bitm;
				DealershipApplication.setPath7(path7);
				break;
			case R.id.other_image3:
				updated = true;
				path8 = path;
				DealershipApplication.setPath8(path8);
				image3.setImageBitmap(bitm);
				image3.setScaleType(ScaleType.FIT_XY);
				bitmap3 = bitm;
				break;
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Bitmap... text) {

		}

		@Override
		protected Bitmap doInBackground(Bitmap... params) {

			Bitmap bitm = image;

			return bitm;
		}
	}

	/**
	 * Looks up the file path stored in the MediaStore DATA column for a picked URI. Returns null
	 * when the query returns no cursor. managedQuery ties the cursor's life to the activity.
	 */
	@SuppressWarnings("deprecation")
	public String getRealPathFromURI(Uri contentUri) {
		String result = null;
		String[] proj = { MediaStore.Images.ImageColumns.DATA };
		Cursor cursor = getActivity().managedQuery(contentUri, proj, null,
				null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
		}
		return result;
	}

	/**
	 * Rotates by the EXIF orientation: only 90 and 180 degree tags change the matrix, so any other
	 * tag, 270 included, gives an unrotated bitmap. Example: a 100x50 image tagged
	 * ORIENTATION_ROTATE_90 comes back 50x100. A null bitmap is returned unchanged.
	 */
	public Bitmap rotateImage(Bitmap bmp, String url) {

		if (bmp != null) {
			try {
				ExifInterface exif = new ExifInterface(url);
				// A missing tag reads as 1, which falls through the switch below.
				orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

			} catch (IOException e) {
				e.printStackTrace();
			}
			Matrix matrix = new Matrix();

			int bmpWidth = bmp.getWidth();
			int bmpHeight = bmp.getHeight();

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				matrix.postRotate(90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				matrix.postRotate(180);
				break;
			}

			Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmpWidth,
					bmpHeight, matrix, true);
			return resizedBitmap;

		} else {
			return bmp;
		}

	}

	/**
	 * Parses the server reply; resultCode is sent as a string and parsed to an int, and 0 means
	 * success. On success the stored user_id is kept, or taken from the reply when none is stored,
	 * the change flags are cleared and the host listener is told. Parse errors are printed only.
	 */
	public void processResult(String result) {

		try {
			jb = new JSONObject(result);
			int responseCode = Integer
					.parseInt(jb.getString("resultCode"));
			Log.d("Other Driver Infor::::::::::::", "process Result:::"
					+ responseCode);

			switch (responseCode) {

			case SUCCESS:
				myPrefs = mContext.getSharedPreferences("com.calvimex",
						Context.MODE_PRIVATE);
				collisionId = myPrefs.getInt("collision_id", 0);
				prefsEditor = myPrefs.edit();
				userId = myPrefs.getString("user_id", null);
				collisionId = myPrefs.getInt("collision_id", 0);
				// Relies on the Bundle built by the preceding Insert call.
				data.putInt("Id", collisionId);
				if (userId != null) {
					prefsEditor.putString("user_id", userId);
				} else {
					prefsEditor.putString("user_id", jb.getString("userId"));
				}
				new DoToast(mContext, mContext.getResources().getString(
						R.string.saved_success), 200);
				prefsEditor.commit();
				updated = false;
				update = false;
				 
				miResultData.getOtherInfoResultData();

				break;
			default:
				// Staged in the editor only; it is written when a later commit on this editor
				// runs.
				prefsEditor.putString("user_id", null);
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

/**
 * Its only effect is to reset dbinsert to 0 after a request has been sent; no view is touched.
 */
public class OtherDriverReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (dbinsert == 1) {
				dbinsert = 0;
				 
			}
		}
	}

	/**
	 * Saves the form locally, then always sends it to the server. The Bundle keys are the table's
	 * column names. A row with collision_value set is updated as is; a row without it is marked
	 * "inserted" and updated; no row means an insert marked "inserted". Example: collisionId 0
	 * with no stored row leads to an insert.
	 */
	public void Insert(
			CallAPIFinishedListener callAPIFinishedListener) {

		// A new JSON object for each save, filled by RunApi.
		jObjectData = new JSONObject();
		database = DealershipApplication.openDb(mContext);
		dataHelper = DealershipApplication.getDatabaseHelper(mContext);
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);
		data = new Bundle();
		data.putInt("Id", collisionId);
		data.putString("collision_other_drivername", colli_1_drivername.getText()
				.toString());
		data.putString("collision_other_driverphone", colli_1_phno.getText()
				.toString());
		data.putString("collision_other_driverlic", colli_1_driverLic.getText()
				.toString());
		data.putString("collision_other_driver_plate_pic", colli_1_Licplate
				.getText().toString());
		data.putString("collision_other_driver_insurance_co",
				colli_1_insuranceComp.getText().toString());
		data.putString("collision_other_driver_insurance_no_pic",
				colli_1_policy.getText().toString());

		data.putString("collision_image6", path6);
		data.putString("collision_image7", path7);
		data.putString("collision_image8", path8);

		// The row lookup uses the collision id just read, the same one put into the Bundle as
		// "Id".
		cur = dataHelper.OtherDriver_getUserProfileById(database, collisionId);
		if (cur.moveToNext()) {
			if (cur.getString(cur.getColumnIndex("collision_value")) != null) {
				res = dataHelper.update_OtherDriverInfo(database, data, true);
			} else {
				data.putString("collision_value", "inserted");
				res = dataHelper.update_OtherDriverInfo(database, data, true);
			}
		} else {
			data.putString("collision_value", "inserted");
			res = dataHelper.insert_OtherDriverInfo(database, data, true);
		}

		RunApi(callAPIFinishedListener);
	}

	/**
	 * Returns false for every call; no field is inspected.
	 */
	public static boolean CheckEditText() {
		return false;

	}

	/**
	 * Restores the fields from the snapshot taken by getCollection or setClear, on the most
	 * recently inflated views. A null snapshot value leaves the field empty, since TextView shows
	 * null as empty text.
	 */
	public static void saveData() {
		colli_1_drivername.setText(Drivername);
		colli_1_phno.setText(PhoneNum);
		colli_1_driverLic.setText(DriverPlate);
		colli_1_Licplate.setText(LicPlate);
		colli_1_insuranceComp.setText(InsuranceCompany);
		colli_1_policy.setText(Policy);
	}

	/**
	 * With a stored row, the images are blanked back to the placeholder, then its images and text
	 * fields are loaded again. Without one, everything is emptied and the ImageViews are looked up
	 * again through the activity.
	 */
	public void setClear() {
		myPrefs = mContext.getSharedPreferences("com.calvimex",
				Context.MODE_PRIVATE);
		collisionId = myPrefs.getInt("collision_id", 0);
		cur = dataHelper.OtherDriver_getUserProfileById(database, collisionId);

		bitmap1 = null;
		bitmap2 = null;
		bitmap3 = null;

		if (cur.moveToNext()) {

			// Placeholders only; the stored columns overwrite these values below, possibly with
			// null.
			path6 = "";
			path7 = "";
			path8 = "";

			// Removing the foreground image lets the placeholder background set next show through.
			image1.setImageDrawable(null);
			image2.setImageDrawable(null);
			image3.setImageDrawable(null);

			if(image1==null){
				Log.d("IJNside if Clearing:::::", "Inside if Clearing:::");

			}
			image1.setBackgroundResource(R.drawable.car_img);
			image2.setBackgroundResource(R.drawable.car_img);
			image3.setBackgroundResource(R.drawable.car_img);

			Log.d("Other Driver Info","Driver name: "+TextUtils.isEmpty(cur.getString(cur
					.getColumnIndex("collision_other_drivername"))));
			Log.i("Other Driver Info","Driver name: "+colli_1_drivername.getText().toString());
			if (TextUtils.isEmpty(cur.getString(cur
					.getColumnIndex("collision_other_drivername"))))
				colli_1_drivername.setText("");
			else
			colli_1_drivername
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_drivername")));
			Log.v("Other Driver Info", "Driver name: "+colli_1_drivername.getText().toString());
			colli_1_phno.setText(cur.getString(cur
					.getColumnIndex("collision_other_driverphone")));
			colli_1_driverLic.setText(cur.getString(cur
					.getColumnIndex("collision_other_driverlic")));
			colli_1_Licplate
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_driver_plate_pic")));
			colli_1_insuranceComp
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_driver_insurance_co")));
			colli_1_policy
					.setText(cur.getString(cur
							.getColumnIndex("collision_other_driver_insurance_no_pic")));

			Drivername = cur.getString(cur
					.getColumnIndex("collision_other_drivername"));
			PhoneNum = cur.getString(cur
					.getColumnIndex("collision_other_driverphone"));
			DriverPlate = cur.getString(cur
					.getColumnIndex("collision_other_driverlic"));
			LicPlate =   cur.getString(cur
					.getColumnIndex("collision_other_driver_plate_pic"));
			InsuranceCompany =  cur.getString(cur
					.getColumnIndex("collision_other_driver_insurance_co"));
			Policy = cur.getString(cur
					.getColumnIndex("collision_other_driver_insurance_no_pic"));

			String pathsix = cur.getString(cur
					.getColumnIndex("collision_image6"));
			path6 = pathsix;
			String pathseven = cur.getString(cur
					.getColumnIndex("collision_image7"));
			path7 = pathseven;
			String patheight = cur.getString(cur
					.getColumnIndex("collision_image8"));
			path8 = patheight;

			// A new three-slot list; unlike addImages, slots without a stored path get no fallback
			// from the application and keep the placeholder.
			ArrayList<String> pathadd = new ArrayList<String>(Arrays.asList(new String[3]));
			int i = 0;

			if (pathsix != null) {
				pathadd.set(i, pathsix);
			}
			if (pathseven != null) {
				pathadd.set(1, pathseven);
			}
			if (patheight != null) {
				pathadd.set(2, patheight);
			}

			patharr = pathadd;

			for (int k = 0; k < patharr.size(); k++) {
				if (patharr.get(k) != null) {
					placeImage(patharr.get(k), k);
				}
			}

		} else {
			Log.d("IJNside else Clearing:::::", "Inside Else Clearing:::");

			// The bitmaps were already cleared above; this branch also empties the paths and every
			// text field.
			bitmap1 = null;
			bitmap2 = null;
			bitmap3 = null;

			path6 = "";
			path7 = "";
			path8 = "";

			colli_1_drivername.setText("");
			colli_1_driverLic.setText("");
			colli_1_phno.setText("");
			colli_1_Licplate.setText("");
			colli_1_insuranceComp.setText("");
			colli_1_drivername.setText("");
			colli_1_policy.setText("");

			// The slots are found through the activity's current view hierarchy rather than
			// fragmentView.
			image1 = (ImageView) ((Activity) mContext).findViewById(R.id.other_image1);
			image2 = (ImageView) ((Activity) mContext).findViewById(R.id.other_image2);
			image3 = (ImageView) ((Activity) mContext).findViewById(R.id.other_image3);

			image1.setImageDrawable(null);
			image2.setImageDrawable(null);
			image3.setImageDrawable(null);

			image1.setBackgroundResource(R.drawable.car_img);
			image2.setBackgroundResource(R.drawable.car_img);
			image3.setBackgroundResource(R.drawable.car_img);

		}

	}

	/**
	 * Loads one stored image into slot i (0 to 2) in the background. The catch blocks cover only
	 * starting the task, since decoding happens later in doInBackground.
	 */
	public void placeImage(String imagepath, int i) {
		try {

			new ImageLoaderTask().execute(imagepath, i + "");

		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			new DoToast(mContext,
					getResources().getString(R.string.out_of_memory), 0);
		}

	}

	/**
	 * Decodes a path off the main thread and puts the bitmap into the slot given as the second
	 * parameter. A progress dialog stays open from start to finish.
	 */
	private class ImageLoaderTask extends AsyncTask<String, Void, Bitmap> {

		String imagepath;

		Uri selectedImage;

		/**
		 * Slot index 0, 1 or 2, passed in as a string and parsed back in doInBackground.
		 */
		int imageCount;

		private ProgressDialog miLoadingProgress;

		@Override
		protected void onPreExecute() {
			miLoadingProgress = new ProgressDialog(mContext);
			// mContext's resources, since setClear runs on a page that is not attached.
			miLoadingProgress.setMessage(mContext.getResources().getString(
					R.string.loading_text));
			miLoadingProgress.show();
			super.onPreExecute();
		}

		/** Decodes the image and passes it to onPostExecute **/
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitm = null;

			// The first parameter is the path, the second is the slot index as text, for example
			// ("a.png", "1") for slot two.
			imagepath = params[0];
			selectedImage = Uri.parse(params[0]);
			imageCount = Integer.parseInt(params[1]);
			File image = new File(params[0]);
			path = image.getAbsolutePath();

			if (selectedImage.toString().startsWith("content")) {
				bitm = DealershipApplication.decodeStrem(image, selectedImage,
						mContext);
			} else {
				bitm = DealershipApplication.decodeFile(image, 16, 0);
			}

			return bitm;
		}

		/** Shows the decoded image in the slot given by imageCount **/
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			// The slot's bitmap, view and path are set together, so onClick later sees both a path
			// and a bitmap and offers the replace popup.
			if (imagepath.contains("sdcard")) {
				if (imageCount == 0) {
					bitmap1 = result;
					image1.setScaleType(ScaleType.FIT_XY);
					image1.setImageBitmap(result);
					path6 = imagepath;
				} else if (imageCount == 1) {
					bitmap2 = result;
					image2.setScaleType(ScaleType.FIT_XY);
					image2.setImageBitmap(result);
					path7 = imagepath;
				} else if (imageCount == 2) {
					bitmap3 = result;
					image3.setScaleType(ScaleType.FIT_XY);
					image3.setImageBitmap(result);
					path8 = imagepath;
				}
			} else {
				if (imageCount == 0) {
					bitmap1 = result;
					image1.setScaleType(ScaleType.FIT_XY);
					image1.setImageBitmap(result);
					path6 = imagepath;
				} else if (imageCount == 1) {
					bitmap2 = result;
					image2.setScaleType(ScaleType.FIT_XY);
					image2.setImageBitmap(result);
					path7 = imagepath;
				} else if (imageCount == 2) {
					bitmap3 = result;
					image3.setScaleType(ScaleType.FIT_XY);
					image3.setImageBitmap(result);
					path8 = imagepath;
				}
			}

			// Closed after the slot is updated, including when decoding gave null.
			miLoadingProgress.dismiss();
		}
	}
	
	
	/**
	 * AsyncApi callback with the raw response text; all handling is in processResult.
	 */
	@Override
	public void onTaskFinished(String result) {
		Log.d("Other Driver Info:::::::::::", "On Task Finished:::::");
		processResult(result);
	}
}
