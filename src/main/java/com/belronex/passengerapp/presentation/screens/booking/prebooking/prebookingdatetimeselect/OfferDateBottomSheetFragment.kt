package com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingdatetimeselect

import datetimesheet.DateTimeBottomSheetFragment
import app.prebooking.datetime.PreBookDateTimeSelectViewModel

/**
 * Adds nothing to the base sheet; it only binds PreBookDateTimeSelectViewModel as its view model
 * type.
 */
class OfferDateBottomSheetFragment : DateTimeBottomSheetFragment<PreBookDateTimeSelectViewModel>(
    PreBookDateTimeSelectViewModel::class.java
)
