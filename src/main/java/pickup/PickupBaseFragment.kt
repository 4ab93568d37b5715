package pickup

import android.view.View
import androidx.lifecycle.ViewModelStore
import app.booking3.SharedViewModelActivity
import com.belronex.passengerapp.presentation.base.BaseViewModel
import presentation.SheetMode

/**
 * The base of the home screen's pickup step: a booking step on the home screen's view model
 * (bookingViewModel), whose sheet wraps or expands (sheetMode) as the host drags it.
 */
abstract class PickupBaseFragment<T : BaseViewModel>(viewModelClass: Class<T>) :
    SharedViewModelActivity<T>(viewModelClass) {

    /** The home screen's view model, which every booking step shares. */
    val bookingViewModel get() = sharedViewModel

    /** The views that a banner of this step hangs from and shows in; none unless the step says. */
    open fun getBannerAnchor(): View? = null

    open fun getBannerParent(): View? = null

    /** Where the step keeps the view models it shares. */
    open val viewModelStore2: ViewModelStore get() = viewModelStore

    abstract val isPickupMode: Boolean

    abstract val sheetMode: SheetMode

    /** How far the host has opened the sheet, 0 (wrapped) to 1 (expanded). */
    abstract fun setExpansionProgress(progress: Float)
}
