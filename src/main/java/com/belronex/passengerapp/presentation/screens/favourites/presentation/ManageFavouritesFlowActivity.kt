package com.belronex.passengerapp.presentation.screens.favourites.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The manage-favourites flow (NavigationFlows.manageFavouritesFlowActivity): its nav host shows the
 * flow's graph, whose first screen lists the passenger's favourites.
 */
class ManageFavouritesFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_favourites_flow)
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.activity_manage_favourites_flow_nav_host) as NavHostFragment)
                .navController.setGraph(R.navigation.nav_graph_manage_favourites)
        }
    }
}
