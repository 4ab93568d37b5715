/*
 * Dismisses the rating banner's booking: invoking it runs the dismiss use case on the IO
 * dispatcher, and when that job ends, by any outcome, the banner is cleared.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import booking.Booking2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BannerActionInvoker(
    private val viewModel: PickupViewModel,
    val booking: Booking2
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.dismissCylaNia.execute(booking.id)
        }.invokeOnCompletion {
            // Runs on completion whether the dismiss succeeded, threw or was cancelled, so the
            // banner is hidden in every case.
            viewModel.cylaNiaBanner.postValue(null)
        }
    }

}
