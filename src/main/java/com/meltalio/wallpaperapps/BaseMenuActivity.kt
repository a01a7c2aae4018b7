/*
 * Gives subclass screens a slide-in menu: openMenu adds a MenuFragment to a container the caller
 * chooses and switches the icon to a close image, and closeMenu removes it and restores the menu
 * image. The open flag and the container id survive recreation through the saved-state Bundle.
 * reportError and reportThrowable record the error to Crashlytics and show a short toast on the UI
 * thread.
 */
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
     * Decides which icon updateMenuIcon shows, and is saved under stateKey so a recreated screen
     * knows the menu was open.
     */
    private var isMenuOpen: Boolean = false
    /**
     * Zero until openMenu runs or the saved state restores it; closeMenu before that finds no
     * MenuFragment and only resets the flag.
     */
    private var fragmentContainerId: Int = 0
    /**
     * The last ImageView passed to openMenu or updateMenuIcon; closeMenu resets its image only if
     * one has been set.
     */
    private var menuIcon: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch the Bundle is null and the flag stays false; a Bundle without stateKey
        // also gives false.
        savedInstanceState?.run { getBoolean(stateKey) }
                ?.let {
                    isMenuOpen = it
                }
        fragmentContainerId = savedInstanceState?.getInt(containerKey) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(stateKey, isMenuOpen)
        outState.putInt(containerKey, fragmentContainerId)
    }

    protected fun closeMenu() {
        // Looks the menu up by container id instead of keeping a fragment reference, so it is
        // still found after recreation restores the id.
        val menuFragment = supportFragmentManager.findFragmentById(fragmentContainerId)
        if (menuFragment is MenuFragment) {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                    .remove(menuFragment)
                    .commit()
            menuIcon?.setImageResource(R.drawable.ic_menu)
        }
        // Cleared even when no MenuFragment was found, so the flag cannot stay true after a close.
        isMenuOpen = false
    }

    /**
     * Subclasses call this after setting up their icon view, for example after rotation, so a
     * restored open menu shows ic_close again.
     */
    protected fun updateMenuIcon(imgMenu: ImageView) {
        menuIcon = imgMenu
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
        // Callers may be on background threads, and the toast has to be shown from the UI thread.
        runOnUiThread { showErrorToast(throwable, this) }
    }

    protected fun openMenu(fragmentContainerId: Int, imgMenu: ImageView) {
        this.menuIcon = imgMenu
        this.fragmentContainerId = fragmentContainerId
        val menuFragment = MenuFragment.newInstance()

        // Not on the back stack: the screens' onBackPressed closes the menu, and an entry left by
        // closeMenu would swallow the next Back.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_down, R.anim.slide_up)
                .add(fragmentContainerId, menuFragment)
                .commit()
        imgMenu.setImageResource(R.drawable.ic_close)
        isMenuOpen = true
    }

    companion object {
        private const val stateKey = "state_of_fragment"
        private const val containerKey = "menu_container"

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
