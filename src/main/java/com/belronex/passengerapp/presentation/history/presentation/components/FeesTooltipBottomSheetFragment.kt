/*
 * A bottom sheet that reads the pricing navigation argument once its view exists. It runs loadFees
 * with that argument on the IO dispatcher. feesCompletion then runs when the job ends, whether it
 * finished, failed or was cancelled.
 */
package com.belronex.passengerapp.presentation.history.presentation.components

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tooltip.BaseBottomSheetFragment
import tooltip.FeesTooltipArgs
import tooltip.FeesTooltipViewModel
import tooltip.feesCompletion
import tooltip.loadFees

internal class FeesTooltipBottomSheetFragment : BaseBottomSheetFragment<FeesTooltipViewModel>(FeesTooltipViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = this.viewModel
        val pricing = navArgs<FeesTooltipArgs>().value.pricing

        // The job belongs to the view model's scope, not the view's, so closing the sheet's view
        // does not cancel it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadFees(viewModel, pricing)
        }.invokeOnCompletion { feesCompletion(viewModel) }
    }
}
