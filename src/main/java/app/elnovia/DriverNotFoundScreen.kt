/*
 * Shows the driver-not-found message. DriverNotFoundScreen reads the view model's state flow and
 * its live CTA button, then passes plain values to DriverNotFoundContent, which builds a
 * MessageScreen. The button is shown only when the state allows pre-booking.
 */
package app.elnovia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.livedata.rememberLiveState
import app.theme.DefaultStaggeredColumn
import app.ui.components.ActionableTextModel
import app.ui.details.DetailsText
import app.ui.paymentauth.MessageScreen
import extensions.collectState

@Composable
internal fun DriverNotFoundScreen(viewModel: DriverNotFoundViewModel) {
    // Until the live data emits, the button has empty text, is enabled and does nothing on click.
    val ctaButton = rememberLiveState(viewModel.ctaButton, ActionableTextModel(text = "", enabled = true) {})
    val state by viewModel.state.collectState()

    DefaultStaggeredColumn(
    ) {
        // Reading the delegate once means every field comes from the same state value.
        val sc = state
        DriverNotFoundContent(
            title = sc.title,
            subtitles = sc.subtitles,
            allowPreBooking = sc.allowPreBooking,
            ctaButton = ctaButton.value,
        )
    }
}

@Composable
fun DriverNotFoundContent(
    title: String,
    subtitles: List<String>,
    allowPreBooking: Boolean,
    ctaButton: ActionableTextModel
) {
    // The first subtitle doubles as the subtext; the button is only offered when pre-booking is allowed.
    MessageScreen(
        title,
        DetailsText(subtitles.joinToString("\n"), subtext = subtitles.getOrElse(0) { "" }),
        action = if (allowPreBooking) ctaButton else null
    )
}
