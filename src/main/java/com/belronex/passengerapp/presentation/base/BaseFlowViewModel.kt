/*
 * Runs a screen load once. The first loadScreen call reads the state from the repository. It hands
 * the data, or null when the read is not a success, to the optional callback on the IO dispatcher
 * in viewModelScope. onBeforeLoadScreen runs only on success, before the callback starts.
 */
package com.belronex.passengerapp.presentation.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.UiAction
import app.repository.StateRepository
import result.DataResult

abstract class BaseFlowViewModel(
    application: Application,
    @Suppress("MemberVisibilityCanBePrivate") val getNavigationParamsUseCase: StateRepository,
    val block: (suspend (UiAction?) -> Unit)?
) : BaseViewModel(application) {

    protected var initialized = true

    open fun onBeforeLoadScreen() = Unit

    fun loadScreen() {
        if (initialized) {
            val result = getNavigationParamsUseCase.observeState()
            if (result is DataResult.Success) {
                onBeforeLoadScreen()
                val state = result.data
                block?.let {
                    viewModelScope.launch(Dispatchers.IO) {
                        it(state)
                    }
                }
            } else block?.let { viewModelScope.launch(Dispatchers.IO) { it(null) } }
            // This flag is cleared after the first call, so later calls do nothing, even when the
            // read failed.
            initialized = false
        }
    }
}
