package com.belronex.passengerapp.presentation.screens.payments.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The manage-payment-methods flow (NavigationFlows.managePaymentMethodsFlowActivity): its nav host
 * shows the flow's graph, whose first screen lists the passenger's payment methods.
 */
class ManagePaymentMethodsFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_payment_methods_flow)
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.activity_manage_payment_methods_flow_nav_host) as NavHostFragment)
                .navController.setGraph(R.navigation.nav_graph_manage_payment_methods)
        }
    }
}
