package id.co.norsavik.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's stored values, such as "ISLOGIN" and "TOKEN". A value never written
 * reads as false or "".
 */
public class DataHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean Boolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static String String(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void Boolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void String(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
