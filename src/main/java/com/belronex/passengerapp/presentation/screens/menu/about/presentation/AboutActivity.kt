/*
 * Shows the about screen under a toolbar whose title comes from a string resource and whose left
 * arrow asks the view model to dismiss. The same activity view model drives both the toolbar
 * action and AboutScreen.
 */
package com.belronex.passengerapp.presentation.screens.menu.about.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import about.AboutScreen
import about.AboutViewModel
import app.deliveryorder.model.ToolbarModel
import app.menu.ToolbarScreen
import app.text.formatTitle
import app.ui.components.IconModel
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R

class AboutActivity : BaseActivity<AboutViewModel>(AboutViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ToolbarScreen(
                toolbarModel = ToolbarModel(
                    title = formatTitle(stringResource(id = R.string.menu_screen_button_about)),
                    toolbarNavigationIconModel = IconModel(
                        resourceId = R.drawable.ic_arrow_left,
                        onClick = remember(this){{
                            // Because remember is keyed on the activity, the same click lambda is
                            // kept across recompositions. The click only calls requestDismiss;
                            // this activity doesn't call finish itself here.
                            viewModel.requestDismiss()
                        }}
                    )
                )
            ) {
                AboutScreen(aboutViewModel = viewModel)
            }
        }
    }
}
