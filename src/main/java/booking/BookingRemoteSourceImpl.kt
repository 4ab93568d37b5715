package booking

import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.payment.fetch.PaymentMethodFetcher
import bookingresult.BookingFetchResult
import errors.AppError
import payment.PaymentMethod2
import bookingstore.BookingLocalStore
import result.DataResult

/**
 * The current booking from the local store: one with an id has been placed. As the booking's
 * payment method fetcher, it gives the method chosen for the current booking; the ride tracking
 * follows the current booking through it.
 */
class BookingRemoteSourceImpl(
    private val store: BookingLocalStore,
) : BookingRepository, PaymentMethodFetcher, TipRepository, TipUseCase {
    override suspend fun getCurrentBooking(): BookingFetchResult =
        when (val result = store.getCurrentBooking()) {
            is DataResult.Success ->
                if (result.data.id == null) BookingFetchResult.FoundBooking(result.data)
                else BookingFetchResult.CachedBooking(result.data)
            is DataResult.Error -> BookingFetchResult.BookingNotFound
        }

    override suspend fun fetchTip(): BookingFetchResult = getCurrentBooking()

    override suspend fun fetch(): DataResult<PaymentMethod2> =
        (store.getCurrentBooking() as? DataResult.Success)?.data?.paymentMethod?.let { DataResult.Success(it) }
            ?: DataResult.Error(AppError("No payment method chosen for the current booking"))
}
