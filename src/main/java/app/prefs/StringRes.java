package app.prefs;

public final class StringRes {

 /**
  * Resource id of the string; must match the packaged resource table.
  */
 public static final int appNameString;


 static {
   appNameString = 2131689651;
 }

}
