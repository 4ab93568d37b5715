package selritec

import app.payments.methods.BaseScreenFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * The prebooking screens' base: a screen fragment (its view model from the injected factory, its error dialogs shown)
 * whose view model its screens ask for with [getViewModel].
 */
abstract class BasePrebookingDetailsFragment<T : BaseViewModel>(viewModelClass: Class<T>) : BaseScreenFragment<T>(viewModelClass) {

    fun getViewModel(): T = screenViewModel
}
