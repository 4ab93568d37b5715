package app.lifecycle

import android.app.Application
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * Lifecycle callbacks that also expose the application, a ContextWrapper and the current
 * AppCompatActivity, if any.
 */
interface ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    val application: Application

    val contextWrapper: ContextWrapper

    val currentActivity: AppCompatActivity?
}
