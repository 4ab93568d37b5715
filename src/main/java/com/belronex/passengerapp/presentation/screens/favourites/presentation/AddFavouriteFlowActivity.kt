package com.belronex.passengerapp.presentation.screens.favourites.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The add-favourite flow (NavigationFlows.addFavouriteFlowActivity), started with the favourite to
 * create or edit as its EXTRA_NAVIGATION_PARAMS; AddFavouriteNavigatorImpl drives its nav host.
 */
class AddFavouriteFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_favourite_flow)
    }
}
