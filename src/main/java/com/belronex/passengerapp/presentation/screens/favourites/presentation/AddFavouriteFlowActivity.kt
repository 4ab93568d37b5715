package com.belronex.passengerapp.presentation.screens.favourites.presentation

import android.os.Bundle
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R
import ui.SimpleScreenViewModel

/**
 * The add-favourite flow (NavigationFlows.addFavouriteFlowActivity), started with the favourite to
 * create or edit as its EXTRA_NAVIGATION_PARAMS; its view model hands them to
 * AddFavouriteNavigatorImpl, which drives its nav host.
 */
class AddFavouriteFlowActivity : BaseActivity<SimpleScreenViewModel>(SimpleScreenViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_favourite_flow)
        if (savedInstanceState == null) viewModel.loadScreen()
    }
}
