/*
 * Republishes the app name string resource id, set once at class load.
 */
package app.prefs;

import com.meltalio.freewallpaperforandroid.R;

public final class StringRes {

 public static final int appNameString;


 static {
   appNameString = R.string.app_name;
 }

}
