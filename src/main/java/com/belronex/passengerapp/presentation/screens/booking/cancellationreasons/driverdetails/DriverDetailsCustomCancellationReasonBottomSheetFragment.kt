package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.driverdetails

import app.cancellationreason.ComposeCancellationReasonFragment
import cancellationreasons.DriverDetailsCustomCancellationReasonViewModel

/** The sheet where the passenger writes their own reason, from the driver details' reasons ("Other"). */
internal class DriverDetailsCustomCancellationReasonBottomSheetFragment :
    ComposeCancellationReasonFragment<DriverDetailsCustomCancellationReasonViewModel>(DriverDetailsCustomCancellationReasonViewModel::class.java)
