package com.belronex.passengerapp.presentation.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dialog2.DialogEventBase
import app.dialog2.DialogPresenter
import app.network.Event

/** Shows a view model's dialogs and feedback on a screen while the screen's owner is active. */
object BaseObservers {
    fun observe(viewModel: BaseViewModel, context: Context?, owner: LifecycleOwner) {
        viewModel.bindEvents(context, owner)
        viewModel.bindLoaders(context, owner)
    }
}

object EventObservers {
    /** Shows each dialog event once, over the screen of the context. */
    class WrappedEventObserver(private val context: Context) : Observer<Event<DialogEventBase>> {
        override fun onChanged(value: Event<DialogEventBase>) {
            value.getContentIfNotHandled()?.let { DialogPresenter.show(context, it) }
        }
    }
}
