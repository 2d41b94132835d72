/*
 * Stores two integers, positions and count, in the private preferences file named after the
 * package, returning 0 when unset. Every call looks the file up again and commits synchronously.
 * Divineads uses the same file under different keys.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.content.Context;
import android.content.SharedPreferences;

public class Divine_preff {
	 
	    /**
	     * Overwrites the stored position; commit writes before returning.
	     */
	    public static void setpositions(Context context, int k) {
	        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	        settings.edit().putInt(POSITIONS, k).commit();
	    }

	    public static int getpositions(Context context) {
	        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	        return settings.getInt(POSITIONS,0);
	    }
	    
	   
	    /**
	     * Overwrites the stored count, sharing the package-named file with the Divineads counters.
	     */
	    public static void setcount(Context context, int k) {
	        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	        settings.edit().putInt(COUNT, k).commit();
	    }

	    public static int getcount(Context context) {
	        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	        return settings.getInt(COUNT,0);
	    }
	    /**
	     * Key names are private to this class; changing them drops previously stored values.
	     */
	    private static String POSITIONS = "positions";
	    
	    private static String COUNT = "count";

}
