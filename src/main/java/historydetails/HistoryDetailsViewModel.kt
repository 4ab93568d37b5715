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
import booking.Booking
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import com.belronex.passengerapp.presentation.base.BaseViewModel
import configuration.ConfigurationRepository
import events.AnalyticsEvent
import gx.p0_2
import history.HistoryRepository
import kotlinx.coroutines.launch
import monetary.MonetaryAmountType
import paymentmethod.PaymentMethodFormatter
import resources.getFormattedString
import resources.getPaymentMethodIconResId
import resources.getString

class HistoryDetailsViewModel internal constructor(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val amountFormatter: PriceFormatter,
    private val fetchHistoryUseCase: TrackAnalyticsEventUseCase,
    private val stringTransformer: StringTransformer,
    private val percentageFormatter: PercentFormatter,
    private val pricingMapper: ZonedDateFormatter,
    private val distanceMapper: ZonedDateFormatter,
    private val currencyRepository: PaymentMethodFormatter,
    private val configurationRepository: ConfigurationRepository,
    private val onPricingClick: (DomainBookingPricing) -> Unit,
    private val onDismiss: () -> Unit,
) : BaseViewModel(application) {

    val toolbarState = MutableLiveData<ToolbarModel>()
    val headerState = MutableLiveData<AddressInfoCellModel>()
    val paymentState = MutableLiveData<HistoryDetailsDriverModel>()
    val detailItems = MutableLiveData<List<HistoryDetailsItem>>()
    val detailItem = MutableLiveData<HistoryDetailsItem>()
    val pricingItems = MutableLiveData<List<HistoryDetailsItem>>()
    val footerState = MutableLiveData<ActionableTextModel>()
    val actionState = MutableLiveData<HistoryDetailsPaymentModel>()

    /**
     * Stays empty until the init coroutine loads it, so amounts formatted earlier use an empty
     * currency code.
     */
    private var currencyCode: String = ""

    init {
        // Loads the currency code off the calling thread; nothing waits for it before the
        // formatting methods run.
        viewModelScope.launch(p0_2.b) {
            currencyCode = configurationRepository.getCurrencyCode()
        }
    }

    override fun requestDismiss() {
        onDismiss()
    }

    private suspend fun mapToDetails(booking: Booking): HistoryDetailsPaymentModel {
        return HistoryDetailsPaymentModel(
            totalPrice = booking.pricing?.totalPrice?.toDouble()?.let {
                amountFormatter.format(it, currencyCode)
            } ?: getString(R.string.historyDetails_screen_text_notAvailable),
            paymentMethodIcon = getPaymentMethodIconResId(booking.paymentMethod),
            paymentMethod = booking.paymentMethod?.let {
                // Null only when the booking has no payment method.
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
            // Currency and text amounts give an empty string here; only percentages get formatted
            // text.
            MonetaryAmountType.CURRENCY -> ""
            MonetaryAmountType.PERCENTAGE -> getFormattedString(
                format = R.string.booking_history_title_percentage_format,
                percentageFormatter.format(
                    amount.amountAsType?.toInt()
                )
            )

            MonetaryAmountType.TEXT -> ""
        }
    }

    fun updateTitle(title: String?) {
        // postValue is used so this can be called from any thread; the value is delivered on the
        // main thread.
        toolbarState.postValue(
            ToolbarModel(
                title = title?.let {
                    getFormattedString(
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

    override fun refresh() {
        // Refresh only records the analytics event and does not reload any screen state.
        viewModelScope.launch(p0_2.b) {
            fetchHistoryUseCase.track(AnalyticsEvent.HISTORY_DETAILS)
        }
    }
}
