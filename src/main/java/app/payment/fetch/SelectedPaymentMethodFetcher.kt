/*
 * Picks the payment method for the current booking by trying sources in order and returning at the
 * first that yields one. The booking's own method comes first. Then the passenger's selected id is
 * matched against the saved methods.
 */
package app.payment.fetch

import ah.PaymentRepositoryImpl
import app.payment5.SelectedPaymentMethodProvider
import booking.BookingRemoteSourceImpl
import errors.AppError
import payment.PaymentMethod2
import result.DataResult

/**
 * The current booking's payment method: the one chosen for it, else the passenger's selected (default) method among
 * those saved on the API.
 */
class SelectedPaymentMethodFetcher(
    private val currentBooking: BookingRemoteSourceImpl,
    private val selectedSource: SelectedPaymentMethodProvider,
    private val savedMethods: PaymentRepositoryImpl,
) : PaymentMethodFetcher {
    /**
     * Any non-success from the booking source falls through to the selected method instead of
     * being returned.
     */
    override suspend fun fetch(): DataResult<PaymentMethod2> {
        (currentBooking.fetch() as? DataResult.Success)?.let { return it }
        // A missing or failed selected id ends the lookup with an error, and the saved list is
        // never fetched.
        val selectedId = (selectedSource.getSelectedPaymentMethodId() as? DataResult.Success)?.data
            ?: return DataResult.Error(AppError("No payment method is selected"))
        // A failed list load is returned as is; a loaded list without that id becomes its own
        // error.
        return when (val result = savedMethods.getPaymentMethods()) {
            is DataResult.Success -> result.data.firstOrNull { it.id == selectedId }?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("The selected payment method is not saved"))
            is DataResult.Error -> result
        }
    }
}
