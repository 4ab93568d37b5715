/*
 * Holds the values a screen is built from, as an immutable data class whose copy can change single
 * fields.
 */
package app.zalvobex

import app.bookings.model.BookingsDetailsModel
import app.howfees.HowFeesWorkExplanation
import app.ui.PaymentDetailModel

/**
 * The defaults are an empty title and message, 4 segments, animatedProgressSegment -1 and
 * SHORT_WAIT_SCREEN. The id, model and lists start as null, so readers must handle null.
 */
data class ZalvoBexScreenState(
    val waitingScreenTitle: String = "",
    val message: String = "",
    val numberOfSegments: Int = 4,
    val animatedProgressSegment: Int = -1,
    val bookingDetailsAvailable: Boolean = false,
    val screenType: ScreenType = ScreenType.SHORT_WAIT_SCREEN,
    val bookingId: String? = null,
    val bookingsDetailsModel: BookingsDetailsModel? = null,
    val paymentDetailList: List<PaymentDetailModel>? = null,
    val howFeesWorkExplanation: List<HowFeesWorkExplanation>? = null,
    val showLiveLocationSharingScreen: Boolean = false
)
