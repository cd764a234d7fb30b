/*
 * Every caller gets the same private SharedPreferences file under one fixed name, so data saved by
 * one class can be read by another.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one private preferences file that the library's classes share.
 */
public class PrefsProvider {

    private static final String PREFS_NAME = "app.device";

    /**
     * Returns the library's private shared preferences.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
