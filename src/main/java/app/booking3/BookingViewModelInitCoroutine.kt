/*
 * Loads the current journey first, so the posted map state uses its currentRoute.
 */
package app.booking3

import app.network.Event

internal suspend fun BookingViewModel.initializeJourney() {
    loadCurrentJourney()
    journeyState.postValue(Event(BookingViewModel.toMapPointState(currentRoute)))
}
