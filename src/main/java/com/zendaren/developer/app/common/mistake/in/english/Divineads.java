/*
 * Holds the four persisted integer counters that DivineSplash uses to space its ads, each with a
 * getter and a setter. Values live in the package-named private preferences file, default to 0 and
 * are written with a synchronous commit. Callers do read-modify-write in two steps, such as
 * getreward plus one then setreward.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.content.Context;
import android.content.SharedPreferences;

public class Divineads {
	/**
	 * Counts StartApp ads received; DivineSplash switches to a rewarded video when it reaches 6,
	 * and that video sets it back to 0.
	 */
	public static void setreward(Context context, int k) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(REWARD, k).commit();
    }

    public static int getreward(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(REWARD,0);
    }
    
    /**
     * Counts Google interstitials shown; it climbs to 6 and is reset to 0 by the display after
     * that.
     */
    public static void setrewardg(Context context, int k) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(REWARDG, k).commit();
    }

    public static int getrewardg(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(REWARDG,0);
    }
    
    
    /**
     * Counts StartApp ads since the last Google interstitial; at 10 or more, onCreate stops
     * managing the StartApp splash.
     */
    public static void setmitusplash(Context context, int k) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(MITUSPLASH, k).commit();
    }

    public static int getmitusplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(MITUSPLASH,0);
    }
    
    /**
     * Toggles between 0 and 1 on each launch to alternate the StartApp splash.
     */
    public static void setsplash(Context context, int k) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(SPLASH, k).commit();
    }

    public static int getsplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(SPLASH,0);
    }
    
    /**
     * Key names are shared with Divine_preff's file, so they must stay distinct from positions and
     * count.
     */
    private static String REWARD = "reward";
    
    private static String REWARDG = "rewardg";
    
    private static String MITUSPLASH = "mitusplash";
    
    private static String SPLASH = "splash";

}
