package com.belronex.passengerapp.presentation.screens.history.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The passenger's rides (NavigationFlows.historyActivity): its nav host shows the history graph, whose first screen
 * lists the upcoming, active and past bookings; the history coordinator (booking2.HistoryCoordinatorImpl) navigates in it.
 */
class HistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.activity_history_nav_host) as NavHostFragment)
                .navController.setGraph(R.navigation.nav_graph_history)
        }
    }
}
