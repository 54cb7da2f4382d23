package com.zalvabex.zipper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the app's values as strings in its SharedPreferences and reads them back as numbers.
 */
public class UserDataAdapter {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    // The stored number, 0 when none is stored.
    public static int LoadPref(String key, Context context) {
        return Integer.parseInt(prefs(context).getString(key, "0"));
    }

    public static void SavePref(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).commit();
    }
}
