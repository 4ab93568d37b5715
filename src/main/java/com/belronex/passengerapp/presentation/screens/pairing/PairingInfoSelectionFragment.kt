package com.belronex.passengerapp.presentation.screens.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import zalvera.Screen
import zalvera.ZalveRaViewModel

/**
 * The Pair & Pay flow's first step in the home screen's sheet (the pairing graph's start): the passenger types the
 * booking reference the driver gives, the drivers' bookings found are listed, and choosing one opens its pairing.
 */
class PairingInfoSelectionFragment : BaseFragment<ZalveRaViewModel>(ZalveRaViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { AppTheme { Screen(viewModel) } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
    }
}
