package cancellation

import app.cancellationreason.CancellationReasonDialogFragment

/** The history's reasons sheet is the reasons sheet of the ride tracking. */
typealias BaseHistoryBottomSheetFragment<T> = CancellationReasonDialogFragment<T>
