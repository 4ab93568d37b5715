package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dialog2.DialogEventBase
import events.NavigationEvent
import events.UnitEvent
import util.Event

open class BaseViewModel(application: Application) : AndroidViewModel(application), VisibilityProvider {

    override val stateZeroVisible = MutableLiveData<Boolean>()
    override val stateOneVisible = MutableLiveData<Boolean>()
    override val stateTwoVisible = MutableLiveData<Boolean>()
    override val stateThreeVisible = MutableLiveData<Boolean>()
    /**
     * Events are wrapped in Event so observers can consume each one once.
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

    /**
     * Exactly one flag becomes true for 0 to 3; any other value posts false to all four. postValue
     * may be called off the main thread.
     */
    fun updateVisibility(visibleState: Int) {
        stateZeroVisible.postValue(visibleState == 0)
        stateTwoVisible.postValue(visibleState == 2)
        stateOneVisible.postValue(visibleState == 1)
        stateThreeVisible.postValue(visibleState == 3)
    }
}
