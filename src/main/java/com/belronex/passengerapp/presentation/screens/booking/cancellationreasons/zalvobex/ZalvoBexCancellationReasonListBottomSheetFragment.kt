package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex

import app.cancellationreason.CancellationReasonDialogFragment
import io.ZalvoBexCancellationReasonListViewModel

/** The reasons sheet that the assigning-driver screen opens once its booking is cancelled. */
internal class ZalvoBexCancellationReasonListBottomSheetFragment :
    CancellationReasonDialogFragment<ZalvoBexCancellationReasonListViewModel>(ZalvoBexCancellationReasonListViewModel::class.java)
