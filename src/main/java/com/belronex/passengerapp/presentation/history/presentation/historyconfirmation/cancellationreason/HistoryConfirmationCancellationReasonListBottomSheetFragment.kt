/*
 * Specializes BaseHistoryBottomSheetFragment for HistoryCancellationReasonListViewModel, passing
 * that view model's class to the base constructor along with the type argument.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.cancellationreason

import cancellation.BaseHistoryBottomSheetFragment
import app.presentation.history.HistoryCancellationReasonListViewModel

class HistoryConfirmationCancellationReasonListBottomSheetFragment : BaseHistoryBottomSheetFragment<HistoryCancellationReasonListViewModel>(
    HistoryCancellationReasonListViewModel::class.java
)
