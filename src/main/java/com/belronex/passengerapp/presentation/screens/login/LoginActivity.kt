package com.belronex.passengerapp.presentation.screens.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import app.theme.AppThemeSurface
import com.belronex.passengerapp.presentation.base.BaseActivity
import login.LoginViewModel

/**
 * The sign-in start (NavigationFlows.loginActivity): its view model welcomes the passenger and asks the identity
 * provider to sign them in; the provider's redirect comes back as this screen's result (request code 444).
 */
class LoginActivity : BaseActivity<LoginViewModel>(LoginViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppThemeSurface { Text(viewModel.welcomeTitle.observeAsState("").value) }
        }
        viewModel.initialise()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    @Deprecated("AppAuth's authorization activity answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 444) viewModel.onRedirect(data)
    }
}
