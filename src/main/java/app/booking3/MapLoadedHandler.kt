/*
 * Reacts to a map-load request event only when getContentIfNotHandled yields content. It then
 * starts an async consumer map load whose MapReadyCallback receives the event's map settings.
 */
package app.booking3

import app.map.listeners.RequestMapLoadEvent
import app.network.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

class MapLoadedHandler(private val activity: BookingActivity) :
        (Event<RequestMapLoadEvent>) -> Unit {
        override fun invoke(event: Event<RequestMapLoadEvent>) {
            event.getContentIfNotHandled()?.also {
                activity.binding.consumerMapView.getConsumerGoogleMapAsync(
                    MapReadyCallback(activity, it.mapSettings), activity, null
                )
            }
        }
    }
