/*
 * Changes the booking request builder so that the reference comes from mapping the booking's card
 * rather than from the booking's own reference field. Tip and provider handling are inherited
 * unchanged.
 */
package app.booking.request

import app.payment4.PaymentRepositoryImpl
import app.tip.DefaultTipUseCase
import booking.Booking2
import app.di3.StandardBookingCreateRequestFunction
import card.mapper.CardMapper
import card.mapper.CardMapperImpl

class TripBookingRequestUseCaseImpl(
    tipUseCase: DefaultTipUseCase,
    paymentRepository: PaymentRepositoryImpl,
    mapToBookingCreateRequest: StandardBookingCreateRequestFunction,
    cardMapper: CardMapperImpl
): GetBookingRequestUseCaseImpl(
    tipUseCase,
    paymentRepository,
    mapToBookingCreateRequest
) {
    private val cardMapper: CardMapper = cardMapper

    override fun getBookingReference(booking: Booking2): String? {
        // A booking with no card gets a null reference.
        return booking.card?.let(cardMapper::map)
    }
}
