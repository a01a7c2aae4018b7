/*
 * Republishes the main activity layout resource id, set once at class load.
 */
package app.prefs;

import com.meltalio.freewallpaperforandroid.R;

public final class LayoutRes {

 public static final int mainLayout;


 static {
   mainLayout = R.layout.activity_main;
 }

}
