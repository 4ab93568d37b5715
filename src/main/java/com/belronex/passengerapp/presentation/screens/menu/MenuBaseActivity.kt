/*
 * Hosts each subclass's content view inside a Compose menu screen and keeps a drawer-open flag in
 * the menu view model. Subclasses must assign menuViewModel before setContentView, onResume or a
 * back press reads it. setContentView registers observers, wraps the given view in
 * PassengerAppMenuScreen, then loads the menu in the background. Navigation events and back
 * presses set the flag through openDrawer and closeDrawer.
 */
package com.belronex.passengerapp.presentation.screens.menu

import android.view.View
import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import app.dialog2.DialogPresenter
import app.menu.DefaultMenuObject
import app.menu.MenuViewModel
import app.menu.NoOpMenuSection
import app.menu.PassengerAppMenuScreen
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
abstract class MenuBaseActivity<T : BaseViewModel>(viewModelClass: Class<T>) :
    BaseActivity<T>(viewModelClass) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var menuViewModel: MenuViewModel

    override fun onBackPressed() {
        // A true loadingState means the drawer is open, so back closes it first; false or null
        // falls through to the default back handling.
        if (menuViewModel.loadingState.value == true) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.onResumed()
    }

    override fun setContentView(view: View?) {
        // Observe the dialog-related LiveData
        menuViewModel.dialogLiveData.observe(this) {
            it.getContentIfNotHandled()?.let { dialogError ->
                DialogPresenter.show(this, dialogError)
            }
        }

        // Observe the navigation-related LiveData
        menuViewModel.navigationEventLiveData.observe(this) {
            it.getContentIfNotHandled()?.let { menuEvent ->
                when (menuEvent) {
                    NoOpMenuSection -> openDrawer()
                    DefaultMenuObject -> closeDrawer()
                    else -> {}
                }
            }
        }

        // An empty observer still keeps this LiveData active while the activity is at least
        // started.
        menuViewModel.menuHeaderLiveData.observe(this) {}

        // menu composable
        val menuContent = ComposeView(this)
        menuContent.setContent {
            AppTheme {
                PassengerAppMenuScreen(menuModel = menuViewModel)
                {   // the activity's own content view inside the menu
                    // Embeds the subclass's view in the menu's content slot; a null view makes the
                    // factory throw.
                    AndroidView(
                        modifier = Modifier.fillMaxSize(1.0f),
                        factory = { view!! }
                    )
                }
            }
        }
        // The ComposeView becomes the window content, so the passed view appears only inside the
        // menu.
        super.setContentView(menuContent)

        // This local copy fixes which view model instance the coroutine below uses.
        val menuViewModel = this.menuViewModel
        menuViewModel.initAccessibilityMenuItem()
        // loadMenu runs on the Default dispatcher and is cancelled along with the view model's
        // scope.
        menuViewModel.viewModelScope.launch(Dispatchers.Default) {
            menuViewModel.loadMenu()
        }
    }

    private fun closeDrawer() {
        // postValue applies the value later on the main thread, so loadingState.value may not
        // change right away.
        menuViewModel.loadingState.postValue(false)
    }

    private fun openDrawer() {
        menuViewModel.loadingState.postValue(true)
    }
}
