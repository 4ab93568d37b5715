package com.belronex.passengerapp.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.Provider
import javax.inject.Inject

/**
 * The base of the screens' fragments, the booking steps in the home screen's bottom sheet among
 * them: the view model from the injected factory, and whether the step shows the sheet and a back
 * button.
 */
abstract class BaseFragment<T : BaseViewModel>(private val viewModelClass: Class<T>) : Fragment() {

    @Inject
    lateinit var viewModelFactory: Provider<T>

    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[viewModelClass]
    }

    /** Makes the view models that the screen's Compose content asks for with viewModel(); the composition root sets it. */
    var composeViewModelFactory: ViewModelProvider.Factory? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = composeViewModelFactory ?: super.defaultViewModelProviderFactory

    /** Whether the sheet gets its rounded background while this step is shown. */
    open fun canShowBottomSheet(): Boolean = true

    /** Whether the banner offers a way back while this step is shown (never on a root step). */
    open fun showsBackButton(): Boolean = true
}
