/*
 * Holds the witness and notes section of a collision report in static fields and writes it to the
 * database through DatabaseHelper. The constructor must run first: it stores the context, opens
 * the database and fetches the helper. Addi_InsertDb and Addi_UpdateDb use that helper and would
 * dereference null without it. Setters fill the fields one by one, and each save then copies them
 * into a new Bundle under fixed keys. All the state is static, so every caller shares one pending
 * record, and each constructor call replaces the database handle for all of them.
 */
package com.telverio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.database.DatabaseHelper;
import com.calvimex.DealershipApplication;

public class Additional_CollisionInfo {
	 static DatabaseHelper dataHelper;
	 static SQLiteDatabase database;
	 static Bundle datas;
	static String Id;
	static Context context;
	static String colli_addi_witness1_name;
	static String collision_witness1_contact;
	static String collision_witness2_name;
	static String collision_witness2_contact;
	static String collision_notes;
	/**
	 * Read and written only through setUpdate and getUpdate; neither save method checks it.
	 */
	static boolean update=false;
	
	public Additional_CollisionInfo(Context mcontext){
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


	public static String getcolli_addi_witness1_name() {
		return colli_addi_witness1_name;
	}




	public static void setcolli_addi_witness1_name(String _colli_addi_witness1) {
		colli_addi_witness1_name = _colli_addi_witness1;
	}




	public static String getcollision_witness1_contact() {
		return collision_witness1_contact;
	}




	public static void setcollision_witness1_contact(
			String _collision_witness1_contact) {
		collision_witness1_contact = _collision_witness1_contact;
	}




	public static String getcollision_witness2_name() {
		return collision_witness2_name;
	}




	public static void setcollision_witness2_name(
			String _collision_witness2_name) {
		collision_witness2_name = _collision_witness2_name;
	}




	public static void setcollision_witness2_contact(
			String _collision_witness2_contact) {
		collision_witness2_contact = _collision_witness2_contact;
	}


	public static String getcollision_witness2_contact() {
		return collision_witness2_contact;
	}




	public static void setcollision_notes(String _collision_notes) {
		collision_notes = _collision_notes;
	}




	public static String getcollision_notes() {
		return collision_notes;
	}
		/**
		 * Pass any field that was never set as null under its key.
		 */
		public static void Addi_InsertDb(){
			
			// A new Bundle on each call means a collision_address left by an earlier update cannot
			// reach this insert.
			datas=new Bundle();
		    datas.putString("userId",Id);
		    datas.putString("collision_witness1_name",colli_addi_witness1_name );
		    datas.putString("collision_witness1_contact",collision_witness1_contact );
		    datas.putString("collision_witness2_name",collision_witness2_name );
		    datas.putString("collision_witness2_contact",collision_witness2_contact );
		    datas.putString("collision_notes",collision_notes );
		    dataHelper.insert_AdditionalInfo(database, datas,false);
		}
		/**
		 * Sends the same five fields as the insert plus collision_address. The address comes from
		 * the caller and is not stored in a field.
		 */
		public static void Addi_UpdateDb(String Address){
			datas=new Bundle();
			datas.putString("userId",Id);
		    datas.putString("collision_address",Address);
		    datas.putString("collision_witness1_name",colli_addi_witness1_name );
		    datas.putString("collision_witness1_contact",collision_witness1_contact );
		    datas.putString("collision_witness2_name",collision_witness2_name );
		    datas.putString("collision_witness2_contact",collision_witness2_contact );
		    datas.putString("collision_notes",collision_notes );
		    dataHelper.update_AdditionalInfo(database,datas,false);
		}
}
