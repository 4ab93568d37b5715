/*
 * Builds the coupon list screen in Compose from its screen view model's LiveData: the toolbar, the
 * loading and empty states, the code input field with its button, and a list of cells. The view
 * model is told of the screen and asked to load before the content is set, and from then on each
 * LiveData change reaches the screen only through observeAsState. Cells are drawn by their kind: a
 * header shows its first column, an added coupon its title and, when present, its subtitle.
 */
package com.belronex.passengerapp.presentation.screens.coupon.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.coupon.list.CouponListViewModelImpl
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.payments.methods.BaseScreenFragment
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.InputField
import app.ui.PrimaryButton
import app.ui.ToolbarScaffold
import coupon.model.CouponAddedCellModel
import coupon.model.CouponHeaderCellModel

/** The coupon list (the promotion codes flow's screen): a code to redeem, and the passenger's coupons with their discount and expiry. */
class CouponListFragment : BaseScreenFragment<CouponListViewModelImpl>(CouponListViewModelImpl::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Both calls sit in onCreateView, so they run again each time the fragment's view is
            // created, not once per fragment.
            screenViewModel.trackNavigateToPromoCodes()
            screenViewModel.load()
            setContent {
                val toolbar by screenViewModel.toolbarState.observeAsState(ToolbarModel())
                // stateTwoVisible drives the loading indicator and stateOneVisible the empty
                // state; until either emits, both start false, so the content shows without a
                // spinner.
                val loading by screenViewModel.stateTwoVisible.observeAsState(false)
                val failed by screenViewModel.stateOneVisible.observeAsState(false)
                val input by screenViewModel.addCodeInput.observeAsState(CouponInputModel())
                val button by screenViewModel.addCodeButton.observeAsState(ButtonState())
                // Until listItems emits, the list is empty and only the input field and its button
                // show.
                val cells by screenViewModel.listItems.observeAsState(emptyList())
                AppTheme {
                    ToolbarScaffold(isLoading = loading, showContent = true, showEmptyState = failed, toolbar = toolbar) {
                        Column(Modifier.padding(AppDimens.dimen21)) {
                            InputField(input)
                            PrimaryButton(buttonState = button)
                            // A cell of any other type falls through the when and draws nothing.
                            cells.forEach { cell ->
                                when (cell) {
                                    is CouponHeaderCellModel -> Text(cell.cell.column1)
                                    is CouponAddedCellModel -> {
                                        // A null title still adds an empty Text, while a null
                                        // subtitle adds no Text at all.
                                        Text(cell.cell.title.orEmpty())
                                        cell.cell.subtitle?.let { Text(it) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
}
