/*
 * Cancellation confirmation dialog whose title and message are runtime strings rather than
 * resources, with fixed yes and no buttons.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

/**
 * As a data class, two events are equal only when all four constructor values match, including the
 * callback instances.
 */
data class ElnoViaCancellationConfirmationEvent(
    override val titleString: String?,
    val messageString: String?,
    override val positiveAction: FetchPairingInfoResponseFn?,
    override val onShownCallback: ShownCallbackFunction?,
) : DialogError(
    textTitle = titleString,
    textMessage = messageString,
    positiveText = R.string.dialog_button_yes,
    negativeText = R.string.dialog_button_no,
) {
    override val positive: NoArgFunction<Unit>?
        get() = positiveAction

    override val onShown: NoArgFunction<Unit>?
        get() = onShownCallback
}
