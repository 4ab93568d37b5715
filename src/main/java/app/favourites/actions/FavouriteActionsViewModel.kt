package app.favourites.actions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.Event
import com.belronex.passengerapp.presentation.base.BaseViewModel

/** The favourite actions sheet shared by the address screens: each dismissal of the sheet is one event. */
class FavouriteActionsViewModel(application: Application) : BaseViewModel(application) {
    val dismissEvents = MutableLiveData<Event<Unit>>()
}
