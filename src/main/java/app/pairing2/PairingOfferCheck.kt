/*
 * Handles the pair-and-pay offer action. It logs an analytics event, then validates the payment
 * method text. If the text is missing it shows an inline error. Otherwise it launches the offer
 * submission coroutine on the IO dispatcher.
 */
package app.pairing2

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseAndroidViewModelKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.InlineErrorViewModel
import resources.StringResources

internal class PairingOfferCheck(private val viewModel: PairingFinalizationViewModel) : Function0<Unit> {
    override fun invoke() {
        BaseAndroidViewModelKt.trackAsync(viewModel, viewModel.eventLogger, AnalyticsEvent.PAIR_PAY_OFFER)
        val paymentMethodText = viewModel.paymentMethodText.value
        val inlineErrorViewModel = if (paymentMethodText == null) { InlineErrorViewModel(StringResources.getString(viewModel, R.string.pair_pay_offer_inline_error_message)) } else null
        // Posting null here clears an error left by an earlier attempt once text is present.
        viewModel.summaryData.postValue(inlineErrorViewModel)
        // While activeRequest holds a job, further taps post the summary state but start no second
        // submission.
        if (paymentMethodText != null && viewModel.activeRequest == null) {
            viewModel.activeRequest = viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitOfferCoroutine(viewModel))
        }
    }
}
