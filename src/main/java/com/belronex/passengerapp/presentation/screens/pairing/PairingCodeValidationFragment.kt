package com.belronex.passengerapp.presentation.screens.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.pairing.codevalidation.PairingCodeValidationViewModel
import app.pairing.codevalidation.content
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import navigation2.DestinationViewModelHolder

/**
 * The Pair & Pay flow's code step: the code the driver was sent for the pairing intent of the fragment's argument,
 * checked by the server; the code can be sent again.
 */
internal class PairingCodeValidationFragment :
    BaseFragment<PairingCodeValidationViewModel>(PairingCodeValidationViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.pairingCode = requireArguments().getString(DestinationViewModelHolder.PAIRING_INTENT_ID)
        return ComposeView(inflater.context).apply { setContent { AppTheme { content(viewModel) } } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        viewModel.bindLoaders(context, viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
