package model

import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody

/** The booking requests the repository sends, each with the booking it is about. */
data class RequestBookingRequest(val body: CreateUpdateBookingRequestBody)

data class UpdateBookingRequest(val bookingId: String, val body: CreateUpdateBookingRequestBody)

data class ConfirmBookingRequest(val bookingId: String)

data class CancelBookingRequest(val bookingId: String)

/** Where the passenger is, sent to the driver of a booking. */
data class PassengerCoordinates(val latitude: Double, val longitude: Double)
