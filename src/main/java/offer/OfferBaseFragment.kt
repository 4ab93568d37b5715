package offer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking3.BookingViewModel
import app.di.Provider
import app.ui.ConfirmationDialog
import com.belronex.passengerapp.presentation.base.BaseObservers
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletionHandler
import presentation.BookingUiState
import vehicles.SizeMode

/**
 * The base of the home screen's offer step: its view model (viewModel, of the type the step reads,
 * made by the composition root's factory and kept in activityViewModelStore()), the home screen's
 * map view model (mapViewModel, the BookingViewModel every booking step shares) and the sheet's size
 * (sizeMode), which the step gives the sheet when it is shown; the view model's dialogs show over it.
 */
abstract class OfferBaseFragment<T : Any>(private val viewModelClass: Class<T>) : Fragment() {

    /** Makes the offer view model; the composition root gives it before the step is attached. */
    lateinit var viewModelFactory: Provider<*>

    /** Makes the home screen's view model; the composition root gives it before the step is attached. */
    lateinit var mapViewModelFactory: Provider<BookingViewModel>

    val viewModel: T by lazy {
        viewModelClass.cast(ViewModelProvider(activityViewModelStore(), viewModelFactory)[viewModelClass.name, ViewModel::class.java])!!
    }

    val mapViewModel by activityViewModels<BookingViewModel> { mapViewModelFactory }

    abstract val sizeMode: SizeMode

    /** Where the offer view model is kept. */
    abstract fun activityViewModelStore(): ViewModelStore

    /** Takes the end of a load: a failure (not a cancel) shows the generic error dialog. */
    val errorHandler: CompletionHandler = { error ->
        if (error != null && error !is CancellationException) {
            activity?.runOnUiThread {
                ConfirmationDialog(
                    context, titleRes = R.string.generic_error_title, messageRes = R.string.generic_error_subtitle,
                    positiveButton = R.string.dialog_button_ok
                ).dialog?.show()
            }
        }
    }

    /** Shows the view model's dialogs and messages while the step's view is there. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as? BaseViewModel)?.let { BaseObservers.observe(it, context, viewLifecycleOwner) }
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.bottomSheetState.value = if (sizeMode == SizeMode.HIDDEN) BookingUiState.HIDDEN else BookingUiState.WRAP
    }
}
