/*
 * Sets a percentage tip on the current booking after checking the percentage. Only a CachedBooking
 * with a non-null id proceeds, while FoundBooking and BookingNotFound return Failure. A valid
 * amount is wrapped as a PERCENTAGE monetary amount in a BookingTip and sent with the device
 * language. The repository's result from updateBookingTip is returned as is.
 */
package tip

import monetary.MonetaryAmountType as AmountType
import bookingresult.BookingFetchResult
import booking.BookingRepository as BookingProvider
import booking.BookingRemoteSourceImpl as BookingProviderImpl
import booking.repository.BookingRepository
import booking.repository.BookingRepositoryImpl
import tip.BookingTip
import tip.UpdateTipRequest
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import errors.AppError
import java.util.Locale
import payment2.AmountLimits
import result.ActionResult
import tipamount.UpdateTipAmountUseCase

class UpdateBookingPercentageTipUseCase(private val currencyPolicy: AmountLimits,
                                        bookingRepository: BookingRepositoryImpl,
                                        tipSettingsProvider: BookingProviderImpl) :
    UpdateTipAmountUseCase {

    private val bookingRepository: BookingRepository = bookingRepository
    private val tipSettingsProvider: BookingProvider = tipSettingsProvider

    override suspend fun updateTipAmount(amount: Double): ActionResult {
        // Language code of the JVM default locale, such as "en", which is passed along with the
        // update request.
        val language = Locale.getDefault().language

        when(val bookingResult = tipSettingsProvider.getCurrentBooking()) {
            is BookingFetchResult.CachedBooking -> {
                bookingResult.booking.id?.let { id ->
                    return if(currencyPolicy.isValidPercentage(amount.toInt())) {
                        // The PERCENTAGE type marks the amount as a percentage rather than a
                        // currency value.
                        val tipAmount = DomainMonetaryAmount(AmountType.PERCENTAGE, amount)
                        val bookingTip = BookingTip(tipAmount)
                        bookingRepository.updateBookingTip(UpdateTipRequest(
                            id, bookingTip
                        ),
                            language
                        )
                    } else ActionResult.Failure(AppError("Failed to update booking percentage tip"))
                } ?: return ActionResult.Failure(AppError("Missing booking id"))
            }
            is BookingFetchResult.FoundBooking,
            BookingFetchResult.BookingNotFound -> return ActionResult.Failure(AppError("Unable to update booking tip yet"))
        }
    }
}
