package app.actionsheet

import android.app.Application
import app.deliveryorder.model.FavouriteAction

/**
 * The base of a sheet of actions on one item (a favourite's actions): the actions it offers, and the
 * confirmation and error dialogs and the loader that they post, which the sheet's base shows (its
 * unit events and loader state); dismiss() closes the sheet through the step it was given.
 */
abstract class BaseViewModel(application: Application, private val onDismissed: () -> Unit) :
    com.belronex.passengerapp.presentation.base.BaseViewModel(application) {
    val confirmationEvents get() = unitEvent
    val dialogErrorEvents get() = secondUnitEvent
    val loaderState get() = loaderStateEvent

    abstract val actions: List<FavouriteAction>

    fun dismiss() = onDismissed()
}
