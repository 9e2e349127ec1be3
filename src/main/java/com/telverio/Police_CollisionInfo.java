/*
 * Holds the police section of a collision report in static fields: a name, phone, batch and report
 * number, with an id and update flag beside them. The constructor must run first, because it opens
 * the database, fetches the helper and creates the single Bundle that Police_InsertDb and
 * Police_UpdateDb both reuse. These saves call the two-argument insert_PoliceInfo and
 * update_PoliceInfo, unlike the other sections, which pass false as a third argument.
 */
package com.telverio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.database.DatabaseHelper;
import com.calvimex.DealershipApplication;

public class Police_CollisionInfo {
	static DatabaseHelper dataHelper;
	 static SQLiteDatabase database;
	 static Bundle datas;
	static Context context;
	static String Id;
	static String colli_Offname;
	static String colli_Phno;
	static String colli_Batch;
	static String colli_Report;
	static String build;
	static boolean update=false;
	
	public Police_CollisionInfo(Context mcontext){
		context = mcontext;
		database = DealershipApplication.openDb(context);
		dataHelper = DealershipApplication.getDatabaseHelper(context);
		datas=new Bundle();
	}
	 public static void setId(String _Id) {
	       Id = _Id;
	   }
	
	 public static String getId() {
	       return Id;
	   }
	 public static void setUpdate(boolean _update) {
	       update = _update;
	   }

	   public static boolean getUpdate() {
	       return update;
	   }


	public static String getcolli_Offname() {
		return colli_Offname;
	}




	/**
	 * Returns the value it just stored, so a caller can set the name and use it in one expression.
	 */
	public static String setcolli_Offname(String _colli_Offname) {
		colli_Offname =  _colli_Offname;
		 return colli_Offname;
	}




	public static void setcolli_PolicePhNo(String _colli_Phno) {
		colli_Phno = _colli_Phno;
	}




	public static String getcolli_PolicePhNo() {
		return colli_Phno;
	}




	public static void setcolli_Batch(String _colli_Batch) {
		colli_Batch = _colli_Batch;
	}




	public static String getcolli_Batch() {
		return colli_Batch;
	}

	 public static void setcolli_Report(String _colli_Report) {
		       colli_Report = _colli_Report;
	   }
	
	 public static String getcolli_Report() {
	       return colli_Report;
	   }

	 public static void setPoliceBuild(String _build) {
			build = _build;
		}


		public static String getPoliceBuild() {
			return build;
		}
		
	/**
	 * Reuses the shared Bundle, so a collision_address put by Police_UpdateDb is still there when
	 * this insert runs.
	 */
	public static void Police_InsertDb(){
		
	    // userId is null if setId was never called.
	    datas.putString("userId",Id);
	    datas.putString("collision_police_name",colli_Offname );
	    datas.putString("collision_police_phone",colli_Phno );
	    datas.putString("collision_police_batch",colli_Batch );
	    datas.putString("collision_report_no",colli_Report );
	    dataHelper.insert_PoliceInfo(database, datas);
	}
	/**
	 * Carries the same keys as the insert plus collision_address, which the caller passes in.
	 */
	public static void Police_UpdateDb(String address){
		datas.putString("userId",Id);
		datas.putString("collision_address",address);
	    datas.putString("collision_police_name",colli_Offname );
	    datas.putString("collision_police_phone",colli_Phno );
	    datas.putString("collision_police_batch",colli_Batch );
	    datas.putString("collision_report_no",colli_Report );
	    dataHelper.update_PoliceInfo(database,datas);
	}
}
