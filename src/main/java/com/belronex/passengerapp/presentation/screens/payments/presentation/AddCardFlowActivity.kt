package com.belronex.passengerapp.presentation.screens.payments.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.addcard.AddCardFragment

/**
 * The add-card flow (NavigationFlows.addCardFlowActivity), which the payment methods list opens: it shows the
 * add-card screen, and hands it the payment provider's results, which come back to the activity.
 */
class AddCardFlowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AddCardFragment()).commitNow()
        }
    }

    @Deprecated("The payment provider answers with an activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
