package carddetails

import app.payments.methods.BaseScreenFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * A screen fragment with its [viewModel] from the injected factory (the screen base [BaseScreenFragment], which shows
 * the view model's error dialogs); it tells the view model when the screen is resumed.
 */
abstract class BaseViewModelFragment<T : BaseViewModel>(viewModelClass: Class<T>) : BaseScreenFragment<T>(viewModelClass) {

    val viewModel: T get() = screenViewModel

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
