package app.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.AppUtils
import com.meltalio.freewallpaperforandroid.R

/**
 * Menu that slides over the content: rate the app, more apps of the developer, share the app.
 */
class MenuFragment : Fragment(R.layout.fragment_menu) {

    /**
     * Implemented by the activities that host the menu; it has no calls yet.
     */
    interface OnFragmentInteractionListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireContext throws if the fragment is detached when the click arrives; the other
        // buttons pass the nullable context instead.
        view.findViewById<View>(R.id.btnRate).setOnClickListener {
            AppUtils.openAppInStore(requireContext(), requireContext().packageName)
        }
        view.findViewById<View>(R.id.btnMoreApps).setOnClickListener {
            AppUtils.openDeveloperPage(context)
        }
        view.findViewById<View>(R.id.btnShare).setOnClickListener {
            // Shares the app name together with the store link of this package.
            AppUtils.shareText(
                getString(R.string.app_name),
                AppUtils.getPlayStoreUrl(requireContext().packageName),
                context
            )
        }
    }

    companion object {
        /**
         * It takes no arguments, so there is no Bundle to restore.
         */
        @JvmStatic
        fun newInstance() = MenuFragment()
    }
}
