package com.meltalio.wallpaperapps

import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltalio.freewallpaperforandroid.R
import app.main.MenuFragment

/**
 * Base activity used to implement Menu
 */
open class BaseMenuActivity : AppCompatActivity(), MenuFragment.OnFragmentInteractionListener {
    /**
     * Restored from the saved state so the icon matches after recreation; the fragment itself is
     * restored by the fragment manager.
     */
    private var isMenuOpen: Boolean = false
    /**
     * Zero until openMenu runs; closeMenu before that finds no MenuFragment and only resets the
     * flag.
     */
    private var fragmentContainerId: Int = 0
    private var menuIcon: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean defaults to false when the key is absent, so a missing entry means closed.
        savedInstanceState?.run { getBoolean(stateKey) }
                ?.let {
                    isMenuOpen = it
                }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(stateKey, isMenuOpen)
    }

    protected fun closeMenu() {
        val menuFragment = supportFragmentManager.findFragmentById(fragmentContainerId)
        // The container may hold another fragment; only a MenuFragment is removed, but the flag is
        // always cleared.
        if (menuFragment is MenuFragment) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                    .remove(menuFragment)
                    .commit()
            menuIcon?.setImageResource(R.drawable.ic_menu)
        }
        isMenuOpen = false
    }

    protected fun updateMenuIcon(imgMenu: ImageView) {
        if (isMenuOpen) {
            imgMenu.setImageResource(R.drawable.ic_close)
        } else {
            imgMenu.setImageResource(R.drawable.ic_menu)
        }
    }

    protected fun isMenuOpen(): Boolean {
        return isMenuOpen
    }

    protected fun reportError(message: String) {
        reportThrowable(Throwable(message))
    }

    protected fun reportThrowable(throwable: Throwable) {
        // Callers may be on background threads; the Toast and Crashlytics report go through the UI
        // thread.
        runOnUiThread { showErrorToast(throwable, this) }
    }

    protected fun openMenu(fragmentContainerId: Int, imgMenu: ImageView) {
        this.menuIcon = imgMenu
        this.fragmentContainerId = fragmentContainerId
        val menuFragment = MenuFragment.newInstance()

        // Added to the back stack, so Back also removes the menu, though isMenuOpen is not reset
        // on that path.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                .add(fragmentContainerId, menuFragment)
                .addToBackStack(null)
                .commit()
        imgMenu.setImageResource(R.drawable.ic_close)
        isMenuOpen = true
    }

    companion object {
        private const val stateKey = "state_of_fragment"

        private fun showErrorToast(
                throwable: Throwable,
                activityContext: BaseMenuActivity
        ) {
            FirebaseCrashlytics.getInstance()
                    .recordException(throwable)

            Toast.makeText(
                    activityContext,
                    activityContext.getString(R.string.error_msg),
                    Toast.LENGTH_SHORT
            )
                    .show()
        }
    }
}
