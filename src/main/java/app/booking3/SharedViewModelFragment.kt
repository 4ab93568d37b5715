package app.booking3

import androidx.fragment.app.activityViewModels
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.di.Provider
import javax.inject.Inject

internal abstract class SharedViewModelFragment<T: BaseViewModel>(
    viewModelClazz: Class<T>
): BaseFragment<T>(viewModelClazz) {

    @Inject
    lateinit var sharedViewModelFactory: Provider<BookingViewModel>

    /**
     * Scoped to the activity, so every fragment using this base gets the same BookingViewModel
     * instance.
     */
    private val viewModelLazy by activityViewModels<BookingViewModel> {
        sharedViewModelFactory
    }
}
