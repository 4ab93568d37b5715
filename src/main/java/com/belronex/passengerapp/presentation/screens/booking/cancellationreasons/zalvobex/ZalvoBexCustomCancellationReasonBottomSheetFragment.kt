package com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex

import app.cancellationreason.ComposeCancellationReasonFragment
import io.ZalvoBexCustomCancellationReasonViewModel

/** The sheet where the passenger writes their own reason, from the assigning-driver screen's reasons ("Other"). */
internal class ZalvoBexCustomCancellationReasonBottomSheetFragment :
    ComposeCancellationReasonFragment<ZalvoBexCustomCancellationReasonViewModel>(ZalvoBexCustomCancellationReasonViewModel::class.java)
