/*
 * A view model for the booking history details screen that loads one booking on background
 * coroutines and publishes screen state through its LiveData holders. Creating it starts loading
 * the currency code. fetchHistoryDetails waits for that load to finish, then runs
 * FetchHistoryDetailsLambda with this view model and the booking id. getPayment and formatAmount
 * turn booking data into display text. updateTitle posts the toolbar, and its back icon calls
 * requestDismiss, which forwards to the injected dismiss callback.
 */
package historydetails

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.deliveryorder.model.AddressInfoCellModel
import app.deliveryorder.model.ToolbarModel
import app.format.PercentFormatter
import app.format.PriceFormatter
import app.format.StringTransformer
import app.format.ZonedDateFormatter
import app.history.model.HistoryDetailsDriverModel
import app.history.model.HistoryDetailsItem
import app.history.model.HistoryDetailsPaymentModel
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import booking.Booking2
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import app.analytics.HistoryDetailsViewedEvent
import app.extensions.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import history.HistoryRepository
import kotlinx.coroutines.launch
import monetary.MonetaryAmountType
import paymentmethod.PaymentMethodFormatter
import resources.paymentIconRes

class HistoryDetailsViewModel internal constructor(
    application: Application,
    internal val historyRepository: HistoryRepository,
    internal val amountFormatter: PriceFormatter,
    private val fetchHistoryUseCase: TrackAnalyticsEventUseCase,
    internal val stringTransformer: StringTransformer,
    private val percentageFormatter: PercentFormatter,
    internal val pricingMapper: ZonedDateFormatter,
    internal val distanceMapper: ZonedDateFormatter,
    private val currencyRepository: PaymentMethodFormatter,
    private val configurationRepository: ConfigurationRepository,
    internal val onPricingClick: (DomainBookingPricing) -> Unit,
    private val onDismiss: () -> Unit,
) : BaseViewModel(application) {

    /**
     * These holders can be written from IO coroutines, so writers must use postValue, as
     * updateTitle does, because setValue requires the main thread.
     */
    val toolbarState = MutableLiveData<ToolbarModel>()
    val headerState = MutableLiveData<AddressInfoCellModel>()
    val paymentState = MutableLiveData<HistoryDetailsDriverModel>()
    val detailItems = MutableLiveData<List<HistoryDetailsItem>>()
    val detailItem = MutableLiveData<HistoryDetailsItem>()
    val pricingItems = MutableLiveData<List<HistoryDetailsItem>>()
    val footerState = MutableLiveData<ActionableTextModel>()
    val actionState = MutableLiveData<HistoryDetailsPaymentModel>()

    /**
     * Empty until the init coroutine loads it; fetchHistoryDetails waits for that load before it
     * formats any amount.
     */
    @Volatile
    internal var currencyCode: String = ""

    /**
     * Kept so that every fetch can join it. Once the load has completed, join returns at once, so
     * repeated fetches do not load the currency code again.
     */
    private val currencyCodeLoad: Job

    init {
        // Loads the currency code off the calling thread; fetchHistoryDetails waits for it
        // before the booking is loaded and formatted.
        currencyCodeLoad = viewModelScope.launch(Dispatchers.IO) {
            currencyCode = configurationRepository.getCurrencyCode()
        }
    }

    /**
     * The toolbar back icon also reaches this through a bound reference, so both paths end in
     * onDismiss.
     */
    override fun requestDismiss() {
        onDismiss()
    }

    /** Loads the details of the booking [bookingId] (FetchHistoryDetailsLambda). */
    fun fetchHistoryDetails(bookingId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both coroutines run on Dispatchers.IO, so join suspends this coroutine instead of
            // blocking a thread.
            currencyCodeLoad.join()
            // A new lambda object is built for each call and invoked immediately inside the same
            // coroutine.
            FetchHistoryDetailsLambda(this@HistoryDetailsViewModel, bookingId)()
        }
    }

    /**
     * A null pricing or a null totalPrice falls back to the localized not-available text instead
     * of a formatted amount. A null payment method leaves the display label null. The bank
     * statement descriptor is null when paymentDetails is null.
     */
    internal suspend fun getPayment(booking: Booking2): HistoryDetailsPaymentModel {
        return HistoryDetailsPaymentModel(
            totalPrice = booking.pricing?.totalPrice?.toDouble()?.let {
                // The amount is formatted with the loaded currencyCode, which fetchHistoryDetails
                // guarantees has been set before this runs.
                amountFormatter.format(it, currencyCode)
            } ?: getString(R.string.historyDetails_screen_text_notAvailable),
            paymentMethodIconResId = paymentIconRes(booking.paymentMethod),
            paymentMethodDisplay = booking.paymentMethod?.let {
                currencyRepository.formatAccountLabel(
                    it,
                    false
                )
            },
            bankStatementDescriptor = booking.paymentDetails?.description

        )
    }

    fun formatAmount(amount: DomainMonetaryAmount): String {
        return when (amount.type) {
            MonetaryAmountType.CURRENCY -> ""
            // For a percentage, amountAsType is converted with toInt, and the formatted value is
            // placed into the localized percentage format string.
            MonetaryAmountType.PERCENTAGE -> getString(
                R.string.booking_history_title_percentage_format,
                percentageFormatter.format(
                    amount.amountAsType?.toInt()
                )
            )

            MonetaryAmountType.TEXT -> ""
        }
    }

    /**
     * A null title leaves the toolbar title null, but the back icon is still set, so the screen
     * can always be dismissed.
     */
    fun updateTitle(title: String?) {
        toolbarState.postValue(
            ToolbarModel(
                title = title?.let {
                    getString(
                        R.string.booking_id_title,
                        title
                    )
                },
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss
                )
            )
        )
    }

    fun refresh() {
        // Sends only HistoryDetailsViewedEvent through the tracking use case. It does not call
        // fetchHistoryDetails.
        viewModelScope.launch(Dispatchers.IO) {
            fetchHistoryUseCase.track(HistoryDetailsViewedEvent)
        }
    }
}
