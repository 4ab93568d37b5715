/*
 * Runs one job chosen by kind, casting target and arg to whatever that job needs, so a kind paired
 * with objects of the wrong types fails with ClassCastException only when run. Kinds 0, 3 and 5
 * wrap another Runnable with follow-up work or error reporting, and 1 enqueues a job. Kind 2
 * notifies observers, 4 and 7 complete a future or task, and 6 forwards an intent. Kinds 8 to 18
 * navigate, and any other kind writes or clears a cached trace file. The navigation kinds do
 * nothing when no NavController is available.
 */
package app.dispatch

import addresssearch.AddressSearchFragment
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.m_2
import androidx.navigation.NavGraph
import androidx.room.l_2
import androidx.room.t_2
import app.di.CardAction
import app.di.FavouriteAction
import app.di.PricingAction
import app.model2.UiAction
import app.navigation3.AddFavouriteNavigatorImpl
import app.navigation3.ManageFavouritesNavigatorImpl
import booking2.HistoryCoordinatorImpl
import booking.Booking2
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.domain.model.payment.DomainCard
import futures.BaseFuture
import futures.ResultFuture
import io.sentry.cache.b_2
import io.sentry.cache.g_2
import io.sentry.o3_2
import java.io.Serializable
import navigation2.DatePickerNavigatorHost
import navigation2.PlaceBookingCoordinatorImpl
import navigation2.ElnoViaCoordinatorImpl
import tasks.ExecutorWrapper
import vehicleselection.VehicleSelectionFragment
import widget.AppWidgetResponseReceiver
import work.WorkerTask

/**
 * kind selects the branch in run, and target and arg are typed Any? because each branch casts them
 * differently.
 */
class RunnableDispatcher(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    /**
     * Takes the same three values in a different order and passes them to the primary constructor
     * unchanged.
     */
    constructor(arg: Runnable, target: Any?, kind: Int) : this(kind, target, arg)

    override fun run() {
        when (this.kind) {
            0 -> {
                val requester = this.target as TaskQueues.SerialRunner
                val task = this.arg as Runnable
                try {
                    task.run()
                    return
                } finally {
                    // The finally block schedules the next runner even when task throws; the
                    // exception still propagates after scheduleNext returns.
                    requester.scheduleNext()
                }
            }
            1 -> {
                val it = this.target as m_2
                val job = this.arg as Runnable
                // A false offer result means the job was not queued, which ends in an
                // IllegalStateException, and a() is then skipped.
                if (it.d.offer(job)) {
                    it.a()
                    return
                }
                throw IllegalStateException("cannot enqueue any more runnables".toString())
            }
            2 -> {
                val database = this.target as l_2
                val list = this.arg as Array<String>
                val invalidationTracker = database.b
                // One copy of the names is made and handed to every notified observer, so they all
                // see the same array, detached from the caller's.
                val arr = list.copyOf()
                // The map is walked while holding its own lock, so code that takes the same lock
                // cannot add or remove entries mid-walk; entries whose key is an l_2.a are
                // skipped.
                synchronized(invalidationTracker.j) {
                    val iterator = invalidationTracker.j.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val observerWrapper = entry.key
                        val observer = entry.value
                        if (!(observerWrapper is l_2.a)) {
                            observer.b(arr)
                        }
                    }
                }
            }
            3 -> {
                val run = this.arg as Runnable
                val executor = this.target as t_2
                try {
                    run.run()
                    return
                } finally {
                    // As in kind 0, executor.a() runs whether run completes or throws.
                    executor.a()
                }
            }
            4 -> {
                val workerTask = this.target as WorkerTask
                val resultFuture = this.arg as ResultFuture<Any?>
                // If the worker's future was already cancelled, the result future is cancelled
                // with interruption allowed, and produce is never called. An exception from
                // produce escapes run and leaves resultFuture incomplete.
                if (workerTask.future.value is BaseFuture.Cancelled) {
                    resultFuture.cancel(true)
                    return
                } else {
                    resultFuture.set(workerTask.source.produce())
                    return
                }
            }
            5 -> {
                val command = this.arg as Runnable
                val executorWrapper = this.target as ExecutorWrapper.Delegate
                try {
                    command.run()
                    return
                } catch (e: Exception) {
                    (executorWrapper as ExecutorWrapper.ReportingDelegate).owner.reportError(e)
                    return
                }
            }
            6 -> {
                val this_AppWidgetResponseReceiver = this.target as AppWidgetResponseReceiver
                val intent = this.arg as Intent
                this_AppWidgetResponseReceiver.handle(intent)
                return
            }
            7 -> {
                val task = this.arg as TaskCompletionSource<Any?>
                val this_FirebaseMessaging = this.target as FirebaseMessaging
                try {
                    task.setResult(this_FirebaseMessaging.a())
                    return
                } catch (e: Exception) {
                    // Any Exception from FirebaseMessaging.a() completes the task exceptionally,
                    // so the task is completed on both paths.
                    task.setException(e)
                    return
                }
            }
            8 -> {
                val paymentNavigator = this.arg as PlaceBookingCoordinatorImpl
                val card = this.target as DomainCard
                // The action is built even when no controller exists; navigation happens only if
                // navController returns one, which is the same pattern kinds 10 and 14 follow.
                CardAction(card).apply {
                    val navController = paymentNavigator.navController()
                    if (navController != null) {
                        navController.navigate(this)
                    }
                }
                return
            }
            9 -> {
                val placeBookingNavigator = this.arg as PlaceBookingCoordinatorImpl
                val fleetId = this.target as String
                val navController = placeBookingNavigator.navController()
                if (navController != null) {
                    Bundle().run {
                        // fleetId is the only argument of the edit pre-booking vehicle list
                        // destination; kind 12 does the same from history.
                        putString("fleetId", fleetId)
                        navController.navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_vehicle_list, this)
                    }
                    return
                }
                return
            }
            10 -> {
                val navigator = this.arg as DatePickerNavigatorHost
                val favourite = this.target as DomainFavourite
                FavouriteAction(favourite).apply {
                    val navController = navigator.navController()
                    if (navController != null) {
                        navController.navigate(this)
                    }
                }
                return
            }
            11 -> {
                val elnoViaCoordinator = this.target as ElnoViaCoordinatorImpl
                val bookingId = this.arg as String?
                val navController = elnoViaCoordinator.navController()
                if (navController != null) {
                    // bundleOf keeps the bookingId key even when bookingId is null, storing a null
                    // value.
                    navController.navigate(R.id.nav_graph_driver_details_action_cancellation_reasons, bundleOf(Pair("bookingId", bookingId)))
                }
                return
            }
            12 -> {
                val historyCoordinator = this.arg as HistoryCoordinatorImpl
                val fleetId = this.target as String
                val navController = historyCoordinator.navController()
                if (navController != null) {
                    Bundle().run {
                        putString("fleetId", fleetId)
                        navController.navigate(R.id.nav_graph_history_action_history_edit_prebooking_vehicle_list, this)
                    }
                    return
                }
                return
            }
            13 -> {
                val historyCoordinator = this.arg as HistoryCoordinatorImpl
                val booking = this.target as Booking2
                val bookingIdArg = booking.id
                // A booking without an id is not opened, because its id is the details
                // destination's only argument.
                if (bookingIdArg == null) {
                    return
                }
                val navController = historyCoordinator.navController()
                if (navController != null) {
                    Bundle().run {
                        putString("bookingId", bookingIdArg)
                        navController.navigate(R.id.nav_graph_history_action_history_prebooking_details, this)
                    }
                    return
                }
                return
            }
            14 -> {
                val historyCoordinator = this.arg as HistoryCoordinatorImpl
                val pricing = this.target as DomainBookingPricing
                PricingAction(pricing).apply {
                    val navController = historyCoordinator.navController()
                    if (navController != null) {
                        navController.navigate(this)
                    }
                }
                return
            }
            15 -> {
                val navigatorImpl = this.target as AddFavouriteNavigatorImpl
                val uiAction = this.arg as UiAction?
                val navController = navigatorImpl.navController()
                if (navController != null) {
                    // The graph is inflated from the first controller lookup, then navController
                    // is queried again before setGraph; either null lookup ends the job silently.
                    val inflater = navController.navInflater
                    if (inflater != null) {
                        val destination = inflater.inflate(R.navigation.nav_graph_add_favourite)
                        val navController1 = navigatorImpl.navController()
                        if (navController1 != null) {
                            // A null uiAction, or any action other than CreateFavourite, gives a
                            // null type.
                            val type = (uiAction as? UiAction.CreateFavourite)?.type
                            // Start arguments are only passed when a favourite type is known
                            val startArgs = if (type != null) {
                                Bundle().apply {
                                    val a2 = DomainFavouriteType::class.java
                                    // The key is written as Parcelable or Serializable depending
                                    // on the DomainFavouriteType class; if it is neither, an empty
                                    // bundle is passed rather than null.
                                    if (Parcelable::class.java.isAssignableFrom(a2)) {
                                        putParcelable("favouriteType", type as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(a2)) {
                                        putSerializable("favouriteType", type)
                                    }
                                }
                            } else {
                                null
                            }
                            navController1.setGraph(destination, startArgs)
                        }
                        return
                    }
                    return
                }
                return
            }
            16 -> {
                val navigator = this.arg as ManageFavouritesNavigatorImpl
                val favouriteType = this.target as DomainFavouriteType?
                if (favouriteType != null) {
                    val navController = navigator.navController()
                    if (navController != null) {
                        Bundle().run {
                            val a2 = DomainFavouriteType::class.java
                            if (Parcelable::class.java.isAssignableFrom(a2)) {
                                putParcelable("favouriteType", favouriteType as Parcelable)
                            } else if (Serializable::class.java.isAssignableFrom(a2)) {
                                putSerializable("favouriteType", favouriteType)
                            }
                            navController.navigate(R.id.nav_graph_manage_favourites_action_edit_add_favourite, this)
                        }
                        return
                    }
                }
                val navController2 = navigator.navController()
                if (navController2 != null) {
                    val destinationId = R.id.nav_graph_manage_favourites_action_edit_add_favourite
                    navController2.navigate(destinationId, null as Bundle?)
                    return
                }
                return
            }
            17 -> {
                val addressSearchBottomSheetDialogFragment = this.target as AddressSearchFragment
                val graph = this.arg as NavGraph
                val navController = addressSearchBottomSheetDialogFragment.navController()
                if (navController != null) {
                    // Replaces the controller's graph with the one in arg, with no start
                    // arguments; kind 18 does the same for the vehicle selection fragment.
                    navController.setGraph(graph, null as Bundle?)
                    return
                }
                return
            }
            18 -> {
                val vehicleSelectionFragment = this.target as VehicleSelectionFragment
                val graph = this.arg as NavGraph
                val navController = vehicleSelectionFragment.navController()
                if (navController != null) {
                    navController.setGraph(graph, null as Bundle?)
                    return
                }
                return
            }
            else -> {
                // Every kind outside 0 to 18 lands here. With no trace, b_2.a is called with
                // cacheStrategy.a and the names .scope-cache and trace.json; otherwise b_2.d
                // receives the trace with the same names.
                val cacheStrategy = this.target as g_2
                val trace = this.arg as o3_2?
                if (trace == null) {
                    b_2.a(cacheStrategy.a, ".scope-cache", "trace.json")
                    return
                } else {
                    b_2.d(cacheStrategy.a, trace, ".scope-cache", "trace.json")
                    return
                }
            }
        }
    }
}
