package com.belronex.passengerapp.presentation.screens.booking.elnovia.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.elnovia.tipbottomsheet.SetTipBookingViewModel
import app.elnovia.tipbottomsheet.TipBottomSheetScreen
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseBottomSheet

/**
 * The ride tracking's tip sheet (its booking tip destination, the coordinator's goToSetTip): the tip of the booking in
 * progress, typed and saved, over the ride tracking.
 */
internal class SetTipBookingBottomSheetFragment : BaseBottomSheet<SetTipBookingViewModel>(SetTipBookingViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // 0x010 is SOFT_INPUT_ADJUST_RESIZE: the sheet stays above the keyboard.
        dialog?.window?.setSoftInputMode(0x010)
        return ComposeView(requireContext()).apply { setContent { AppTheme { TipBottomSheetScreen(viewModel) } } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        if (savedInstanceState == null) viewModel.onTrackPageView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }
}
