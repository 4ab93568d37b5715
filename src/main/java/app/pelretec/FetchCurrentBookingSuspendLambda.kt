/*
 * Fetches the booking; success goes to handleBookingSuccess, and an error calls requestDismiss2.
 */
package app.pelretec

import result.DataResult

internal suspend fun DalleLorTripViewModel.fetchCurrentBookingSuspendLambda() {
    when (val result = fetchBooking()) {
        is DataResult.Success -> handleBookingSuccess(result)
        is DataResult.Error -> requestDismiss2()
    }

}
