/*
 * Holds the other driver's section of a collision report in static fields and saves it through
 * DatabaseHelper. The constructor opens the database, fetches the helper and creates the Bundle
 * that both save methods write into, so it must run before Other_InsertDb or Other_UpdateDb. Both
 * methods reuse that one Bundle, so keys from an earlier call stay in it until they are
 * overwritten or a constructor call makes a new Bundle. Neither method writes a userId key. The
 * build and three image values have setters and getters here, but neither save method puts them in
 * the Bundle.
 */
package com.telverio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.database.DatabaseHelper;
import com.calvimex.DealershipApplication;

public class Other_CollisionInfo {
	
	static DatabaseHelper dataHelper;
	 static SQLiteDatabase database;
	 static Bundle datas;
	static Context context;
	static String drivername;
	static String colli_phone;
	static String colli_1_driverLic;
	static String colli_1_Licplate;
	static String colli_1_insuranceComp;
	static String colli_1_policy;
	static String build;
	/**
	 * Each of these is set and read only through its own setOtherImage and getOtherImage pair.
	 */
	static String img1,img2,img3;
	static boolean update=false;
	public Other_CollisionInfo(Context mcontext){
		context = mcontext;
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		datas=new Bundle();
	}
	
		public static void setDriverName(String _drivername) {
	       drivername = _drivername;
	   }
	
	 public static String getDriverName() {
	       return drivername;
	   }
	 public static void setUpdate(boolean _update) {
	       update = _update;
	   }

	   public static boolean getUpdate() {
	       return update;
	   }


	public static void setColli_Phone(String _colli_phone) {
		colli_phone = _colli_phone;
	}




	public static String getColli_Phone() {
		return colli_phone;
	}




	public static void setColli_1_DriverLic(String _colli_1_driverLic) {
		colli_1_driverLic = _colli_1_driverLic;
	}




	public static String getColli_1_DriverLic() {
		return colli_1_driverLic;
	}

	 public static String getColli_1_LicPlate() {
	       return colli_1_Licplate;
	   }
	public static void setColli_1_LicPlate(String _colli_1_Licplate) {
		colli_1_Licplate = _colli_1_Licplate;
	}




	public static void setColli_1_InsuranceComp(String _colli_1_insuranceComp) {
		colli_1_insuranceComp = _colli_1_insuranceComp;
	}




	public static String getColli_1_InsuranceComp() {
		return colli_1_insuranceComp;
	}




	public static void setColli_1_Policy(String _colli_1_policy) {
		colli_1_policy = _colli_1_policy;
	}




	public static String getColli_1_Policy() {
		return colli_1_policy;
	}
	

	public static void setOtherBuild(String _build) {
		build = _build;
	}


	public static String getOtherBuild() {
		return build;
	}
	public static void setOtherImage1(String _build) {
		img1 = _build;
	}


	public static String getOtherImage1() {
		return img1;
	}
	public static void setOtherImage2(String _build) {
		img2 = _build;
	}


	public static String getOtherImage2() {
		return img2;
	}
	public static void setOtherImage3(String _build) {
		img3 = _build;
	}


	public static String getOtherImage3() {
		return img3;
	}
		
	/**
	 * Writes into the shared datas rather than a new Bundle. After an Other_UpdateDb call,
	 * collision_address is still present when this insert runs.
	 */
	public static void Other_InsertDb(){
		
	    datas.putString("drivername",drivername );
	    datas.putString("colli_phone",colli_phone );
	    datas.putString("colli_1_driverLic",colli_1_driverLic );
	    datas.putString("colli_1_Licplate",colli_1_Licplate );
	    datas.putString("colli_1_insuranceComp",colli_1_insuranceComp );
	    datas.putString("colli_1_policy",colli_1_policy );
	   
	    // The six driver fields are passed to the insert, along with anything earlier calls left
	    // in the Bundle.
	    dataHelper.insert_OtherDriverInfo(database, datas,false);
	}
	/**
	 * Puts the same six driver keys as the insert plus collision_address. Because the Bundle is
	 * shared, the address stays in it after this call.
	 */
	public static void Other_UpdateDb(String address){
		datas.putString("collision_address",address);
		datas.putString("drivername",drivername );
	    datas.putString("colli_phone",colli_phone );
	    datas.putString("colli_1_driverLic",colli_1_driverLic );
	    datas.putString("colli_1_Licplate",colli_1_Licplate );
	    datas.putString("colli_1_insuranceComp",colli_1_insuranceComp );
	    datas.putString("colli_1_policy",colli_1_policy );
	    dataHelper.update_OtherDriverInfo(database,datas,false);
	}

}
