/*
 * Keeps a reference to the activity that last passed through the lifecycle callbacks. Pre-created,
 * created, started and resumed each set currentActivity to that activity, or to null when it is
 * not an AppCompatActivity. Stopped only logs. Destroyed reports to the optional analytics tracker
 * and clears the reference only when it holds that same activity.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.logging.Logging
import tracking.AnalyticsTracker
import util.logTag

class CurrentActivityTracker(application: Application) :
    app.lifecycle.ActivityLifecycleAdapter() {

    override var currentActivity: AppCompatActivity? = null
    override val application: Application = application
    /**
     * This falls back to the application while no AppCompatActivity is held, so it is never null.
     */
    override val contextWrapper: ContextWrapper
        get() = currentActivity ?: application

    /**
     * While this is null, destruction events are not reported.
     */
    var analytics: AnalyticsTracker? = null

    override fun onActivityCreated(activity: Activity, saved_instanced_state: Bundle?) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Created"
        )
        when (activity) {
            is AppCompatActivity -> {
                currentActivity = activity
            }
            else -> {
                currentActivity = null
            }
        }
    }

    /**
     * The platform calls this only on API 29 and later, before onActivityCreated.
     */
    override fun onActivityPreCreated(activity: Activity, saved_instanced_state: Bundle?) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Pre Created"
        )
        when (activity) {
            is AppCompatActivity -> {
                currentActivity = activity
            }
            else -> {
                currentActivity = null
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Started"
        )
        when (activity) {
            is AppCompatActivity -> {
                currentActivity = activity
            }
            else -> {
                currentActivity = null
            }
        }

    }

    override fun onActivityResumed(activity: Activity) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Resumed",
            restrictLog = true
        )
        when (activity) {
            is AppCompatActivity -> {
                currentActivity = activity
            }
            else -> {
                currentActivity = null
            }
        }

    }

    /**
     * The reference is not cleared here, so a stopped activity stays held until another activity
     * replaces it or it is destroyed.
     */
    override fun onActivityStopped(activity: Activity) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Stopped",
            restrictLog = true
        )

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logging.debug(
            logTag(this),
            "${activity::class.java.simpleName} Destroyed"
        )

        analytics?.activityDestroyed(activity::class.java.simpleName)



        // If A is destroyed after B has already started, this check keeps B held instead of
        // clearing it.
        if (currentActivity == activity) {
            Logging.debug(
                tag = logTag(this),
                message = "${activity::class.java.simpleName} Activity Context Cleared"
            )
            currentActivity = null
        }
    }
}
