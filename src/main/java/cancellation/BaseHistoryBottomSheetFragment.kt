package cancellation

import app.cancellationreason.CancellationReasonDialogFragment
import app.cancellationreason.ComposeCancellationReasonFragment

/** The history's reasons sheet is the reasons sheet of the ride tracking. */
typealias BaseHistoryBottomSheetFragment<T> = CancellationReasonDialogFragment<T>

/** Its "Other" sheet is the ride tracking's own-words reason sheet. */
typealias BaseHistoryCustomBottomSheetFragment<T> = ComposeCancellationReasonFragment<T>
