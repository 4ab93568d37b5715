package app.booking6

import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/** The prebooking edit's date was picked: the edit shows the booking with it. */
class DateSelectedSuspendLambda(private val viewModel: PrebookingDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadBooking()
}
