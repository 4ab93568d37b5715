/*
 * Loads the flight info and the pending arrival time, treating errors as null. It then fills the
 * subtitle, title, label and skip label, using empty text for missing values.
 */
package caltarix

import result.DataResult

internal suspend fun CaltaRixViewModel.setupData() {
    val info = when (val flightResult = flightSource.load()) {
        is DataResult.Success -> flightResult.data
        is DataResult.Error -> null
    }

    // A failed load leaves this null, so the picker falls back to pendingArrivalTime.
    arrivalTime = info?.arrival

    pendingArrivalTime = when (val arrivalResultValue = arrivalSource.load()) {
        is DataResult.Success -> arrivalResultValue.data
        is DataResult.Error -> null
    }

    setSubtitleText(info?.flightNumber.orEmpty())
    setTitleText(info?.airline.orEmpty())
    setLabelText(info?.arrival?.let { dateFormatter.format(it) }.orEmpty())
    setSkipLabel(info?.label.orEmpty())
}
