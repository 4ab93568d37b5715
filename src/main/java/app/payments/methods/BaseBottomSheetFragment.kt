package app.payments.methods

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.Provider
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * A flow's bottom sheet, with its view model ([sheetViewModel]) from the injected factory, kept in
 * [provideViewModelStore]; it shows the view model's error dialogs and tells it when it is resumed.
 */
abstract class BaseBottomSheetFragment<T : BaseViewModel>(private val viewModelClass: Class<T>) : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: Provider<T>

    val sheetViewModel: T by lazy {
        ViewModelProvider(provideViewModelStore(), viewModelFactory)[viewModelClass]
    }

    open fun provideViewModelStore(): ViewModelStore = viewModelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sheetViewModel.bindEvents(context, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        sheetViewModel.onResumed()
    }
}
