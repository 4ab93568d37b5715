package com.belronex.passengerapp.presentation.screens.booking.elnovia.zalvobex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme.AppTheme
import app.zalvobex.ZalvoBexScreen
import app.zalvobex.ZalvoBexViewModel
import com.belronex.passengerapp.presentation.base.BaseFragment

/**
 * The assigning-driver screen, the ride tracking's step while the server looks for a driver for the
 * booking (the ride tracking graph's assigning-driver destination): ZalvoBexScreen on its view model,
 * which follows the booking, confirms its cancel and asks for the push permission prompt.
 */
internal class ZalvoBexFragment : BaseFragment<ZalvoBexViewModel>(ZalvoBexViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme { ZalvoBexScreen(viewModel) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        viewModel.refresh()
        // Asks for the push permission prompt once while the driver is looked for (the view model's rule), as the
        // long wait tells that a notification will say when a driver accepts.
        viewModel.load()
    }
}
