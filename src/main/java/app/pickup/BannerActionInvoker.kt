package app.pickup

import androidx.lifecycle.viewModelScope
import app.rating.CylaNia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dismiss action for the rating banner.
 */
internal class BannerActionInvoker(
    private val viewModel: PickupViewModel,
    val booking: CylaNia
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.dismissCylaNia.execute(booking.id)
        }.invokeOnCompletion {
            viewModel.cylaNiaBanner.postValue(null)
        }
    }

}
