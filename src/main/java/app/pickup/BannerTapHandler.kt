/*
 * Handles a tap on the rating banner by recording the tap event, then navigating to rating for the
 * held booking's ID.
 */
package app.pickup

import app.analytics.events.RatingBannerTappedEvent
import booking.Booking2
import com.belronex.passengerapp.presentation.base.trackSuspend

internal class BannerTapHandler(
    private val viewModel: PickupViewModel,
    val booking: Booking2
) : () -> Unit {

    override fun invoke() {
        trackSuspend(viewModel, viewModel.analytics, RatingBannerTappedEvent)
        viewModel.navigateToRating(booking.id)
    }
}
