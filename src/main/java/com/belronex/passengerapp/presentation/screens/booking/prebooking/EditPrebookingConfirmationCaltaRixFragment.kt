/*
 * Supplies PrebookingViewModel as the view model class to the flight-tracker prebooking fragment
 * base and adds no behaviour.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import prebooking.PrebookingFlightTrackerFragmentBase
import app.booking6.PrebookingViewModel

class EditPrebookingConfirmationCaltaRixFragment :
    PrebookingFlightTrackerFragmentBase<PrebookingViewModel>(PrebookingViewModel::class.java)
