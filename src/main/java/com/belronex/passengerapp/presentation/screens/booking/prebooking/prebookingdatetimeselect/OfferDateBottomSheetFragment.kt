/*
 * Declares the offer date bottom sheet as the shared date-and-time picker, bound to the
 * pre-booking date-time view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingdatetimeselect

import app.prebooking.datetime.DateTimeSelectFragment
import app.prebooking.datetime.PreBookDateTimeSelectViewModel

class OfferDateBottomSheetFragment : DateTimeSelectFragment<PreBookDateTimeSelectViewModel>(
    PreBookDateTimeSelectViewModel::class.java
)
