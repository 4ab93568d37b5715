package carddetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.Provider
import com.belronex.passengerapp.presentation.base.BaseViewModel
import javax.inject.Inject

/**
 * A screen fragment with its [viewModel] from the injected factory; it shows the view model's error dialogs and
 * tells it when the screen is resumed.
 */
abstract class BaseViewModelFragment<T : BaseViewModel>(private val viewModelClass: Class<T>) : Fragment() {

    @Inject
    lateinit var viewModelFactory: Provider<T>

    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[viewModelClass]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bindEvents(context, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
