package booking

import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.payment.fetch.PaymentMethodFetcher
import bookingresult.BookingFetchResult
import errors.AppError
import payment.PaymentMethod2
import bookingstore.BookingLocalStore
import result.DataResult
import java.util.Locale
import booking.repository.BookingRepository as PlacedBookings

/**
 * The current booking from the local store: one with an id has been placed. As the booking's
 * payment method fetcher, it gives the method chosen for the current booking; the ride tracking
 * follows the current booking through it: with [server], each lookup of a placed booking first
 * brings its state from the server into the store.
 */
class BookingRemoteSourceImpl(
    private val store: BookingLocalStore,
    private val server: PlacedBookings? = null,
) : BookingRepository, PaymentMethodFetcher, TipRepository, TipUseCase {
    override suspend fun getCurrentBooking(): BookingFetchResult =
        when (val result = store.getCurrentBooking()) {
            is DataResult.Success ->
                if (result.data.id == null) BookingFetchResult.FoundBooking(result.data)
                else BookingFetchResult.CachedBooking(result.data)
            is DataResult.Error -> BookingFetchResult.BookingNotFound
        }

    override suspend fun fetchTip(): BookingFetchResult {
        val current = getCurrentBooking()
        val booking = (current as? BookingFetchResult.CachedBooking)?.booking ?: return current
        // Where the server can't be asked, the booking as the store holds it.
        val fresh = (server?.getBookingById(booking.id!!, Locale.getDefault().language) as? DataResult.Success)?.data
            ?: return current
        // The server's state of the booking (its driver and vehicle once one has taken it, its tip); what only the app knows of it (its offer's details, payment, addresses, price) stays.
        val refreshed = booking.copy(
            status = fresh.status, version = fresh.version, cancellation = fresh.cancellation, tip = fresh.tip ?: booking.tip,
            waitState = fresh.waitState, waitDetails = fresh.waitDetails, driver = fresh.driver ?: booking.driver,
            vehicle = fresh.vehicle ?: booking.vehicle, shareUrl = fresh.shareUrl,
            offerRequest = booking.offerRequest ?: fresh.offerRequest
        )
        // A booking that is no longer current (its ride tracking ended meanwhile) is not brought back.
        if ((store.getCurrentBooking() as? DataResult.Success)?.data?.id != booking.id) return getCurrentBooking()
        store.save(refreshed)
        return BookingFetchResult.CachedBooking(refreshed)
    }

    override suspend fun fetch(): DataResult<PaymentMethod2> =
        (store.getCurrentBooking() as? DataResult.Success)?.data?.paymentMethod?.let { DataResult.Success(it) }
            ?: DataResult.Error(AppError("No payment method chosen for the current booking"))
}
