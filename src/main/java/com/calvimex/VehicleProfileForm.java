/*
 * Collects a vehicle's details on one form and writes them through DatabaseHelper as a bundle,
 * either as a new vehicle (id 0) or over the row whose id came in the intent. The photo's location
 * is not kept in this activity but in DealershipApplication's vehicle path. onCreate fills that
 * path from the stored row, the context menu and onActivityResult change it, showPhoto reads it
 * and submit saves it. A camera shot goes to a file chosen before the camera starts, while a
 * gallery pick stores the returned content Uri string. Save, delete, back and home each end the
 * screen with finish().
 */
package com.calvimex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseHelper;
import com.widget.DoToast;
import com.widget.ExceptionHandler;

import java.io.File;

/**
 * A vehicle of the user's: make, model, year, transmission, mileage, VIN, comments and a photo.
 * Opened with an id extra it edits that stored vehicle, else it adds one. Save and delete return
 * RESULT_CANCELED, so the caller stays; Home returns RESULT_OK.
 */
public class VehicleProfileForm extends Activity implements View.OnClickListener {
	/**
	 * Request codes that tell onActivityResult whether a camera shot or a gallery pick is
	 * returning.
	 */
	static final int TAKE_PHOTO = 1, CHOOSE_GALLERY = 2;
	RelativeLayout header;
	TextView title;
	Button back, home, submit, delete;
	EditText make, model, year, mileage, vin, additional;
	Spinner trans;
	ImageView addImage;
	String[] transmissions;
	// The photo that a cancelled camera leaves in place.
	String photoBefore = "";
	/**
	 * Zero when the intent has no id extra, and every id > 0 test below treats that as adding a
	 * new vehicle.
	 */
	int id;
	DealershipApplication application;
	private SQLiteDatabase database;
	private DatabaseHelper dataHelper;
	private ExceptionHandler miCrashHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_profile_form);
		miCrashHandler = new ExceptionHandler(this);
		Thread.setDefaultUncaughtExceptionHandler(miCrashHandler);
		application = (DealershipApplication) getApplicationContext();
		database = DealershipApplication.openDb(this);
		dataHelper = DealershipApplication.getDatabaseHelper(this);
		id = getIntent().getIntExtra("id", 0);

		header = (RelativeLayout) findViewById(R.id.mainheader);
		header.setBackgroundResource(R.drawable.settings_top_bg);
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(id > 0 ? R.string.edit_vehicle : R.string.add_vehicle));
		back = (Button) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		application.changeTypeface(title, back);

		make = (EditText) findViewById(R.id.make);
		model = (EditText) findViewById(R.id.model);
		year = (EditText) findViewById(R.id.year);
		mileage = (EditText) findViewById(R.id.mileage);
		vin = (EditText) findViewById(R.id.vin);
		additional = (EditText) findViewById(R.id.additional);
		trans = (Spinner) findViewById(R.id.trans);
		transmissions = getResources().getStringArray(R.array.transmission);
		ArrayAdapter<String> transAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, transmissions);
		transAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		trans.setAdapter(transAdapter);
		addImage = (ImageView) findViewById(R.id.addImage);
		// Registering the image for a context menu is what lets onClick open the take-photo or
		// choose-gallery menu with a plain tap.
		registerForContextMenu(addImage);
		addImage.setOnClickListener(this);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(this);
		// Delete is offered only for a stored vehicle, since there is no row to remove while
		// adding.
		delete.setVisibility(id > 0 ? View.VISIBLE : View.GONE);

		// The stored row is read only on first creation. After a recreation savedInstanceState is
		// non-null, so the views keep their restored text and the application keeps the current
		// photo path instead of going back to the saved one.
		if (id > 0 && savedInstanceState == null) {
			Cursor cur = dataHelper.getVehicleProfileById(database, id);
			// If no row has this id, the fields stay empty and the photo path is left as it was.
			if (cur.moveToNext()) {
				make.setText(cur.getString(cur.getColumnIndex("make")));
				model.setText(cur.getString(cur.getColumnIndex("model")));
				year.setText(cur.getString(cur.getColumnIndex("year")));
				mileage.setText(cur.getString(cur.getColumnIndex("mileage")));
				vin.setText(cur.getString(cur.getColumnIndex("vin")));
				additional.setText(cur.getString(cur.getColumnIndex("additional_comments")));
				// Selects the spinner entry equal to the stored transmission; with no match the
				// spinner keeps its first entry.
				for (int i = 0; i < transmissions.length; i++) {
					if (transmissions[i].equals(cur.getString(cur.getColumnIndex("transmission")))) {
						trans.setSelection(i);
					}
				}
				// Puts the stored image location in the shared path, so showPhoto below and a
				// later submit both see it.
				DealershipApplication.setVehiclePath(cur.getString(cur.getColumnIndex("image")));
			}
			cur.close();
		}
		// Runs in both modes and after recreation, showing whatever path the application holds at
		// this point.
		showPhoto();
	}

	/** Shows the photo whose path or content Uri the application keeps. */
	private void showPhoto() {
		String path = DealershipApplication.getVehiclePath();
		// An empty or null path means no photo yet, so the add-photo placeholder is shown.
		if (TextUtils.isEmpty(path)) {
			addImage.setImageResource(R.drawable.car_add);
			return;
		}
		// A path starting with content is a Uri string from the gallery pick and is decoded as a
		// stream; anything else is treated as a file path, such as the camera's output file.
		Bitmap bitmap = path.startsWith("content")
				? DealershipApplication.decodeStrem(new File(path), Uri.parse(path), this)
				: DealershipApplication.decodeFile(new File(path), 4, 0);
		// A failed decode leaves whatever image the view already shows.
		if (bitmap != null) {
			addImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.select_image, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.take_photo:
			// The current path is saved first because the next step points the shared path at a
			// file the camera has not written yet.
			photoBefore = DealershipApplication.getVehiclePath();
			// Each shot gets its own file in the app's external pictures folder, named by the
			// current time in ms, so successive shots get different names.
			File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
					"vehicle_" + System.currentTimeMillis() + ".jpg");
			DealershipApplication.setVehiclePath(photo.getPath());
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full picture to that file instead of
			// returning it in the result intent.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			startActivityForResult(camera, TAKE_PHOTO);
			return true;
		case R.id.choose_gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_GALLERY);
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery pick replaces the path with the picked item's content Uri string. A camera
		// result other than RESULT_OK puts back photoBefore, since the shared path already names a
		// file that may not exist. A successful camera result needs no change because the path was
		// set before launch.
		if (requestCode == CHOOSE_GALLERY && resultCode == RESULT_OK && data != null) {
			DealershipApplication.setVehiclePath(data.getDataString());
		} else if (requestCode == TAKE_PHOTO && resultCode != RESULT_OK) {
			DealershipApplication.setVehiclePath(photoBefore);
		}
		// Refreshes the view after every result, cancelled gallery picks included, which then show
		// the unchanged path.
		showPhoto();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addImage:
			openContextMenu(addImage);
			break;
		case R.id.submit:
			// Make, model and year are required, and whitespace-only input counts as empty; the
			// toast names those three fields.
			if (TextUtils.isEmpty(make.getText().toString().trim())
					|| TextUtils.isEmpty(model.getText().toString().trim())
					|| TextUtils.isEmpty(year.getText().toString().trim())) {
				new DoToast(getBaseContext(), getResources().getString(R.string.please_check) + " "
						+ getResources().getString(R.string.make) + ", " + getResources().getString(R.string.model)
						+ ", " + getResources().getString(R.string.year), 2000);
				break;
			}
			Bundle vehicle = new Bundle();
			// The form's id goes in as it is: 0 while adding, the stored id while editing. The
			// toast below picks the update or add message from the same test.
			vehicle.putInt("id", id);
			// The user id comes from the com.calvimex shared preferences and is null when no
			// user_id is stored there.
			vehicle.putString("userid", getSharedPreferences("com.calvimex", MODE_PRIVATE).getString("user_id", null));
			vehicle.putString("make", make.getText().toString().trim());
			vehicle.putString("model", model.getText().toString().trim());
			vehicle.putString("year", year.getText().toString().trim());
			vehicle.putString("trans", trans.getSelectedItem().toString());
			vehicle.putString("mileage", mileage.getText().toString().trim());
			vehicle.putString("vin", vin.getText().toString().trim());
			vehicle.putString("additional", additional.getText().toString().trim());
			// The saved image is the shared path, so it is a file path, a content Uri string or
			// whatever the application last held.
			vehicle.putString("image", DealershipApplication.getVehiclePath());
			// Only a return of 1 counts as saved; any other value shows the save error and keeps
			// the form open with its input.
			if (dataHelper.insertVehicleProfile(database, vehicle) == 1) {
				new DoToast(getBaseContext(), getResources().getString(
						id > 0 ? R.string.update_vehicle_success : R.string.add_vehicle_success), 2000);
				setResult(RESULT_CANCELED);
				finish();
			} else {
				new DoToast(getBaseContext(), getResources().getString(R.string.error_on_save), 2000);
			}
			break;
		case R.id.delete:
			dataHelper.deleteVehicleProfileById(database, id);
			new DoToast(getBaseContext(), getResources().getString(R.string.delete_vehicle_success), 2000);
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.back:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.home:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
