/*
 * Hosts the onboarding steps. The data-bound layout gets the launch view model, a loader overlay
 * follows the shared AppProgressLoading flag, and the onboarding graph is set once. loadScreen
 * runs on every creation, including after recreation.
 */
package com.belronex.passengerapp.presentation.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.launch.LaunchViewModel
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R
import databinding.ActivityOnboardingBinding
import onboarding2.AppProgressLoading

/** The onboarding of a new user (NavigationFlows.onboardingActivity): its steps in the onboarding graph, once its view model's status check keeps it. */
class OnboardingActivity : BaseActivity<LaunchViewModel>(LaunchViewModel::class.java) {

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Observed with the activity as owner, so the loader is visible only while the flag is
        // true, and updates stop once the activity is destroyed.
        AppProgressLoading.visible.observe(this) { binding.activityOnboardingLoader.visibility = if (it) View.VISIBLE else View.GONE }
        // Only on a fresh start: after recreation the nav host restores its own graph and back
        // stack, which setGraph would reset.
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.activity_onboarding_nav_host) as NavHostFragment)
                .navController.setGraph(R.navigation.nav_graph_onboarding)
        }
        viewModel.loadScreen()
    }
}
