/*
 * Supplies PrebookingDateViewModel as the view model class to the prebooking date fragment base
 * and adds no behaviour.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import prebooking.PrebookingDateFragmentBase
import prebooking.PrebookingDateViewModel

class EditPrebookingConfirmationDateFragment :
    PrebookingDateFragmentBase<PrebookingDateViewModel>(PrebookingDateViewModel::class.java)
