/*
 * Builds Play Store links and opens them, reads the screen size and connectivity, recolors
 * bitmaps, shows a permission-rationale dialog tied to a PermissionRequest, and keeps a counter in
 * the default preferences. The store helpers first try the market: scheme and fall back to the
 * https store page when no activity handles it. Both bitmap helpers leave the source untouched:
 * they draw it into a new ARGB_8888 bitmap of the same size through a Paint whose color filter
 * does the work. The three counter methods share one preference key.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import permissions.dispatcher.PermissionRequest
import app.prefs.PreferenceHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltalio.freewallpaperforandroid.R
import kotlin.math.cos
import kotlin.math.sin

object AppUtils {
    private val TAG = AppUtils::class.java.simpleName
    private const val MARKET_URL_PREFIX = "market://details?id="
    private const val WEB_URL_PREFIX = "https://play.google.com/store/apps/details?id="
    private const val MARKET_DEVELOPER_PREFIX = "market://developer?id="
    private const val WEB_DEVELOPER_PREFIX = "https://play.google.com/store/apps/developer?id="

    /**
     * Appended as the id to both developer-page URLs.
     */
    private const val REFERRER = "Demo-Dev"

    private const val WALLPAPER_URI_KEY = "wallpaperUri"


    /**
     * Builds only the https form, never the market: one; a null packageName is interpolated as the
     * text "null".
     */
    fun getPlayStoreUrl(packageName: String?): String {
        return "$WEB_URL_PREFIX$packageName"
    }


    /**
     * A null context makes both startActivity calls do nothing. FLAG_ACTIVITY_NEW_TASK lets the
     * intent start from a context that is not an Activity.
     */
    fun openDeveloperPage(context: Context?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_DEVELOPER_PREFIX$REFERRER"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached only when no app handles the market: link; if nothing handles the https link
            // either, that ActivityNotFoundException is not caught here.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_DEVELOPER_PREFIX$REFERRER"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    fun openAppInStore(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_URL_PREFIX$packageName"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$WEB_URL_PREFIX$packageName"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * getSize fills the Point in place; the catch falls back to the older width and height
     * getters. Only the y value is returned.
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displaysize = Point()
        try {
            display.getSize(displaysize)
        } catch (nsme: NoSuchMethodError) {
            displaysize.x = display.width // Deprecated
            displaysize.y = display.height // Deprecated
        }
        return displaysize.y
    }

    /**
     * Same lookup as getScreenHeight, but returns the x value.
     */
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displaysize = Point()
        try {
            display.getSize(displaysize)
        } catch (nsme: NoSuchMethodError) {
            displaysize.x = display.width // Deprecated
            displaysize.y = display.height // Deprecated
        }
        return displaysize.x
    }


    /**
     * 是否联网
     *
     * @param context [Context]
     * @return true 表示网络可用
     */
    fun isNetworkConnected(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network (activeNetworkInfo is null) or when it is
        // not connected.
        return networkInfo?.isConnected ?: false
    }

    /**
     * The alpha argument replaces the color's own alpha. With SRC_ATOP the tint lands only where
     * the source has pixels and keeps their alpha, so alpha 128 with red gives a half-strength red
     * cast and transparent areas stay transparent. Because the extension is declared inside the
     * object, callers need AppUtils in scope.
     */
    fun Bitmap.applyColorFilter(alpha: Int, color: Int): Bitmap {
        val colorFilter: ColorFilter = PorterDuffColorFilter(ColorUtils.setAlphaComponent(color, alpha), PorterDuff.Mode.SRC_ATOP)
        val paint = Paint()
        paint.colorFilter = colorFilter
        val dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(dest)
        c.drawBitmap(this, 0f, 0f, paint)
        return dest
    }

    /**
     * Shifts the hue by [hue] degrees and the saturation by [saturation] percent (0 keeps the
     * image as it is, -100 makes it grey). The result is a new ARGB_8888 bitmap; [bitmap] is only
     * read.
     */
    fun adjustHueSaturation(bitmap: Bitmap, hue: Int, saturation: Int): Bitmap {
        val matrix = ColorMatrix()
        // Maps percent to a scale: 0 gives 1 (unchanged), -100 gives 0 (grey), 50 gives 1.5. The
        // 100f keeps this from being integer division.
        matrix.setSaturation(1 + saturation / 100f)
        // postConcat applies the hue rotation to the already-saturated color.
        matrix.postConcat(hueRotation(hue))
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        val dest = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(dest).drawBitmap(bitmap, 0f, 0f, paint)
        return dest
    }

    /**
     * Rotation of the hue around the luminance axis (the feColorMatrix hueRotate matrix).
     */
    private fun hueRotation(degrees: Int): ColorMatrix {
        // At 0 degrees c is 1 and s is 0, so the matrix below reduces to the identity and the
        // colors stay unchanged.
        val radians = Math.toRadians(degrees.toDouble())
        val c = cos(radians).toFloat()
        val s = sin(radians).toFloat()
        val lumR = 0.213f
        val lumG = 0.715f
        val lumB = 0.072f
        return ColorMatrix(floatArrayOf(
            lumR + c * (1 - lumR) - s * lumR, lumG - c * lumG - s * lumG, lumB - c * lumB + s * (1 - lumB), 0f, 0f,
            lumR - c * lumR + s * 0.143f, lumG + c * (1 - lumG) + s * 0.140f, lumB - c * lumB - s * 0.283f, 0f, 0f,
            lumR - c * lumR - s * (1 - lumR), lumG - c * lumG + s * lumG, lumB + c * (1 - lumB) + s * lumB, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    fun showPermissionRationale(
            messageId: Int, request: PermissionRequest, context: Context) {
        // setCancelable(false) blocks back-press and outside taps, so the dialog closes only
        // through its two buttons, which call proceed or cancel. The views are looked up after
        // show() because the layout is inflated then.
        val dialog = MaterialAlertDialogBuilder(context, R.style.RoundedMaterialDialog)
                .setView(R.layout.dialog_permission_rationale)
                .setCancelable(false)
                .show()
        val text = dialog.findViewById<TextView>(R.id.dialogText)
        text?.setText(messageId)
        // Makes links inside the message text clickable.
        text?.movementMethod = LinkMovementMethod.getInstance()
        val acceptButton = dialog.findViewById<Button>(R.id.btnYes)
        acceptButton?.setOnClickListener({ view -> onAcceptClicked(dialog, request, view) })
        val cancelButton = dialog.findViewById<Button>(R.id.btnNotNow)
        cancelButton?.setOnClickListener({ view -> onCancelClicked(dialog, request, view) })
    }

    private fun onAcceptClicked(
            dialog: AlertDialog, request: PermissionRequest, view: View) {
        // The dialog is dismissed before the request continues, in both handlers.
        dialog.dismiss()
        request.proceed()
    }

    private fun onCancelClicked(
            dialog: AlertDialog, request: PermissionRequest, view: View) {
        dialog.dismiss()
        request.cancel()
    }

    /**
     * Returns the key name itself, not a stored URI.
     */
    fun getWallpaperUri(): String {
        return WALLPAPER_URI_KEY
    }

    /**
     * Returns 0 while the key has never been written.
     */
    fun getBackToMainCount(context: Context): Int {
        val settings = PreferenceHelper.getDefaultPreferences(context)
        val preferenceKey = "NO_OF_GET_BACK_TO_MAIN_ACTIVITY"
        return settings.getInt(preferenceKey, 0)
    }

    fun incrementBackToMainCount(context: Context) {
        // Reads the current value and writes it back plus one.
        val count = getBackToMainCount(context)
        val settings = PreferenceHelper.getDefaultPreferences(context)
        settings.edit().putInt("NO_OF_GET_BACK_TO_MAIN_ACTIVITY", count + 1).apply()
    }

    fun resetBackToMainCount(context: Context) {
        val settings = PreferenceHelper.getDefaultPreferences(context)
        settings.edit().putInt("NO_OF_GET_BACK_TO_MAIN_ACTIVITY", 0).apply()
    }

    fun shareText(subject: String, text: String, context: Context?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser title comes from R.string.share; with a null context nothing starts.
        context?.startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.share)))
    }
}
