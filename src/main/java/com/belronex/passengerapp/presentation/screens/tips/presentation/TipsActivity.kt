/*
 * Shows the default-tip Compose screen as the whole activity content, bound to the view model that
 * BaseActivity provides.
 */
package com.belronex.passengerapp.presentation.screens.tips.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseActivity
import tips.SetDefaultTipScreen
import viewmodel.TipsViewModel

/** The menu's tips (NavigationFlows.tipsActivity): the passenger's default tip for their rides. */
class TipsActivity : BaseActivity<TipsViewModel>(TipsViewModel::class.java) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ComposeView replaces any earlier content view, and its composition starts once it is
        // attached to the window.
        setContentView(ComposeView(this).apply { setContent { SetDefaultTipScreen(viewModel) } })
    }
}
