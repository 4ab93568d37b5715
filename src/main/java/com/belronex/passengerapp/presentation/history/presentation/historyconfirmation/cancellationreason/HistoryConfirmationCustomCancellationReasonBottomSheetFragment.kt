/*
 * Specializes BaseHistoryCustomBottomSheetFragment for HistoryCustomCancellationReasonViewModel,
 * giving the base both the type argument and the matching runtime class.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import cancellation.BaseHistoryCustomBottomSheetFragment
import app.presentation.history.HistoryCustomCancellationReasonViewModel

class HistoryConfirmationCustomCancellationReasonBottomSheetFragment : BaseHistoryCustomBottomSheetFragment<HistoryCustomCancellationReasonViewModel>(
    HistoryCustomCancellationReasonViewModel::class.java
)
