/*
 * Opens this app's private SharedPreferences file, whose name is the package name plus a fixed
 * suffix.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), getPreferencesMode());
    }

    private static String getPreferencesName(Context context) {
        // A package named a.b gives the file name a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    private static int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }
}
