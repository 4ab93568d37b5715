package gp

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.deliveryorder.model.CardAction
import app.dialog2.DialogError
import app.network.Event
import com.belronex.passengerapp.presentation.base.LoaderInput

/**
 * The base of a sheet of actions on one item (a card's actions): the actions it offers, the
 * dialogs, loader and errors it shows, and [events] once an action changed the item, which the
 * screens behind it reload on.
 */
abstract class BaseViewModel(
    application: Application,
    private val onDismiss: () -> Unit,
) : com.belronex.passengerapp.presentation.base.BaseViewModel(application) {
    val dialogEvent = MutableLiveData<Event<DialogError>>()
    val loaderState = MutableLiveData<Event<LoaderInput>>()
    val errorEvent = MutableLiveData<Event<DialogError>>()
    val events = MutableLiveData<Event<Unit>>()

    abstract fun getActions(): List<CardAction>

    fun onDeleteCompleted() {
        events.postValue(Event(Unit))
    }

    override fun requestDismiss() {
        onDismiss()
    }
}
