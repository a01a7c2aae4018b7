package appbase

import android.app.Application

/**
 * Application base class of BaseApplication.
 */
open class ApplicationBase : Application()
