/*
 * Holds the state for the custom tip input dialog. It starts with an empty currency code, then
 * fetches the real code from the configuration repository on the Default dispatcher when the view
 * model is created.
 */
package com.belronex.passengerapp.presentation.screens.dalleLorTrip.components.customtiminputdialogviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import configuration.ConfigurationRepository
import tipinput.dialog.ScreenState as CustomTipInputState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CustomTipInputDialogViewModel(
    configurationRepository: ConfigurationRepository
) : ViewModel() {

    internal val state = MutableStateFlow(CustomTipInputState(currencyCode = ""))

    init {
        viewModelScope.launch(Dispatchers.Default) {
            val currencyCode = configurationRepository.getCurrencyCode()
            // Builds a fresh state from only the fetched currency code instead of copying the
            // previous value.
            state.update {
                CustomTipInputState(currencyCode = currencyCode)
            }
        }
    }

}
