package historydetails

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.format.DateTimeWithTimeFormatter
import app.format.MonthDayDateFormatter
import app.format.PercentageFormatter
import app.format.ResourcePriceFormatter
import app.format.StringTransformer
import app.history.model.HistoryDetailsPromoChargeModel
import app.lifecycle.CurrentActivityTracker
import booking.Booking2
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import discount.DomainBookingDiscount
import discount.DomainBookingDiscountType
import errors.AppError
import history.HistoryRepository
import kotlinx.coroutines.runBlocking
import monetary.MonetaryAmountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paymentmethod.PaymentMethodFormatterImpl
import result.DataResult
import support.settle
import support.until

/** The booking details' rows, from what the server gives of a booking's prices. */
@RunWith(RobolectricTestRunner::class)
class HistoryDetailsRowsTest {

    /** The details view model, as the composition root makes it, its load run on a server that answers [answer]. */
    private fun loaded(answer: DataResult<Booking2>): HistoryDetailsViewModel {
        val app = RuntimeEnvironment.getApplication() as Application
        val history = object : HistoryRepository {
            override suspend fun getBookingHistory(page: Int) = error("not listed")
            override suspend fun fetchBookingDetails(bookingId: String) = answer
        }
        val viewModel = HistoryDetailsViewModel(
            app, history, ResourcePriceFormatter(app), object : TrackAnalyticsEventUseCase { override suspend fun track(event: analytics.AnalyticsEvent) = Unit },
            object : StringTransformer { override fun transform(string: String) = string }, PercentageFormatter(app),
            MonthDayDateFormatter(app), DateTimeWithTimeFormatter(app), PaymentMethodFormatterImpl(CurrentActivityTracker(app)),
            ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()), {}, {}
        )
        // The program's booking comes from the server after the view model's start has loaded the currency code, which the rows' amounts need.
        until { viewModel.currencyCode.ifEmpty { null } }
        runBlocking { FetchHistoryDetailsLambda(viewModel, "booking-1")() }
        settle()
        return viewModel
    }

    @Test
    fun feesOfNothingAddNoRowsAndAPromoDiscountShowsItsCode() {
        val promo = DomainBookingDiscount(DomainBookingDiscountType.Promo, "SPRING", DomainMonetaryAmount(MonetaryAmountType.CURRENCY, 3.0, 3.0))
        val pricing = DomainBookingPricing(
            cancellationFees = 0.0, totalPrice = 9.0, fare = 10.0, additionalFees = 2.0, noShowFee = 0.0,
            discounts = listOf(promo, DomainBookingDiscount(DomainBookingDiscountType.Other))
        )
        val details = loaded(DataResult.Success(Booking2(id = "booking-1", pricing = pricing)))

        assertEquals(listOf("Fare", "Additional fees"), details.detailItems.value!!.map { it.title })
        // A discount without its amount shows no row.
        assertEquals("SPRING", (details.pricingItems.value!!.single() as HistoryDetailsPromoChargeModel).promoCodeDisplayName)
        // A fee on top of the fare: the receipt tells how fees work.
        assertNotNull(details.footerState.value)
        assertEquals(true, details.stateZeroVisible.value)
    }

    @Test
    fun aBookingTheServerDoesNotGiveShowsTheErrorState() {
        val details = loaded(DataResult.Error(AppError("No booking booking-1")))

        assertEquals(true, details.stateOneVisible.value)
        assertNull(details.headerState.value)
    }
}
