/*
 * Runs one of several unrelated actions, chosen by the integer c, on the payload d; each branch
 * casts d to the type it expects, so a payload of the wrong type fails with ClassCastException
 * when run executes. Branches forward to other classes, replay a hover-exit event, recreate an
 * activity with a reflective path on older Android versions, move the process lifecycle to pause
 * and stop, act on the current activity or navigator, and push option values to observers. The
 * instance holds no state beyond d and c.
 */
package androidx.activity

import android.app.Activity
import android.os.Build
import android.view.MotionEvent
import androidx.appcompat.widget.y1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.n_2
import androidx.work.impl.background.systemalarm.c_2
import back.BackNavigator
import callbacks.Callback
import com.ralvirex.taxibooker.lataxis.newcastle.R
import compat.CompatRecreator
import compat.RecreateTask
import compat.UnregisterTask
import io.sentry.SentryOptions
import platform.HostView
import screens.ScreenCloser
import user.UserNavigatorHolder

/**
 * Both fields are fixed at construction; c must select a branch that expects d's actual type, and
 * any value outside 0 to 11 selects the last branch.
 */
class j_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {

    override fun run() {
        when (c) {
            0 -> k_2.a(d as k_2)
            1 -> (d as y1_2).a()
            2 -> {
                val view = d as HostView
                // The pending flag is cleared before the event is sent; lastHoverEvent must be
                // non-null, and the check throws IllegalStateException if the stored event is no
                // longer a hover exit.
                view.hoverExitPending = false
                val event = view.lastHoverEvent!!
                check(event.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }
                view.sendHoverEvent(event)
            }
            3 -> (d as Callback).invoke()
            4 -> {
                val activity = d as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    // From SDK 28 a plain recreate is used; below that, the reflective path is
                    // tried, and recreated stays false until it succeeds.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        recreated = false
                        // API 26 and 27 need an explicit relaunch through the activity thread
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = CompatRecreator.relaunchMethod
                        // The reflective path runs only if a stop method is available and, on 26
                        // or 27, the relaunch method as well; for example, SDK 27 with no relaunch
                        // method skips straight to the plain recreate.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (CompatRecreator.stopMethod != null || CompatRecreator.legacyStopMethod != null)
                        ) {
                            try {
                                val token = CompatRecreator.tokenField.get(activity)
                                val activityThread =
                                    if (token != null) CompatRecreator.activityThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = CompatRecreator.LifecycleCallbacks(activity)
                                    // The callbacks are registered and the recreate task is posted
                                    // before the relaunch, and the unregister task is posted in
                                    // finally, so the callbacks are removed even if the relaunch
                                    // throws; that throw is then caught, and the plain recreate
                                    // runs.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = CompatRecreator.mainHandler
                                    handler.post(RecreateTask(callbacks, token))
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(UnregisterTask(application, callbacks))
                                    }
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            5 -> {
                val owner = d as ProcessLifecycleOwner
                val registry = owner.X
                // Example: with owner.d and owner.c both 0 and q false, q is set and ON_PAUSE is
                // dispatched, then ON_STOP follows in the same run and x is set; setting q first
                // is what lets the second check pass.
                if (owner.d == 0) {
                    owner.q = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.c == 0 && owner.q) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.x = true
                }
            }
            6 -> {
                // This path always fails
                f_2.o(d)
                throw NullPointerException()
            }
            7 -> {
                // This path always fails
                d as n_2
                throw NullPointerException()
            }
            8 -> c_2.b(d as c_2)
            9 -> {
                val closer = d as ScreenCloser
                // This branch and the back branch below do nothing when no current activity is
                // returned.
                val activity = closer.host.currentActivity()
                activity?.finish()
            }
            10 -> {
                val holder = d as UserNavigatorHolder
                val navigator = holder.findNavigator()
                // Does nothing when no navigator is found.
                navigator?.popBackTo(R.id.nav_graph_profile_user_profile, false)
            }
            11 -> {
                val backNavigator = d as BackNavigator
                val activity = backNavigator.host.currentActivity()
                activity?.onBackPressed()
            }
            else -> {
                // Each observer receives the same six option values, one per call, in this fixed
                // order before the loop moves on to the next observer.
                val options = d as SentryOptions
                for (observer in options.optionsObservers) {
                    observer.f(options.release)
                    observer.e(options.proguardUuid)
                    observer.b(options.sdkVersion)
                    observer.c(options.dist)
                    observer.d(options.environment)
                    observer.a(options.tags)
                }
            }
        }
    }
}
