package app.payments.methods

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.Provider
import com.belronex.passengerapp.presentation.base.BaseViewModel
import javax.inject.Inject

/**
 * A flow's full-screen fragment, with its view model ([screenViewModel]) from the injected factory,
 * whose error dialogs it shows.
 */
abstract class BaseScreenFragment<T : BaseViewModel>(private val viewModelClass: Class<T>) : Fragment() {

    @Inject
    lateinit var viewModelFactory: Provider<T>

    val screenViewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[viewModelClass]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenViewModel.bindEvents(context, viewLifecycleOwner)
    }
}
