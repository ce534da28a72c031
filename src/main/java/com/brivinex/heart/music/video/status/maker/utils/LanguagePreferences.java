/*
 * Static getters and setters over SharedPreferences, with each setting kept in its own private
 * preference file: a language index, a colour, a language-setting flag, per-hint flags, a rating
 * flag and a CapAll flag. Setters use apply(), so later reads see the new value at once while the
 * disk write finishes in the background. When nothing is stored the getters return 0 for language
 * and colour, true for the language-setting, hint and rating flags, and false for CapAll.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivinex.heart.music.video.status.maker.R;

public class LanguagePreferences {
    public static void setPreference(Activity activity, int language) {
        SharedPreferences preferences = activity.getSharedPreferences("Language", Activity.MODE_PRIVATE);
        // The key comes from a string resource, so changing that resource's text makes earlier
        // saved values unreachable.
        preferences.edit().putInt(activity.getString(R.string.setlanguage), language).apply();
    }

    public static int getPreference(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("Language", Activity.MODE_PRIVATE);
        return preferences.getInt(activity.getString(R.string.setlanguage), 0);
    }

    public static void setPreferenceColor(Activity activity, int linearColor) {
        SharedPreferences preferences = activity.getSharedPreferences("Color", Activity.MODE_PRIVATE);
        preferences.edit().putInt(activity.getString(R.string.setcolor), linearColor).apply();
    }

    public static int getPreferenceColor(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("Color", Activity.MODE_PRIVATE);
        return preferences.getInt(activity.getString(R.string.setcolor), 0);
    }

    public static void setPreferenceLanguage_Setting(Activity activity, Boolean aBoolean) {
        SharedPreferences preferences = activity.getSharedPreferences("Language_Setting", Activity.MODE_PRIVATE);
        preferences.edit().putBoolean(activity.getString(R.string.language_setting), aBoolean).apply();
    }

    public static Boolean getPreferenceLanguage_Setting(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("Language_Setting", Activity.MODE_PRIVATE);
        return preferences.getBoolean(activity.getString(R.string.language_setting), true);
    }

    public static void setuserHint(Activity activity, String number, Boolean aBoolean) {
        // The hint number names the preference file itself, so each hint has its own file under
        // the same key; for example "3" writes to a file named "3".
        SharedPreferences preferences = activity.getSharedPreferences(number, Activity.MODE_PRIVATE);
        preferences.edit().putBoolean(activity.getString(R.string.setuserHint), aBoolean).apply();
    }

    /**
     * An unset hint reads as true, so it shows until setuserHint stores false; if anything throws,
     * false is returned. After setuserHint(activity, "3", false), hint "3" reads false while a
     * never-set "4" reads true.
     */
    public static Boolean getuserHint(Activity activity, String number) {
        try {
            SharedPreferences preferences = activity.getSharedPreferences(number, Activity.MODE_PRIVATE);
            return preferences.getBoolean(activity.getString(R.string.setuserHint), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void setRateasBoolean(Activity activity, Boolean aBoolean){
        SharedPreferences preferences = activity.getSharedPreferences("Rate_As",Activity.MODE_PRIVATE);
        // This key and the CapAll key are literals, unlike the resource-based keys above.
        preferences.edit().putBoolean("checkRateas",aBoolean).apply();
    }

    public static Boolean getRateasBoolean(Activity activity){
        SharedPreferences preferences=activity.getSharedPreferences("Rate_As",Activity.MODE_PRIVATE);
        return preferences.getBoolean("checkRateas",true);
    }

    public static void setPreference_CapAll(Activity activity, Boolean aBoolean) {
        SharedPreferences preferences = activity.getSharedPreferences("CapAll_Setting", Activity.MODE_PRIVATE);
        preferences.edit().putBoolean("CapAll_", aBoolean).apply();
    }

    public static Boolean getPreference_CapAll(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("CapAll_Setting", Activity.MODE_PRIVATE);
        // Defaults to false, unlike the other flags here.
        return preferences.getBoolean("CapAll_", false);
    }
}
