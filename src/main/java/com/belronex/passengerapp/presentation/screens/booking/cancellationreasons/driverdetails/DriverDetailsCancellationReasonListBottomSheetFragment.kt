package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.driverdetails

import app.cancellationreason.CancellationReasonDialogFragment
import cancellationreasons.DriverDetailsCancellationReasonListViewModel

/** The reasons sheet that the driver details open once their booking is cancelled. */
internal class DriverDetailsCancellationReasonListBottomSheetFragment :
    CancellationReasonDialogFragment<DriverDetailsCancellationReasonListViewModel>(DriverDetailsCancellationReasonListViewModel::class.java)
