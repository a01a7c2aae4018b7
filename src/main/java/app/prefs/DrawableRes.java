package app.prefs;

public final class DrawableRes {

 /**
  * Resource id assigned once in the static block; must match the packaged resource table.
  */
 public static final int launcherIcon;


 static {
   launcherIcon = 2131231240;
 }

}
