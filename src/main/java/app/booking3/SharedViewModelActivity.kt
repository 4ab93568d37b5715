/*
 * Base fragment that gives subclasses the activity-scoped BookingViewModel built by the injected
 * factory. On each resume, it pushes the subclass's presentation mode into that model's
 * bottomSheetState.
 */
package app.booking3

import androidx.fragment.app.activityViewModels
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.di.Provider
import javax.inject.Inject
import presentation.PresentationMode

abstract class SharedViewModelActivity<T: BaseViewModel>(
    viewModelClazz: Class<T>
): BaseFragment<T>(viewModelClazz) {

    @Inject
    lateinit var sharedViewModelFactory: Provider<BookingViewModel>

    /**
     * The lazy delegate reads sharedViewModelFactory on first access, so injection must happen
     * before then.
     */
    val sharedViewModel by activityViewModels<BookingViewModel> {
        sharedViewModelFactory
    }

    /** How the home screen's sheet presents this screen; null leaves it as it is. */
    open fun getPresentationMode(): PresentationMode? = null

    override fun onResume() {
        super.onResume()
        // A null mode leaves the current state untouched.
        getPresentationMode()?.let { sharedViewModel.bottomSheetState.value = it }
    }
}
