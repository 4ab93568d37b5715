package app.initializer

import android.app.Application

/**
 * Simple wrapper around the Android [Application].
 */
class ApplicationContext(val application: Application)
