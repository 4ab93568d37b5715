/*
 * Base for bottom sheets bound to one view model type, taken from a store that subclasses can
 * replace. onCreateView builds a loading dialog and drives it from loaderStateEvent. onViewCreated
 * then binds the view model's dialog and toast events to the view lifecycle, so each observer is
 * removed along with the view.
 */
package com.belronex.passengerapp.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di.Provider
import app.ui.feedback.LoadingDialog
import javax.inject.Inject

abstract class BaseBottomSheet<T : BaseViewModel>(val viewModelClass: Class<T>) : BottomSheetDialogFragment() {

    /**
     * Must be injected before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: Provider<T>

    lateinit var loadingDialog: LoadingDialog

    /**
     * Resolved from provideViewModelStore, so an override can share the view model with another
     * owner instead of this sheet.
     */
    val viewModel: T by lazy {
        ViewModelProvider(provideViewModelStore(), viewModelFactory)[viewModelClass]
    }

    /**
     * Store that holds the view model; subclasses may supply another owner's store.
     */
    open fun provideViewModelStore(): ViewModelStore {
        return viewModelStore
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new dialog is created each time the view is created, so it never outlives a previous
        // view.
        loadingDialog = LoadingDialog(context)
        viewModel.loaderStateEvent.observe(
            viewLifecycleOwner, Observer {
                // Each event is handled only once, so a redelivered value after a configuration
                // change does not show or dismiss the dialog again.
                it.getContentIfNotHandled()?.let { input ->
                    loadingDialog.apply {
                        onCancel = viewModel::requestDismiss
                        updateMessage(input.message, input.messageRes)

                        // HideLoader dismisses the dialog. Any other input shows it, because
                        // onCancel was set just above.
                        when {
                            input is HideLoader -> dialog?.dismiss()
                            onCancel != null -> dialog?.show()
                            else -> {
                                /* no-op */
                            }
                        }
                    }
                }
            })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the view exists, so viewLifecycleOwner is available to the observers.
        viewModel.bindEvents(context, viewLifecycleOwner)
        viewModel.bindLoaders(context, viewLifecycleOwner)
    }
}
