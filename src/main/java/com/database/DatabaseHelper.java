/*
 * Keeps the app's local SQLite data in a SQLiteOpenHelper subclass. Its nested constant classes
 * name the columns of six tables, and onCreate builds those tables the first time the file is
 * opened. Callers obtain a handle, for instance from getDatabaseObject, which caches one writable
 * handle in a static field. They then pass that handle and a Bundle to the insert, update and
 * delete methods, which copy Bundle keys into ContentValues and return 1, or -1 when SQLite throws
 * an SQLException. Query methods hand back Cursors that the caller must close. A collision report
 * is stored as several rows sharing one collision id, one row per form section, and profile,
 * insurance and driver data can likewise sit in separate user_profile rows tied together by
 * userid.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;

import com.calvimex.DealershipApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creating an instance opens nothing. SQLiteOpenHelper waits for the first get...Database call,
 * and only then compares the file's stored version with the 33 passed below to choose between
 * onCreate and onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Static, so it is shared by every instance: the first getDatabaseObject call stores the
	 * writable handle here, and later calls on any helper reuse it. No code in this class sets it
	 * back to null.
	 */
	public static SQLiteDatabase databaseObject = null;
	/**
	 * The same file name is given to the SQLiteOpenHelper constructor and joined to DB_PATH in
	 * checkDataBase, so both refer to one file name.
	 */
	static final String dbName = DealershipApplication.APP_DB_NAME;
	/**
	 * Directory prefix that checkDataBase concatenates directly with dbName. It has to keep its
	 * trailing slash, because no separator is added between the two.
	 */
	private static String DB_PATH = "/data/data/com.pulse/databases/";
	/**
	 * Same text as DealerTable.TABLE_NAME, so either constant names the dealer table in a query.
	 */
	public static final String DB_DEALER_INFO = "dealer_info";

	/**
	 * Context received at construction; the same object is also handed to SQLiteOpenHelper through
	 * super.
	 */
	private Context myContext;

	/**
	 * Column names for user_profile. _ID comes from BaseColumns and is the autoincrement row key,
	 * while uid is the separate userid column that the update methods match on. The private
	 * constructor leaves the class as a holder of constants only.
	 */
	public static final class UserTable implements BaseColumns {
		private UserTable() {
		}

		public static final String TABLE_NAME = "user_profile";
		public static final String uid = "userid";
		public static final String fname = "fname";
		public static final String lname = "lname";
		public static final String phone = "phone";
		public static final String email = "email";
		public static final String address = "address";
		public static final String zipcode = "zipcode";
		public static final String username = "username";
		public static final String password = "password";
		public static final String pnflag = "pnflag";
		public static final String service = "service";
		public static final String vehicle = "vehicle";
		public static final String driver_license = "driver_license";
		public static final String driver_license_exp = "driver_license_exp";
		public static final String profile_plate_1 = "profile_plate1";
		public static final String profile_plate_Exp1 = "profile_plate_exp1";
		public static final String profile_plate_2 = "profile_plate2";
		public static final String profile_plate_Exp2 = "profile_plate_exp2";
		public static final String profile_plate_Exp3 = "profile_plate_exp3";
		public static final String profile_plate_3 = "profile_plate3";

		public static final String app_version = "app_version";
		public static final String delear_info_version = "delear_info_version";

		/**
		 * The Java names and the column text differ here, e.g. insurance_vendor is the column
		 * "vendor". Bundle keys in insertInsurance and updateInsurance use the column text, so a
		 * caller must put "vendor", not "insurance_vendor".
		 */
		public static final String insurance_vendor = "vendor";
		public static final String insurance_policy_no = "policy_number";
		public static final String insurance_agent_name = "agent_name";
		public static final String insurance_agent_no = "agent_no";
		public static final String insurance_agent_email = "agent_email";

		public static final String fb_user = "fb_user";
		public static final String fb_pass = "fb_pass";
		public static final String t_user = "t_user";
		public static final String t_pass = "t_pass";
	}

	/**
	 * Column names for the service table. Its uid uses the same column text "userid" as the user,
	 * vehicle and collision tables.
	 */
	public static final class ServiceTable implements BaseColumns {
		private ServiceTable() {
		}

		public static final String TABLE_NAME = "service";
		public static final String uid = "userid";
		public static final String sdate = "sdate";
		public static final String stime = "stime";
		public static final String stype = "stype";

	}
	
	/**
	 * The id here is its own column named "id", distinct from BaseColumns._ID ("_id"). Both
	 * license update methods select on this id column, so several rows can share one id while _ID
	 * stays unique.
	 */
	public static final class DriverLicenseTable implements BaseColumns {
		private DriverLicenseTable() {
		}

		public static final String TABLE_NAME = "License_info";
		public static final String id="id";
		public static final String driverlicense = "driver_license";
		public static final String driverexpirydate = "driver_expirydate";

	}

	/**
	 * Vehicle rows are addressed by BaseColumns._ID, not by uid: insertVehicleProfile,
	 * getVehicleProfileById and deleteVehicleProfileById all match on _ID. vehicleid is written
	 * but no method in this class selects on it.
	 */
	public static final class VehicleTable implements BaseColumns {

		private VehicleTable() {
		}

		public static final String TABLE_NAME = "vehicle";
		public static final String uid = "userid";
		public static final String vehicleid = "vehicleid";
		public static final String make = "make";
		public static final String model = "model";
		public static final String year = "year";
		public static final String trans = "transmission";
		public static final String mileage = "mileage";
		public static final String vin = "vin";
		public static final String additional = "additional_comments";
		public static final String image = "image";

	}

	/**
	 * Column names for dealer_info. Here id maps to the column text "dealerid", so raw SQL must
	 * use that name rather than "id".
	 */
	public static final class DealerTable implements BaseColumns {
		private DealerTable() {
		}

		public static final String TABLE_NAME = "dealer_info";
		public static final String id = "dealerid";
		public static final String name = "name";
		public static final String description = "description";
		public static final String phone = "phone";
		public static final String address = "address";
		public static final String hours_of_operation = "hours_of_operation";
		public static final String roadside_assistance_number = "roadside_assistance_number";
		public static final String appointment_email = "appointment_email";
		public static final String contact_email = "contact_email";
		public static final String feedback_email = "feedback_email";
		public static final String quote_email = "quote_email";
		public static final String service_no = "service_no";
		public static final String service_email = "service_email";
		public static final String parts_no = "parts_no";
		public static final String parts_email = "parts_email";
		public static final String sales_no = "sales_no";
		public static final String sales_email = "sales_email";
		public static final String manager_no = "manager_no";
		public static final String manager_email = "manager_email";
		public static final String general_no = "general_no";
		public static final String general_email = "general_email";
		public static final String fb_integration = "fb_integration";
		public static final String fb_page = "fb_page";
		public static final String t_integration = "t_integration";
		public static final String t_page = "t_page";
		public static final String team = "team";

	}

	/**
	 * One collision record is spread over several rows that share collisionId. The accident,
	 * other-driver, additional-info and police insert methods each add a row holding only their
	 * own section's columns. Nearly every lookup, update and delete below selects on collisionId,
	 * so it reaches all rows of a record at once; Acci_getVehicleProfileById is the exception and
	 * matches collisionValue instead.
	 */
	public static final class CollisionTable implements BaseColumns {
		private CollisionTable() {
		}

		public static final String TABLE_NAME = "collision";
		public static final String collisionNo = "collision_no";
		public static final String collisionId = "collision_id";
		public static final String collisionAddress = "collision_address";
		public static final String collisionDescription = "collision_description";
		public static final String collisionValue = "collision_value";
		public static final String collisionvehicle = "collision_vehicle";
		public static final String collisionDateTime = "collision_date_time";
		public static final String collisionNotes = "collision_notes";
		public static final String collisionOtherDriverInsuranceCo = "collision_other_driver_insurance_co";
		public static final String collisionOtherDriverInsuranceNo = "collision_other_driver_insurance_no";
		public static final String collisionOtherDriverInsuranceNoPic = "collision_other_driver_insurance_no_pic";
		public static final String collisionOtherDriverLic = "collision_other_driverlic";
		public static final String collisionOtherDriverLicPic = "collision_other_driverlic_pic";
		public static final String collisionOtherDriverName = "collision_other_drivername";
		public static final String collisionOtherDriverPhone = "collision_other_driverphone";
		public static final String collisionOtherDriverPlate = "collision_other_driver_plate";
		public static final String collisionOtherDriverPlatePic = "collision_other_driver_plate_pic";
		public static final String collisionPoliceBatch = "collision_police_batch";
		public static final String collisionPoliceName = "collision_police_name";
		public static final String collisionPolicePhone = "collision_police_phone";
		public static final String collisionReportNumber = "collision_report_no";
		public static final String collisionWeather = "collision_weather";
		public static final String collisionWitness1Contact = "collision_witness1_contact";
		public static final String collisionWitness1Name = "collision_witness1_name";
		public static final String collisionWitness2Contact = "collision_witness2_contact";
		public static final String collisionWitness2Name = "collision_witness2_name";

		/**
		 * Image slots 1 to 5 are written by the accident-info methods and slots 6 to 8 by the
		 * other-driver methods. Both only put a slot when the Bundle holds a non-null string for
		 * it.
		 */
		public static final String collisionImage1 = "collision_image1";
		public static final String collisionImage2 = "collision_image2";
		public static final String collisionImage3 = "collision_image3";
		public static final String collisionImage4 = "collision_image4";
		public static final String collisionImage5 = "collision_image5";
		public static final String collisionImage6 = "collision_image6";
		public static final String collisionImage7 = "collision_image7";
		public static final String collisionImage8 = "collision_image8";

		public static final String uid = "userid";
		public static final String collisionOtherDriver_bitmap = "collision_otherdriver_bitmap";
		public static final String collisionOtherLicPlate_bitmap = "collision_otherlicplate_bitmap";
		public static final String collisionOtherPolicy_bitmap = "collision_otherpolicy_bitmap";
	}

	public DatabaseHelper(Context context) {
		// Passes a null cursor factory, so default cursors are used. Version 33 is stored in the
		// file after onCreate or onUpgrade finishes, and it is what later opens compare against.
		super(context, dbName, null, 33);
		this.myContext = context;
	}

	/**
	 * Creates the database in the default system path if it doesn't exist yet.
	 * */
	public void createDataBase() throws IOException {

		// The check only asks whether a file exists at DB_PATH plus dbName. It does not open the
		// file, read its tables or check its version.
		boolean dbExist = checkDataBase();
		Log.i("test", "dbExist: " + dbExist);

		// When the file is missing, asking for a readable database makes SQLiteOpenHelper create
		// the file and run onCreate before returning. The returned handle is not stored here, and
		// getDatabaseObject obtains its own.
		if (dbExist) {
			// do nothing - database already exist
		} else {

			// Opening the database makes the helper create it in the
			// default system path of the application.
			this.getReadableDatabase();
		}
	}

	/**
	 * Check if the database file already exists.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		// Plain string concatenation, e.g. a prefix ending in "databases/" plus dbName.
		// File.exists reports only whether something is at that path.
		File databaseFile = new File(DB_PATH + dbName);
		return databaseFile.exists();
	}

	/**
	 * Lazy open: the first call on any instance opens a writable database and keeps it in the
	 * static field, and later calls skip the open. Because the field is static, a handle opened
	 * through one helper is also what another helper instance returns.
	 */
	public SQLiteDatabase getDatabaseObject() {
		if (databaseObject == null) {
			databaseObject = this.getWritableDatabase();
		}
		return databaseObject;
	}

	/**
	 * Copies the database from the local assets-folder to the database
	 * path in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(dbName);

		// Path of the target db
		String outFileName = DB_PATH + dbName;

		// Open the target db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * SQLiteOpenHelper calls this once, inside its own transaction, when the file has no version
	 * yet. The six CREATE TABLE statements run in order; if any of them throws, the transaction is
	 * rolled back, no version is recorded and the open fails.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Types such as LONG and TINYINT are not native SQLite types; SQLite picks an affinity
		// from the declared name. LONG gets NUMERIC affinity, so a userid supplied as the string
		// "12" is stored as the integer 12. TINYINT gets INTEGER affinity, with pnflag defaulting
		// to 0. VARCHAR(n) gets TEXT affinity, and SQLite does not enforce the length.
		db.execSQL("CREATE TABLE " 
				 + UserTable.TABLE_NAME 
				 + " ("
				 + UserTable._ID 
				 + " INTEGER PRIMARY KEY AUTOINCREMENT," 
				 + UserTable.uid + " LONG," 
				 + UserTable.fname + " TEXT," 
				 + UserTable.lname + " TEXT," 
				 + UserTable.phone + " TEXT," 
				 + UserTable.email + " TEXT," 
				 + UserTable.pnflag + " TINYINT DEFAULT 0," 
				 + UserTable.address + " TEXT,"
				 + UserTable.zipcode + " TEXT," 
				 + UserTable.username + " TEXT," 
				 + UserTable.password + " TEXT," 
				 + UserTable.fb_user + " TEXT," 
				 + UserTable.fb_pass + " TEXT," 
				 + UserTable.t_user + " TEXT," 
				 + UserTable.t_pass + " TEXT," 
				 + UserTable.app_version + " VARCHAR(10)," 
				 + UserTable.delear_info_version + " VARCHAR(10),"
				 + UserTable.insurance_vendor + " VARCHAR(50)," 
				 + UserTable.insurance_policy_no + " VARCHAR(50)," 
				 + UserTable.insurance_agent_name + " VARCHAR(50)," 
				 + UserTable.insurance_agent_no + " VARCHAR(50)," 
				 + UserTable.insurance_agent_email + " VARCHAR(50)," 
				 + UserTable.driver_license + " VARCHAR(50)," 
				 + UserTable.driver_license_exp + " VARCHAR(50)," 
				 + UserTable.profile_plate_1 + " VARCHAR(50)," 
				 + UserTable.profile_plate_Exp1 + " VARCHAR(50)," 
				 + UserTable.profile_plate_2 + " VARCHAR(50)," 
				 + UserTable.profile_plate_Exp2 + " VARCHAR(50)," 
				 + UserTable.profile_plate_Exp3 + " VARCHAR(50)," 
				 + UserTable.profile_plate_3 + " VARCHAR(50) " 
				 + " )");

		// License_info keeps its own id column beside _id; the insert and update methods below
		// write and match that id, not _id.
		db.execSQL("CREATE TABLE " 
				 + DriverLicenseTable.TABLE_NAME 
				 + " ("
				 + DriverLicenseTable._ID 
				 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				 + DriverLicenseTable.id+ " LONG," 
				 + DriverLicenseTable.driverexpirydate + " TEXT," 
				 + DriverLicenseTable.driverlicense + " TEXT" 
				 + ")");
		
		// The service table follows the same pattern as the others: an autoincrement _id, a LONG
		// userid and TEXT data columns.
		db.execSQL("CREATE TABLE " 
				 + ServiceTable.TABLE_NAME 
				 + " ("
				 + ServiceTable._ID 
				 + " INTEGER PRIMARY KEY AUTOINCREMENT," 
				 + ServiceTable.uid + " LONG," 
				 + ServiceTable.sdate + " TEXT," 
				 + ServiceTable.stime + " TEXT," 
				 + ServiceTable.stype + " TEXT" + ")");

		// vehicleid is declared LONG, so a numeric string put by insertVehicleProfile is stored as
		// an integer. The remaining columns, year and mileage included, are TEXT and keep the
		// string exactly as given.
		db.execSQL("CREATE TABLE " 
				 + VehicleTable.TABLE_NAME 
				 + " ("
				 + VehicleTable._ID 
				 + " INTEGER PRIMARY KEY AUTOINCREMENT," 
				 + VehicleTable.uid + " LONG," 
				 + VehicleTable.vehicleid + " LONG," 
				 + VehicleTable.make + " TEXT," 
				 + VehicleTable.model + " TEXT," 
				 + VehicleTable.year + " TEXT," 
				 + VehicleTable.trans + " TEXT," 
				 + VehicleTable.mileage + " TEXT," 
				 + VehicleTable.vin + " TEXT," 
				 + VehicleTable.additional+ " TEXT," 
				 + VehicleTable.image + " TEXT" + ")");

		// Every dealer column apart from _id and dealerid is TEXT, so phone numbers and flags are
		// stored exactly as the strings supplied, leading zeros included.
		db.execSQL("CREATE TABLE " 
				 + DealerTable.TABLE_NAME 
				 + " ("
				 + DealerTable._ID 
				 + " INTEGER PRIMARY KEY AUTOINCREMENT," 
				 + DealerTable.id + " LONG," 
				 + DealerTable.name + " TEXT," 
				 + DealerTable.description + " TEXT," 
				 + DealerTable.phone + " TEXT," 
				 + DealerTable.address + " TEXT," 
				 + DealerTable.hours_of_operation + " TEXT," 
				 + DealerTable.roadside_assistance_number + " TEXT," 
				 + DealerTable.appointment_email + " TEXT," 
				 + DealerTable.contact_email + " TEXT," 
				 + DealerTable.feedback_email + " TEXT," 
				 + DealerTable.quote_email + " TEXT," 
				 + DealerTable.service_no + " TEXT," 
				 + DealerTable.service_email + " TEXT," 
				 + DealerTable.parts_no + " TEXT," 
				 + DealerTable.parts_email + " TEXT," 
				 + DealerTable.sales_no + " TEXT," 
				 + DealerTable.sales_email + " TEXT," 
				 + DealerTable.manager_no + " TEXT," 
				 + DealerTable.manager_email + " TEXT," 
				 + DealerTable.general_no + " TEXT," 
				 + DealerTable.general_email + " TEXT," 
				 + DealerTable.fb_integration + " TEXT," 
				 + DealerTable.fb_page + " TEXT," 
				 + DealerTable.t_integration + " TEXT," 
				 + DealerTable.t_page + " TEXT," + DealerTable.team + " TEXT" + ")");

		// collision_id is INTEGER, so a numeric string such as "7", as insert_PoliceInfo writes
		// it, is stored as 7. This also lets the queries below that quote the id, as in
		// collision_id='7', match those rows, because the column applies numeric affinity to the
		// text operand before comparing.
		db.execSQL("CREATE TABLE " 
				+ CollisionTable.TABLE_NAME 
				+ " ("
				+ CollisionTable._ID 
				+ " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ CollisionTable.collisionId + "  INTEGER ,"
				+ CollisionTable.uid + " LONG," 
				+ CollisionTable.collisionNo + " TEXT, " 
				+ CollisionTable.collisionAddress + " TEXT, " 
				+ CollisionTable.collisionDescription + "  TEXT," 
				+ CollisionTable.collisionValue + "  TEXT,"
				+ CollisionTable.collisionvehicle + "  TEXT,"
				+ CollisionTable.collisionDateTime + "  TEXT,"
				+ CollisionTable.collisionNotes + "  TEXT,"
				+ CollisionTable.collisionOtherDriverInsuranceCo + " TEXT,"
				+ CollisionTable.collisionOtherDriverInsuranceNo + " TEXT,"
				+ CollisionTable.collisionOtherDriverInsuranceNoPic + " TEXT,"
				+ CollisionTable.collisionOtherDriverLic + " TEXT,"
				+ CollisionTable.collisionOtherDriverLicPic + " TEXT,"
				+ CollisionTable.collisionOtherDriverName + " TEXT,"
				+ CollisionTable.collisionOtherDriverPhone + " TEXT,"
				+ CollisionTable.collisionOtherDriverPlate + " TEXT,"
				+ CollisionTable.collisionOtherDriverPlatePic + " TEXT,"
				+ CollisionTable.collisionPoliceBatch + " TEXT,"
				+ CollisionTable.collisionPoliceName + " TEXT,"
				+ CollisionTable.collisionPolicePhone + " TEXT,"
				+ CollisionTable.collisionReportNumber + " TEXT,"
				+ CollisionTable.collisionWeather + " TEXT,"
				+ CollisionTable.collisionWitness1Contact + " TEXT,"
				+ CollisionTable.collisionWitness1Name + " TEXT,"
				+ CollisionTable.collisionWitness2Contact + " TEXT,"
				+ CollisionTable.collisionWitness2Name+ " TEXT,"
				+ CollisionTable.collisionImage1+ " TEXT,"
				+ CollisionTable.collisionImage2+ " TEXT,"
				+ CollisionTable.collisionImage3+ " TEXT,"
				+ CollisionTable.collisionImage4+ " TEXT,"
				+ CollisionTable.collisionImage5+ " TEXT,"
				+ CollisionTable.collisionImage6+ " TEXT,"
				+ CollisionTable.collisionImage7+ " TEXT,"
				+ CollisionTable.collisionImage8 + " TEXT" + ")");

	}
	/**
	 * Runs inside the same kind of transaction when the file's stored version is below 33. With no
	 * statements here, such a database keeps its existing tables and only its version number is
	 * raised to 33, so onCreate never runs for it. A stored version above 33 goes to onDowngrade
	 * instead, which SQLiteOpenHelper by default answers by throwing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// no upgrade steps
	}
	
	/* Inserts New License record in db */
	public int insertLicenseDetails(SQLiteDatabase db, Bundle licenseInfo) {
		// The result starts at -1 and becomes 1 only after insertOrThrow returns, so an
		// SQLException from the insert yields -1. Other exceptions pass through to the caller.
		int success = -1;
		ContentValues values = new ContentValues();
		// The owner comes from key "user_id", the license from "driver_license" (the column text)
		// and the expiry from "driver_exp_date". A missing key makes Bundle.getString return null,
		// which is stored as NULL.
		values.put(DriverLicenseTable.id, licenseInfo.getString("user_id"));
		values.put(DriverLicenseTable.driverlicense, licenseInfo.getString(DriverLicenseTable.driverlicense));
		values.put(DriverLicenseTable.driverexpirydate, licenseInfo.getString("driver_exp_date"));
		
		try {
			db.insertOrThrow(DriverLicenseTable.TABLE_NAME, null, values);
			success = 1;
		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
	
	/* Updates License record in db */
	public int updateLicenseDetails(SQLiteDatabase db, Bundle userDetails)
	{
		// The result starts at 1, and update returns normally even when no row matches. A missing
		// license row therefore also reports 1, and only an SQLException gives -1.
		int success = 1;
		ContentValues licenseValues = new ContentValues();
		licenseValues.put(DriverLicenseTable.id, userDetails.getString("user_id"));
		licenseValues.put(DriverLicenseTable.driverlicense, userDetails.getString(DriverLicenseTable.driverlicense));
		licenseValues.put(DriverLicenseTable.driverexpirydate, userDetails.getString("driver_exp_date"));
		// Every row whose id equals the bundle's user_id receives the same license and expiry. The
		// id column is rewritten with the very value it was matched on, so it stays as it was.
		String where = DriverLicenseTable.id + "=?";
		try {

			db.update(DriverLicenseTable.TABLE_NAME, licenseValues, where, new String[] { userDetails.getString("user_id") });

		} catch (SQLException e) {
			success = -1;
		}

		return success;
	}
	/**
	 * User profile entries insertion in local db
	 */
	public int insertUserProfile(SQLiteDatabase db, Bundle userDetails) {
		int success = -1;

		ContentValues values = new ContentValues();
		// The user id comes from "user_id" and the remaining text fields use the column text as
		// key, e.g. "fname", "zipcode", "password".
		values.put(UserTable.uid, userDetails.getString("user_id"));
		values.put(UserTable.fname, userDetails.getString(UserTable.fname));
		values.put(UserTable.lname, userDetails.getString(UserTable.lname));
		values.put(UserTable.phone, userDetails.getString(UserTable.phone));
		values.put(UserTable.email, userDetails.getString(UserTable.email));
		values.put(UserTable.address, userDetails.getString(UserTable.address));
		values.put(UserTable.zipcode, userDetails.getString(UserTable.zipcode));
		values.put(UserTable.username, userDetails.getString(UserTable.username));
		values.put(UserTable.password, userDetails.getString(UserTable.password));
		// getInt gives 0 when "pushNotiFlag" is missing or not an int, which matches the column
		// default.
		values.put(UserTable.pnflag, userDetails.getInt("pushNotiFlag"));

		try {

			// Each call adds a new row even if that userid already has one, since userid carries
			// no unique constraint. getUserProfileById would then return both rows, ordered by
			// _ID.
			db.insertOrThrow(UserTable.TABLE_NAME, null, values);
			success = 1;

		} catch (SQLException e) {
			success = -1;
		}

		return success;

	}
	
	/**
	 * User profile update in local db
	 */
	public int updateUserProfile(SQLiteDatabase db, Bundle userDetails)
	{
		// Uses the same field set and Bundle keys as insertUserProfile. pnflag is always
		// rewritten, so a bundle without "pushNotiFlag" sets it to 0, and any other missing key
		// writes NULL over the stored value.
		int success = 1;
		ContentValues userValues = new ContentValues();
		userValues.put(UserTable.uid, userDetails.getString("user_id"));
		userValues.put(UserTable.fname, userDetails.getString(UserTable.fname));
		userValues.put(UserTable.lname, userDetails.getString(UserTable.lname));
		userValues.put(UserTable.phone, userDetails.getString(UserTable.phone));
		userValues.put(UserTable.email, userDetails.getString(UserTable.email));
		userValues.put(UserTable.address, userDetails.getString(UserTable.address));
		userValues.put(UserTable.zipcode, userDetails.getString(UserTable.zipcode));
		userValues.put(UserTable.username, userDetails.getString(UserTable.username));
		userValues.put(UserTable.password, userDetails.getString(UserTable.password));
		userValues.put(UserTable.pnflag, userDetails.getInt("pushNotiFlag"));

		// Updates every row whose userid equals "user_id". That includes rows made by
		// insertInsurance or insertDrivers for the same user, whose NULL name fields get filled
		// in.
		String where = UserTable.uid + "=?";
		try {

			db.update(UserTable.TABLE_NAME, userValues, where, new String[] { userDetails.getString("user_id") });

		} catch (SQLException e) {
			success = -1;
		}

		return success;
	}
	
	/*
	 * User Profile Insurance entries insertion In Local DB
	 */
	public int insertInsurance(SQLiteDatabase db, Bundle userDetails)
	{
		ContentValues insuranceValues = new ContentValues();
		// The user id is read from key "userId", not "user_id" as the profile methods use.
		insuranceValues.put(UserTable.uid, userDetails.getString("userId"));
		insuranceValues.put(UserTable.insurance_vendor, userDetails.getString(UserTable.insurance_vendor));
		insuranceValues.put(UserTable.insurance_policy_no, userDetails.getString(UserTable.insurance_policy_no));
		insuranceValues.put(UserTable.insurance_agent_name, userDetails.getString(UserTable.insurance_agent_name));
		insuranceValues.put(UserTable.insurance_agent_no, userDetails.getString(UserTable.insurance_agent_no));
		insuranceValues.put(UserTable.insurance_agent_email, userDetails.getString(UserTable.insurance_agent_email));

		int success = -1;

		try {

			// Inserts a separate user_profile row holding only userid and the five insurance
			// columns. Its other columns are NULL, and pnflag takes its default 0.
			db.insertOrThrow(UserTable.TABLE_NAME, null, insuranceValues);
			success = 1;

		} catch (SQLException e) {
			success = -1;
		}

		return success;

	}
	
	/*
	 * User Profile Insurance entries updation In Local DB
	 */
	public int updateInsurance(SQLiteDatabase db, Bundle userDetails)
	{
		
		// Only the five insurance columns are set, so names, address, credentials and userid of
		// the matched rows stay untouched. Missing keys still write NULL into their insurance
		// column.
		ContentValues insuranceValues = new ContentValues();
		insuranceValues.put(UserTable.insurance_vendor, userDetails.getString(UserTable.insurance_vendor));
		insuranceValues.put(UserTable.insurance_policy_no, userDetails.getString(UserTable.insurance_policy_no));
		insuranceValues.put(UserTable.insurance_agent_name, userDetails.getString(UserTable.insurance_agent_name));
		insuranceValues.put(UserTable.insurance_agent_no, userDetails.getString(UserTable.insurance_agent_no));
		insuranceValues.put(UserTable.insurance_agent_email, userDetails.getString(UserTable.insurance_agent_email));
		int success = 1;
		String where = UserTable.uid + "=?";
		try {

			// Rows are selected by the "userId" key, and every user_profile row with that userid
			// receives these values, whichever insert created it. The result is 1 even when none
			// match.
			db.update(UserTable.TABLE_NAME, insuranceValues, where, new String[] { userDetails.getString("userId") });

		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
	/* Drivers Entries insertion In local db */
	public int insertDrivers(SQLiteDatabase db, Bundle driverDetails) {
		ContentValues driverValues = new ContentValues();
		// Keys are the column text, e.g. "profile_plate1" and "profile_plate_exp1", not the Java
		// constant names such as profile_plate_1.
		driverValues.put(UserTable.uid, driverDetails.getString("userId"));
		driverValues.put(UserTable.driver_license, driverDetails.getString(UserTable.driver_license));
		driverValues.put(UserTable.driver_license_exp, driverDetails.getString(UserTable.driver_license_exp));
		driverValues.put(UserTable.profile_plate_1, driverDetails.getString(UserTable.profile_plate_1));
		driverValues.put(UserTable.profile_plate_Exp1, driverDetails.getString(UserTable.profile_plate_Exp1));
		driverValues.put(UserTable.profile_plate_2, driverDetails.getString(UserTable.profile_plate_2));
		driverValues.put(UserTable.profile_plate_Exp2, driverDetails.getString(UserTable.profile_plate_Exp2));
		driverValues.put(UserTable.profile_plate_3, driverDetails.getString(UserTable.profile_plate_3));
		driverValues.put(UserTable.profile_plate_Exp3, driverDetails.getString(UserTable.profile_plate_Exp3));

		int success = -1;

		try {

			// Like insertInsurance, this adds its own user_profile row with only userid and the
			// license and plate columns set.
			db.insertOrThrow(UserTable.TABLE_NAME, null, driverValues);
			success = 1;

		} catch (SQLException e) {
			success = -1;
		}

		return success;

	}
	
	/* Drivers Entries updation In local db */
	public int updateDrivers(SQLiteDatabase db, Bundle driverDetails)
	{
		int success = 1;

		ContentValues driverValues = new ContentValues();
		// Only the license and plate columns are written, so userid and the profile and insurance
		// columns of matched rows are left alone.
		driverValues.put(UserTable.driver_license, driverDetails.getString(UserTable.driver_license));
		driverValues.put(UserTable.driver_license_exp, driverDetails.getString(UserTable.driver_license_exp));
		driverValues.put(UserTable.profile_plate_1, driverDetails.getString(UserTable.profile_plate_1));
		driverValues.put(UserTable.profile_plate_Exp1, driverDetails.getString(UserTable.profile_plate_Exp1));
		driverValues.put(UserTable.profile_plate_2, driverDetails.getString(UserTable.profile_plate_2));
		driverValues.put(UserTable.profile_plate_Exp2, driverDetails.getString(UserTable.profile_plate_Exp2));
		driverValues.put(UserTable.profile_plate_3, driverDetails.getString(UserTable.profile_plate_3));
		driverValues.put(UserTable.profile_plate_Exp3, driverDetails.getString(UserTable.profile_plate_Exp3));
		String where = UserTable.uid + "=?";
		try {

			// Every row with the bundle's "userId" gets the same license and plate values; a
			// missing plate key sets that column to NULL on all of them.
			db.update(UserTable.TABLE_NAME, driverValues, where, new String[] { driverDetails.getString("userId") });

		} catch (SQLException e) {
			success = -1;
		}
		return success;

	}

	public int insert_AdditionalInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {
		// Adds the additional-info row of a collision: user id, collision id, the two witnesses
		// and the notes. The other sections' columns stay NULL in this row.
		ContentValues accidentValues = new ContentValues();
		// Add Additional Info
		accidentValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		// getInt returns 0 when "Id" is absent, so such a row gets collision_id 0 and is grouped
		// with any other row that also defaulted to 0.
		accidentValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		accidentValues.put(CollisionTable.collisionWitness1Name, accidentDetails.getString(CollisionTable.collisionWitness1Name));
		accidentValues.put(CollisionTable.collisionWitness1Contact, accidentDetails.getString(CollisionTable.collisionWitness1Contact));
		accidentValues.put(CollisionTable.collisionWitness2Name, accidentDetails.getString(CollisionTable.collisionWitness2Name));
		accidentValues.put(CollisionTable.collisionWitness2Contact, accidentDetails.getString(CollisionTable.collisionWitness2Contact));
		accidentValues.put(CollisionTable.collisionNotes, accidentDetails.getString(CollisionTable.collisionNotes));

		int success = -1;
		try {
			db.insertOrThrow(CollisionTable.TABLE_NAME, null, accidentValues); // "collision" insertion
			success =1;

		} catch (SQLException e) {
			success =-1;
		}
		return success;
	}
	
	public int update_AdditionalInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {
		
		// collisionId is written back with the same value it is matched on, so it does not change.
		// The witness and notes columns are overwritten on every row of that collision, including
		// rows inserted for other sections.
		ContentValues updateAccidentValues = new ContentValues();
		updateAccidentValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		updateAccidentValues.put(CollisionTable.collisionWitness1Name, accidentDetails.getString(CollisionTable.collisionWitness1Name));
		updateAccidentValues.put(CollisionTable.collisionWitness1Contact, accidentDetails.getString(CollisionTable.collisionWitness1Contact));
		updateAccidentValues.put(CollisionTable.collisionWitness2Name, accidentDetails.getString(CollisionTable.collisionWitness2Name));
		updateAccidentValues.put(CollisionTable.collisionWitness2Contact, accidentDetails.getString(CollisionTable.collisionWitness2Contact));
		updateAccidentValues.put(CollisionTable.collisionNotes, accidentDetails.getString(CollisionTable.collisionNotes));

		String where = CollisionTable.collisionId + "=?";
		int success = 1;
		try {

			// The int id is turned into its decimal string, e.g. 7 becomes "7", so it can be bound
			// to the ? placeholder.
			db.update(CollisionTable.TABLE_NAME, updateAccidentValues, where, new String[] { String.valueOf(accidentDetails.getInt("Id")) });

		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}

	public int insert_OtherDriverInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {
		// Unlike the other section inserts, this one writes no userid, so the other-driver row
		// keeps userid NULL until update_OtherDriverInfo sets it.
		ContentValues accidentValues = new ContentValues();
		accidentValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		accidentValues.put(CollisionTable.collisionOtherDriverName, accidentDetails.getString(CollisionTable.collisionOtherDriverName));
		accidentValues.put(CollisionTable.collisionOtherDriverPhone, accidentDetails.getString(CollisionTable.collisionOtherDriverPhone));
		accidentValues.put(CollisionTable.collisionOtherDriverLic, accidentDetails.getString(CollisionTable.collisionOtherDriverLic));
		accidentValues.put(CollisionTable.collisionOtherDriverPlatePic, accidentDetails.getString(CollisionTable.collisionOtherDriverPlatePic));
		accidentValues.put(CollisionTable.collisionOtherDriverInsuranceCo, accidentDetails.getString(CollisionTable.collisionOtherDriverInsuranceCo));
		accidentValues.put(CollisionTable.collisionOtherDriverInsuranceNoPic, accidentDetails.getString(CollisionTable.collisionOtherDriverInsuranceNoPic));
		// Images 6 to 8 are optional: a slot is put only when the Bundle has a non-null string,
		// and otherwise it stays NULL in the new row.
		if (accidentDetails.getString(CollisionTable.collisionImage6) != null)
			accidentValues.put(CollisionTable.collisionImage6, accidentDetails.getString(CollisionTable.collisionImage6));
		if (accidentDetails.getString(CollisionTable.collisionImage7) != null)
			accidentValues.put(CollisionTable.collisionImage7, accidentDetails.getString(CollisionTable.collisionImage7));
		if (accidentDetails.getString(CollisionTable.collisionImage8) != null)
			accidentValues.put(CollisionTable.collisionImage8, accidentDetails.getString(CollisionTable.collisionImage8));

		int success = -1;

		try {
			db.insertOrThrow(CollisionTable.TABLE_NAME, null, accidentValues); // "collision"
																				// insertion
			 success =1;

		} catch (SQLException e) {
			 success =-1;
		}
		return success;
	}
	
	
	/**
	 * This update does write userid, taken from "userId". It therefore also fills the userid of
	 * every row in the collision, including the other-driver row that was inserted without one.
	 */
	public int update_OtherDriverInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {
		ContentValues updateOtherDriverValues = new ContentValues();
		updateOtherDriverValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		updateOtherDriverValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		updateOtherDriverValues.put(CollisionTable.collisionOtherDriverName, accidentDetails.getString(CollisionTable.collisionOtherDriverName));
		updateOtherDriverValues.put(CollisionTable.collisionOtherDriverPhone, accidentDetails.getString(CollisionTable.collisionOtherDriverPhone));
		updateOtherDriverValues.put(CollisionTable.collisionOtherDriverLic, accidentDetails.getString(CollisionTable.collisionOtherDriverLic));
		updateOtherDriverValues.put(CollisionTable.collisionOtherDriverPlatePic, accidentDetails.getString(CollisionTable.collisionOtherDriverPlatePic));
		updateOtherDriverValues.put(CollisionTable.collisionOtherDriverInsuranceCo, accidentDetails.getString(CollisionTable.collisionOtherDriverInsuranceCo));
		updateOtherDriverValues
				.put(CollisionTable.collisionOtherDriverInsuranceNoPic, accidentDetails.getString(CollisionTable.collisionOtherDriverInsuranceNoPic));
		// Image slots left out of the bundle are skipped rather than put as null, so paths already
		// stored in those slots survive the update.
		if (accidentDetails.getString(CollisionTable.collisionImage6) != null)
			updateOtherDriverValues.put(CollisionTable.collisionImage6, accidentDetails.getString(CollisionTable.collisionImage6));
		if (accidentDetails.getString(CollisionTable.collisionImage7) != null)
			updateOtherDriverValues.put(CollisionTable.collisionImage7, accidentDetails.getString(CollisionTable.collisionImage7));
		if (accidentDetails.getString(CollisionTable.collisionImage8) != null)
			updateOtherDriverValues.put(CollisionTable.collisionImage8, accidentDetails.getString(CollisionTable.collisionImage8));

		String where = CollisionTable.collisionId + "=?";
		int success = 1;
		try {

			// Every row of the collision gets the other-driver values, and rows of other sections
			// that held NULL there now carry them as well.
			db.update(CollisionTable.TABLE_NAME, updateOtherDriverValues, where, new String[] { String.valueOf(accidentDetails.getInt("Id")) });

		} catch (SQLException e) {
			success = -1;
		}
		return success;

	}

	public int insert_AccidentInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {

		ContentValues accidentValues = new ContentValues();
		// Collision id and user id come from "Id" (via getInt) and "userId"; date, address,
		// weather, description and vehicle use the column text as key.
		accidentValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		accidentValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		accidentValues.put(CollisionTable.collisionDateTime, accidentDetails.getString(CollisionTable.collisionDateTime));
		accidentValues.put(CollisionTable.collisionAddress, accidentDetails.getString(CollisionTable.collisionAddress));
		accidentValues.put(CollisionTable.collisionWeather, accidentDetails.getString(CollisionTable.collisionWeather));
		accidentValues.put(CollisionTable.collisionDescription, accidentDetails.getString(CollisionTable.collisionDescription));
		accidentValues.put(CollisionTable.collisionvehicle, accidentDetails.getString(CollisionTable.collisionvehicle));

		// collisionValue, which Acci_getVehicleProfileById matches on, is optional here like image
		// slots 1 to 5 and is put only when present.
		if (accidentDetails.getString(CollisionTable.collisionValue) != null)
			accidentValues.put(CollisionTable.collisionValue, accidentDetails.getString(CollisionTable.collisionValue));
		if (accidentDetails.getString(CollisionTable.collisionImage1) != null)
			accidentValues.put(CollisionTable.collisionImage1, accidentDetails.getString(CollisionTable.collisionImage1));
		if (accidentDetails.getString(CollisionTable.collisionImage2) != null)
			accidentValues.put(CollisionTable.collisionImage2, accidentDetails.getString(CollisionTable.collisionImage2));
		if (accidentDetails.getString(CollisionTable.collisionImage3) != null)
			accidentValues.put(CollisionTable.collisionImage3, accidentDetails.getString(CollisionTable.collisionImage3));
		if (accidentDetails.getString(CollisionTable.collisionImage4) != null)
			accidentValues.put(CollisionTable.collisionImage4, accidentDetails.getString(CollisionTable.collisionImage4));
		if (accidentDetails.getString(CollisionTable.collisionImage5) != null)
			accidentValues.put(CollisionTable.collisionImage5, accidentDetails.getString(CollisionTable.collisionImage5));

		int success = -1;
		try {
			db.insertOrThrow(CollisionTable.TABLE_NAME, null, accidentValues); // "collision"
																				// insertion
			success =1;
		} catch (SQLException e) {
			success =-1;
		}
		return success;
	}
	
	public int update_AccidentInfo(SQLiteDatabase db, Bundle accidentDetails, boolean collisionPhotoEdit) {
		// Unlike insert_AccidentInfo, this never writes collisionValue, so the value set at insert
		// stays. The image slots are optional as there, while the text fields are always
		// rewritten, with NULL for missing keys.
		ContentValues updateAccidentValues = new ContentValues();
		updateAccidentValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		updateAccidentValues.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));
		updateAccidentValues.put(CollisionTable.collisionDateTime, accidentDetails.getString(CollisionTable.collisionDateTime));
		updateAccidentValues.put(CollisionTable.collisionAddress, accidentDetails.getString(CollisionTable.collisionAddress));
		updateAccidentValues.put(CollisionTable.collisionWeather, accidentDetails.getString(CollisionTable.collisionWeather));
		updateAccidentValues.put(CollisionTable.collisionDescription, accidentDetails.getString(CollisionTable.collisionDescription));
		updateAccidentValues.put(CollisionTable.collisionvehicle, accidentDetails.getString(CollisionTable.collisionvehicle));

		if (accidentDetails.getString(CollisionTable.collisionImage1) != null)
			updateAccidentValues.put(CollisionTable.collisionImage1, accidentDetails.getString(CollisionTable.collisionImage1));
		if (accidentDetails.getString(CollisionTable.collisionImage2) != null)
			updateAccidentValues.put(CollisionTable.collisionImage2, accidentDetails.getString(CollisionTable.collisionImage2));
		if (accidentDetails.getString(CollisionTable.collisionImage3) != null)
			updateAccidentValues.put(CollisionTable.collisionImage3, accidentDetails.getString(CollisionTable.collisionImage3));
		if (accidentDetails.getString(CollisionTable.collisionImage4) != null)
			updateAccidentValues.put(CollisionTable.collisionImage4, accidentDetails.getString(CollisionTable.collisionImage4));
		if (accidentDetails.getString(CollisionTable.collisionImage5) != null)
			updateAccidentValues.put(CollisionTable.collisionImage5, accidentDetails.getString(CollisionTable.collisionImage5));

		String where = CollisionTable.collisionId + "=?";
		int success = 1;
		// edited feeds only the log line; the update builds the same string again for its
		// argument.
		String edited = String.valueOf(accidentDetails.getInt("Id"));
		Log.i("args", edited + "update");
		try {

			// The date, address, weather, description and vehicle values are written to every row
			// sharing the collision id, not only to the accident row.
			db.update(CollisionTable.TABLE_NAME, updateAccidentValues, where, new String[] { String.valueOf(accidentDetails.getInt("Id")) });

		} catch (SQLException e) {
			success = -1;
		}
		return success;

	}

	public int insert_PoliceInfo(SQLiteDatabase db, Bundle accidentDetails) {

		ContentValues PoliceValues = new ContentValues();

		PoliceValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		// "Id" is read with getString here, where the other collision methods use getInt.
		// Bundle.getString returns null when the stored value is not a String, so the caller must
		// put the id as a String for the row to get a collision_id. The INTEGER column then turns
		// "7" into 7.
		PoliceValues.put(CollisionTable.collisionId, accidentDetails.getString("Id"));
		PoliceValues.put(CollisionTable.collisionPoliceName, accidentDetails.getString(CollisionTable.collisionPoliceName));
		PoliceValues.put(CollisionTable.collisionPolicePhone, accidentDetails.getString(CollisionTable.collisionPolicePhone));
		PoliceValues.put(CollisionTable.collisionPoliceBatch, accidentDetails.getString(CollisionTable.collisionPoliceBatch));
		PoliceValues.put(CollisionTable.collisionReportNumber, accidentDetails.getString(CollisionTable.collisionReportNumber));

		int success = -1;
		try {
			// Adds a separate police row holding the user id, the collision id and the four police
			// fields.
			db.insertOrThrow(CollisionTable.TABLE_NAME, null, PoliceValues); // "collision"
																				// insertion
			Log.i("Inserted !!!! ", "Police info ");
			success =1;

		} catch (SQLException e) {
			success =-1;
		}
		return success;

	}
	
	public int update_PoliceInfo(SQLiteDatabase db, Bundle accidentDetails) {

		ContentValues updatePoliceValues = new ContentValues();

		updatePoliceValues.put(CollisionTable.uid, accidentDetails.getString("userId"));
		// Also rewrites userid and collision_id on every matched row, with values taken from the
		// same bundle.
		updatePoliceValues.put(CollisionTable.collisionId, accidentDetails.getString("Id"));
		updatePoliceValues.put(CollisionTable.collisionPoliceName, accidentDetails.getString(CollisionTable.collisionPoliceName));
		updatePoliceValues.put(CollisionTable.collisionPolicePhone, accidentDetails.getString(CollisionTable.collisionPolicePhone));
		updatePoliceValues.put(CollisionTable.collisionPoliceBatch, accidentDetails.getString(CollisionTable.collisionPoliceBatch));
		updatePoliceValues.put(CollisionTable.collisionReportNumber, accidentDetails.getString(CollisionTable.collisionReportNumber));

		String where = CollisionTable.collisionId + "=?";
		int success = 1;
		// String.valueOf on the getString result turns a missing id into the text "null". That
		// matches no row, so the update changes nothing and still returns 1.
		String updated = String.valueOf(accidentDetails.getString("Id"));
		try {

			db.update(CollisionTable.TABLE_NAME, updatePoliceValues, where, new String[] { updated });

		} catch (SQLException e) {
			success =-1;
		}
		return success;

	}

	public Cursor getUserProfile(SQLiteDatabase db) {
		// Returns every user_profile row, ordered by _ID, which with AUTOINCREMENT is insertion
		// order. Since the profile, insurance and driver inserts each add a row, one user can
		// appear several times.
		String orderBy = UserTable._ID;

		Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, orderBy);
		return cursor;
	}
	
	public Cursor getDriverLicenseList(SQLiteDatabase db) {
		// All license rows in insertion order. The caller owns the cursor and must close it.
		String orderBy = DriverLicenseTable._ID;

		Cursor cursor = db.query(DriverLicenseTable.TABLE_NAME, null, null, null, null, null, orderBy);
		return cursor;
	}

	public Cursor getUserProfileById(SQLiteDatabase db, String uid) {
		String orderBy = UserTable._ID;
		String whereclause = UserTable.uid + "=?";
		// String.valueOf leaves a String unchanged, apart from turning null into "null". Against
		// the NUMERIC userid column, a bound "12" is compared as the number 12.
		Cursor cursor = db.query(UserTable.TABLE_NAME, null, whereclause, new String[] { String.valueOf(uid) }, null, null, orderBy);
		return cursor;
	}
	
	// Get collision rows by collision id
	public Cursor Acci_getUserProfileById(SQLiteDatabase db, int id) {
		String orderBy = CollisionTable._ID;
		// The id is written into the SQL as a quoted literal, e.g. 7 gives collision_id='7', which
		// matches rows stored as 7. The cursor holds one row per section inserted for that
		// collision.
		String whereclause = CollisionTable.collisionId + "=" + "'" + id + "'";
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, whereclause, null, null, null, orderBy);
		return cursor;
	}
	
	// Delete collision rows with the given collision id
	public int deleteCollisionIdById(SQLiteDatabase db, int colId) {
		// Deletes every row of the collision at once, since all sections share the id. The result
		// is 1 even when no row matched.
		int success = 1;
		String idvalue = String.valueOf(colId);
		try {
			db.delete(CollisionTable.TABLE_NAME, CollisionTable.collisionId + "=?", new String[] { idvalue });

		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
	public int UpdateCollisionId(SQLiteDatabase db, int colId, Bundle accidentDetails) {
		int success = 1;
		
		// Relabels every row of collision colId with the bundle's "Id", e.g. colId 3 and Id 9
		// turns every collision_id 3 into 9. If rows with 9 already exist, the two sets then share
		// one id. A missing "Id" reads as 0.
		String idvalue = String.valueOf(colId);
		
			ContentValues values = new ContentValues();
			values.put(CollisionTable.collisionId, accidentDetails.getInt("Id"));

			try {

				db.update(CollisionTable.TABLE_NAME, values, CollisionTable.collisionId + "=?", new String[] {idvalue });

			} catch (SQLException e) {
				success = -1;
			}
		
		return success;

	}
	
	// Checking Claim Vehicle
	public Cursor Acci_getVehicleProfileById(SQLiteDatabase db, String vehicle) {
		String orderBy = CollisionTable._ID;
		// Selects rows whose collision_value equals the given text exactly. Only
		// insert_AccidentInfo writes that column, so in practice accident rows are the ones that
		// can match.
		String whereclause = CollisionTable.collisionValue + "=?";
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, whereclause, new String[] { String.valueOf(vehicle) }, null, null, orderBy);
		return cursor;
	}

	// Get collision rows by collision id
	public Cursor Addi_getUserProfileById(SQLiteDatabase db, int colId) {
		String orderBy = CollisionTable._ID;
		// Builds the same quoted-literal filter as Acci_getUserProfileById, so it returns every
		// section row of the collision.
		String whereclause = CollisionTable.collisionId + "=" + "'" + colId + "'";
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, whereclause, null, null, null, orderBy);
		return cursor;
	}

	// Get My Collision List query
	public Cursor getCollisionList(SQLiteDatabase db) {
		String orderBy = CollisionTable._ID;
		// Each collision appears here as several rows, one per section; grouping them, for example
		// by collision_id, is left to the caller.
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, null, null, null, null, orderBy);
		return cursor;
	}

	// Get collision rows by collision id
	public Cursor OtherDriver_getUserProfileById(SQLiteDatabase db, int colId) {
		String orderBy = CollisionTable._ID;
		// Returns all section rows of the collision, not only the other-driver row, so the caller
		// picks the columns it needs.
		String whereclause = CollisionTable.collisionId + "=" + "'" + colId + "'";
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, whereclause, null, null, null, orderBy);
		return cursor;
	}

	public Cursor Police_getUserProfileById(SQLiteDatabase db, int colId) {
		String orderBy = CollisionTable._ID;
		// Same filter again: all rows sharing the collision id, ordered by _ID.
		String whereclause = CollisionTable.collisionId + "=" + "'" + colId + "'";
		Cursor cursor = db.query(CollisionTable.TABLE_NAME, null, whereclause, null, null, null, orderBy);
		return cursor;
	}

	public int changePNFlag(SQLiteDatabase db) {
		return 0;
	}
	
	/* Inserts New License record in db */
		public int insertDriverLicense(SQLiteDatabase db, Bundle driverdetails)
		{
			// Behaves like insertLicenseDetails except that the owner id comes from key "id"
			// (DriverLicenseTable.id) instead of "user_id".
			int success = -1;
			ContentValues values = new ContentValues();
			values.put(DriverLicenseTable.id, driverdetails.getString(DriverLicenseTable.id));
			values.put(DriverLicenseTable.driverlicense, driverdetails.getString(DriverLicenseTable.driverlicense));
			values.put(DriverLicenseTable.driverexpirydate, driverdetails.getString("driver_exp_date"));
			
			try {

				db.insertOrThrow(DriverLicenseTable.TABLE_NAME, null, values);
				success = 1;

			} catch (SQLException e) {
				success = -1;
			}
			return success;
		}
		
		/* Updates License record in db */
				public int updateDriverLicense(SQLiteDatabase db, Bundle userDetails)
				{
					int success = 1;
					ContentValues licenseValues = new ContentValues();
					// Leaves the id column alone and writes only the license and expiry.
					licenseValues.put(DriverLicenseTable.driverlicense, userDetails.getString(DriverLicenseTable.driverlicense));
					licenseValues.put(DriverLicenseTable.driverexpirydate, userDetails.getString("driver_exp_date"));
					
					try {

						// Matches rows on the bundle's "id". A missing key becomes the text "null"
						// via String.valueOf, which matches no row and still returns 1.
						db.update(DriverLicenseTable.TABLE_NAME, licenseValues, DriverLicenseTable.id + "=?", new String[] { String.valueOf(userDetails.getString("id")) });

					} catch (SQLException e) {
						success = -1;
					}
					return success;
				}
		
	public int insertVehicleProfile(SQLiteDatabase db, Bundle vehicleDetails) {
		// One entry point for both saving a new vehicle and editing one; the result starts at 1
		// and only an SQLException turns it into -1.
		int success = 1;

		ContentValues values = new ContentValues();
		// Keys are short names rather than column text, e.g. "trans" for the transmission column
		// and "additional" for additional_comments.
		values.put(VehicleTable.uid, vehicleDetails.getString("userid"));
		values.put(VehicleTable.vehicleid, vehicleDetails.getString("vehicleid"));
		values.put(VehicleTable.make, vehicleDetails.getString("make"));
		values.put(VehicleTable.model, vehicleDetails.getString("model"));
		values.put(VehicleTable.year, vehicleDetails.getString("year"));
		values.put(VehicleTable.trans, vehicleDetails.getString("trans"));
		values.put(VehicleTable.mileage, vehicleDetails.getString("mileage"));
		values.put(VehicleTable.vin, vehicleDetails.getString("vin"));
		values.put(VehicleTable.additional, vehicleDetails.getString("additional"));
		values.put(VehicleTable.image, vehicleDetails.getString("image"));

		// Example: an "id" of 5 rewrites all ten columns of the row whose _id is 5. A missing "id"
		// reads as 0 and inserts a new row with an _id SQLite assigns. An id that matches no row
		// updates nothing and still returns 1.
		try {

			// An existing row id means update, otherwise insert a new row
			if (vehicleDetails.getInt("id") > 0) {
				db.update(VehicleTable.TABLE_NAME, values, VehicleTable._ID + "=?", new String[] { String.valueOf(vehicleDetails.getInt("id")) });

			} else {
				db.insertOrThrow(VehicleTable.TABLE_NAME, null, values);
			}
		} catch (SQLException e) {

			success = -1;
		}

		return success;

	}

	public Cursor getVehicleProfile(SQLiteDatabase db) {
		// All vehicle rows, ordered by _ID, i.e. insertion order.
		String orderBy = VehicleTable._ID;

		Cursor cursor = db.query(VehicleTable.TABLE_NAME, null, null, null, null, null, orderBy);
		return cursor;
	}
	
	public Cursor getVehicleProfileById(SQLiteDatabase db, int id) {
		String orderBy = VehicleTable._ID;
		// _id is an INTEGER PRIMARY KEY, so the quoted literal '5' is compared as 5 and matches
		// that single row.
		String whereclause = VehicleTable._ID + "=" + "'" + id + "'";

		Cursor cursor = db.query(VehicleTable.TABLE_NAME, null, whereclause, null, null, null, orderBy);
		return cursor;
	}
	
	public int deleteVehicleProfileById(SQLiteDatabase db, int id) {
		int success = 1;

		try {
			// Deletes at most one row, since _ID is unique. The result is 1 whether or not it
			// existed.
			db.delete(VehicleTable.TABLE_NAME, VehicleTable._ID + "=?", new String[] { String.valueOf(id) });

		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
	public int deleteCollisionProfileById(SQLiteDatabase db, String id) {
		int success = 1;

		try {
			// String-keyed form of deleteCollisionIdById that removes every row of that collision.
			// A null id becomes "null" and deletes nothing.
			db.delete(CollisionTable.TABLE_NAME, CollisionTable.collisionId + "=?", new String[] { String.valueOf(id) });

		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
	public int deleteDriverLicenseByValue(SQLiteDatabase db, String value) {
		int success = 1;
		try {
			// Matches on the license text itself, not on id, so every row holding that license
			// goes, whatever owner id it has. The comparison is exact and case-sensitive under
			// SQLite's default BINARY collation.
			db.delete(DriverLicenseTable.TABLE_NAME, DriverLicenseTable.driverlicense + "=?", new String[] { String.valueOf(value) });
		} catch (SQLException e) {
			success = -1;
		}
		return success;
	}
	
}
