/*
 * Describes the dialog shown when the active-bookings limit is reached, with text pointing the
 * user to their history.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Overrides the inherited onShownCallback, so a caller can pass one; it is null by default.
 */
data class BookingCountValidationError(override val onShownCallback: (() -> Unit)? = null) : DialogError(
    titleRes = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    messageRes = R.string.activeBookingsLimit_dialog_text_goToHistory
)
