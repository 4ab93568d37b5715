/*
 * Prebooking cancellation confirmation with a runtime title and message, fixed yes and no buttons,
 * a confirm action and a tracking callback for when the dialog is shown.
 */
package app.dialog2

import app.booking6.TrackCancelDialogViewAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

/**
 * The title, message and both callbacks are nullable and have no defaults, so each must be passed
 * explicitly, even as null.
 */
data class PreBookingCancellationConfirmationEvent(
    override val titleString: String?,
    val messageString: String?,
    override val positiveAction: NoArgFunction<Unit>?,
    override val onShownCallback: TrackCancelDialogViewAction?,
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
