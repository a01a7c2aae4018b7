package app.prefs;

public final class LayoutRes {

 /**
  * Resource id of the layout; must match the packaged resource table.
  */
 public static final int mainLayout;


 static {
   mainLayout = 2131427450;
 }

}
