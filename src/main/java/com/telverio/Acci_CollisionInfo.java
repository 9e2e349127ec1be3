/*
 * Keeps a collision id and a context in static fields, so every instance and caller shares the
 * same values.
 */
package com.telverio;

import android.content.Context;

public class Acci_CollisionInfo {
	static int Id;
	static Context context;
	static boolean update=false;
	public Acci_CollisionInfo(Context mcontext){
		context = mcontext;
	}
	
	
	 public static void setId(int _Id) {
	       Id = _Id;
	   }
	
	 public static int getId() {
	       return Id;
	   }
}
