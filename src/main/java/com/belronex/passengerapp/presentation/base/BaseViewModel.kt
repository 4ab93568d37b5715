/*
 * Shared view model state for screens. It exposes four visibility flags, one-shot event streams,
 * and helpers that turn posted events into dialogs or toasts. Views call bindEvents and
 * bindLoaders with their lifecycle owner. The view model then shows each DialogError or feedback
 * once, while that owner is active.
 */
package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dialog2.DialogEventBase
import events.NavigationEvent
import events.UnitEvent
import app.network.Event
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dialog2.DialogError
import app.dialog2.DialogEventInvoker
import app.dialog2.EventNegativeActionInvoker
import app.dialog2.OnDismissInvoker
import app.dialog2.OnShownCallbackInvoker
import app.ui.ConfirmationDialog
import com.ralvirex.taxibooker.lataxis.newcastle.R

open class BaseViewModel(application: Application) : AndroidViewModel(application), VisibilityProvider {

    override val stateZeroVisible = MutableLiveData<Boolean>()
    override val stateOneVisible = MutableLiveData<Boolean>()
    override val stateTwoVisible = MutableLiveData<Boolean>()
    override val stateThreeVisible = MutableLiveData<Boolean>()
    /**
     * Both unit event streams go through the same observer in bindEvents.
     */
    val unitEvent = MutableLiveData<Event<UnitEvent>>()
    val secondUnitEvent = MutableLiveData<Event<UnitEvent>>()
    val navigationEvent = MutableLiveData<Event<NavigationEvent>>()
    val loaderEvent = MutableLiveData<Event<FeedbackState>>()
    val loaderStateEvent = MutableLiveData<Event<LoaderInput>>()
    val wrappedEvent = MutableLiveData<Event<DialogEventBase>>()

    open fun onResumed() {
        /* you can override this */
    }

    open fun requestDismiss() {
        /* you can override this */
    }

    open fun requestDismiss2() {
        /* you can override this */
    }

    /**
     * Example: 2 makes only stateTwoVisible true, and 5 makes all four false. postValue lets this
     * run on any thread, with the values applied later on the main thread.
     */
    fun updateVisibility(visibleState: Int) {
        stateZeroVisible.postValue(visibleState == 0)
        stateTwoVisible.postValue(visibleState == 2)
        stateOneVisible.postValue(visibleState == 1)
        stateThreeVisible.postValue(visibleState == 3)
    }

    /**
     * Shows each dialog posted to [unitEvent] or [secondUnitEvent] once, while [owner] is active.
     */
    fun bindEvents(context: Context?, owner: LifecycleOwner) {
        // Content that is not a DialogError is marked handled but ignored.
        val observer = Observer<Event<UnitEvent>> { event ->
            (event.getContentIfNotHandled() as? DialogError)?.let { showDialog(context, it) }
        }
        unitEvent.observe(owner, observer)
        secondUnitEvent.observe(owner, observer)
    }

    /**
     * Shows each feedback posted to [loaderEvent] once, as a short message.
     */
    fun bindLoaders(context: Context?, owner: LifecycleOwner) {
        loaderEvent.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { feedback ->
                val text = feedback.text ?: feedback.messageRes?.let { context?.getString(it) }
                if (context != null && text != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The positive button falls back to the OK string when the error gives none. If the built
     * dialog is null, nothing is shown and the shown callback is not called.
     */
    private fun showDialog(context: Context?, error: DialogError) {
        ConfirmationDialog(
            context,
            iconsArray = error.iconResId,
            title = error.titleString,
            titleRes = error.titleResId,
            message = error.description,
            messageRes = error.descriptionResId,
            positiveButton = error.positiveResId ?: R.string.dialog_button_ok,
            negativeButton = error.cancelResId,
            onPositive = DialogEventInvoker(error),
            onNegative = EventNegativeActionInvoker(error),
            onCancel = OnDismissInvoker(error),
            onDismiss = error.onDismiss,
        ).dialog?.let {
            // Cancelable is applied before show, so it is in effect from the first frame.
            it.setCancelable(error.cancelable)
            it.show()
            OnShownCallbackInvoker(error).invoke()
        }
    }
}
