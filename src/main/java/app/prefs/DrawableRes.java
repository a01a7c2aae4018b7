/*
 * Republishes the launcher mipmap resource id, set once at class load.
 */
package app.prefs;

import com.meltalio.freewallpaperforandroid.R;

public final class DrawableRes {

 public static final int launcherIcon;


 static {
   launcherIcon = R.mipmap.ic_launcher;
 }

}
