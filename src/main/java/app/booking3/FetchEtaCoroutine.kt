/*
 * Waits two seconds, resets the gate and asks the ETA source for minutes at the given point. The
 * outcome is passed to the view model's resolver and lastSelectedIndex.
 */
package app.booking3

import app.model2.DomainEta
import kotlinx.coroutines.delay
import result.DataResult

suspend fun fetchEtaCoroutine(viewModel: BookingViewModel, latitude: Double, longitude: Double) {
        delay(2000)
        viewModel.gate.reset()
        when (val result = viewModel.etaSource.getEtaMinutes(latitude, longitude)) {
            is DataResult.Success -> {
                val eta= result.data
                viewModel.etaResolver.resolve(DomainEta( eta))
                // ViewModelErrorHandler later posts this value as the pickup location count. The
                // error branch sets it to null instead.
                viewModel.lastSelectedIndex = eta
            }
            is DataResult.Error -> {
                viewModel.gate.reset()
                viewModel.lastSelectedIndex = null
            }

        }

    }
