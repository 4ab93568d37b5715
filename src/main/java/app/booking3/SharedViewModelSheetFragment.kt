/*
 * Sheet fragment base that reports it uses a shared view model and exposes the activity-scoped
 * BookingViewModel built by the injected factory.
 */
package app.booking3

import androidx.fragment.app.activityViewModels
import com.belronex.passengerapp.presentation.base.BaseSheetFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.di.Provider
import javax.inject.Inject

abstract class SharedViewModelSheetFragment<T: BaseViewModel>(
    viewModelClazz: Class<T>
): BaseSheetFragment<T>(viewModelClazz) {

    @Inject
    lateinit var sharedViewModelFactory: Provider<BookingViewModel>

    private val viewModelLazy = activityViewModels<BookingViewModel> {
        sharedViewModelFactory
    }

    override fun isSharedViewModelEnabled(): Boolean {
        return true
    }

    /**
     * Resolves on the first call, so sharedViewModelFactory must already be injected.
     */
    fun getSharedViewModel() = viewModelLazy.value
}
