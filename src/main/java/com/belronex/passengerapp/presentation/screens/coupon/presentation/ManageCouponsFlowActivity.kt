/*
 * Hosts the promotion codes flow: it inflates the data-bound layout, ties the binding to this
 * activity's lifecycle and to its SimpleScreenViewModel, sets it as the content view, and then
 * asks the view model to load the screen.
 */
package com.belronex.passengerapp.presentation.screens.coupon.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralvirex.taxibooker.lataxis.newcastle.R
import databinding.ActivityManageCouponsFlowBinding
import com.belronex.passengerapp.presentation.base.BaseActivity
import ui.SimpleScreenViewModel

/** The promotion codes flow (NavigationFlows.manageCouponsFlowActivity): its nav host shows the coupon list. */
class ManageCouponsFlowActivity : BaseActivity<SimpleScreenViewModel>(SimpleScreenViewModel::class.java) {

    private lateinit var binding: ActivityManageCouponsFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_coupons_flow, null, false)
        // LiveData used in the layout's binding expressions updates the views only while a
        // lifecycle owner is set.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        viewModel.loadScreen()
    }
}
