/*
 * Posts a badge state that is shown only when the bookings list is non-null and non-empty, with
 * the given text passed through unchanged.
 */
package app.booking3

import booking.Booking2

suspend fun updateActiveBookingsCountBadgeCoroutine(
        viewModel: BookingViewModel,
        bookings: List<Booking2>?,
        badgeText: String?
    ) {
            val showBadge = ((bookings == null) || bookings.isEmpty()).not()
            viewModel.badgeState.postValue(BadgeState(showBadge = showBadge, badgeText = badgeText))
        }
