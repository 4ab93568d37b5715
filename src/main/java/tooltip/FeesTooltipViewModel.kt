package tooltip

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.booking.navigation.DismissHandler
import app.extensions.getString
import app.howfees.HowFeesWorkExplanation
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.ralvirex.taxibooker.lataxis.newcastle.R
import wn.FareEstimator

/** The history details' "How fees work" sheet: how the booking's fees work, from its prices. */
internal class FeesTooltipViewModel(
    application: Application,
    onDismiss: DismissHandler,
    val fareEstimator: FareEstimator,
) : CancellationReasonViewModel(application, onDismiss) {

    var fees: List<HowFeesWorkExplanation> = emptyList()

    override fun buildTitle(): String = getString(R.string.how_fees_work_box_header)

    override fun buildSubtitle(): AnnotatedString = buildAnnotatedString {
        fees.forEachIndexed { index, fee ->
            if (index > 0) append("\n\n")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(fee.title) }
            append("\n")
            append(fee.text)
        }
    }
}

/** Reads how the [pricing]'s fees work into [viewModel]. */
internal suspend fun loadFees(viewModel: FeesTooltipViewModel, pricing: DomainBookingPricing) {
    viewModel.fees = viewModel.fareEstimator.estimate(pricing)
}

/** Once the fees are read, the sheet shows them. */
internal fun feesCompletion(viewModel: FeesTooltipViewModel) = viewModel.refreshState()
