/*
 * Keeps app-wide settings in the default SharedPreferences: a first-launch flag, a send-email flag
 * and an ads-status string. Each setter commits synchronously, so a value is stored before the
 * call returns. getInstance lazily caches a single instance in a static field, while DivineSplash
 * constructs its own.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DivineStore {
 
	private String PRE_isFirst = "isFirst";
    private String PRE_isSecond = "isSecond";
    private String PRE_SendEmail = "sendemail";
    private String PRE_AdsStatus = "adStatus";

   	private SharedPreferences pref;

   	/**
   	 * Holds the first instance built by getInstance; later calls return it and ignore their
   	 * context.
   	 */
   	public static DivineStore store;

   	public DivineStore(Context context){
   		pref = PreferenceManager.getDefaultSharedPreferences(context);
   	}
   	public static DivineStore getInstance(Context c){
   		if(store == null)store = new DivineStore(c);
   		return store;
   	}
   	
   	public boolean getPRE_isFirst(){
   		// Defaults to true, so a fresh install counts as a first launch.
   		return pref.getBoolean(PRE_isFirst, true);
   	}
    
    public boolean getPRE_SendEmail(){
   		return pref.getBoolean(PRE_SendEmail, true);
   	}
    
    public String getPRE_AdsStatus(){
        // Returns an empty string when no status has been stored.
        return pref.getString(PRE_AdsStatus, "");
    }
   	
  	public void setPRE_isFirst(Boolean value){
    	pref.edit().putBoolean(PRE_isFirst, value).commit();
   	}
    
    public void setPRE_SendEmail(Boolean value){
    	pref.edit().putBoolean(PRE_SendEmail, value).commit();
   	}
    
    public void setPRE_AdsStatus(String value){
        pref.edit().putString(PRE_AdsStatus, value).commit();
    }
 
}
