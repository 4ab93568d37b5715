/*
 * Base for activities bound to one view model type. The view model is built lazily from the
 * injected factory and scoped to this activity's store. onCreate styles the window before calling
 * super and then binds the view model's dialog events. Permission results are logged and forwarded
 * to the top fragment, which is found through the first fragment's child manager.
 */
package com.belronex.passengerapp.presentation.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import util.tag
import app.di.Provider
import javax.inject.Inject
import app.logging.Logging
import theme.isDarkTheme

abstract class BaseActivity<T : BaseViewModel>(private val viewModelClass: Class<T>) : AppCompatActivity() {

    /**
     * Must be injected before the first read of viewModel, because the lazy initializer hands this
     * factory to ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: Provider<T>

    /**
     * Built on first access, which is normally the bindEvents call in onCreate; later reads return
     * the same instance from the store.
     */
    val viewModel: T by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)
            .get(viewModelClass)
    }

    open fun bannerAnchor(): View? {
        return null
    }

    open fun bannerParent(): View? {
        return null
    }

    /**
     * Draws the layout under a transparent status bar, and uses light status bar styling unless
     * the dark theme is active.
     */
    open fun computeTheme() {
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT

            if (!isDarkTheme()) {
                // OR keeps the fullscreen layout flag set just above while adding the light status
                // bar flag.
                it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window flags are in place before any content is
        // attached.
        computeTheme()
        super.onCreate(savedInstanceState)
        // The activity is both the context for the dialogs and the lifecycle owner, so observers
        // stop when it is destroyed.
        viewModel.bindEvents(this, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request can deliver empty arrays; in that case nothing is logged or
        // forwarded.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            val permission = permissions[0]
            Logging.loggingState.info(tag(), "Granted data $permission by request code $requestCode can be handled.")
            val fragment = getTopFragment()
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                Logging.loggingState.warn(
                    tag(), "Unable to forward call to fragment for onRequestPermissionsResult. No fragments found in fragment manager."
                )
            }
        }
    }

    /**
     * Treats fragments[0] as the navigation host and returns the last fragment added to its child
     * manager, or null if the activity has no fragments.
     */
    private fun getTopFragment(): Fragment? {
        var topFragment: Fragment? = null

        if (supportFragmentManager.fragments.size > 0) {
            val navHostFragment: Fragment? = supportFragmentManager.fragments[0]
            navHostFragment?.childFragmentManager?.let {
                val count = it.fragments.size
                // If the child manager has no fragments, count is 0 and topFragment stays
                // null.
                if (count > 0) topFragment = it.fragments[count - 1]
            }
        }

        return topFragment
    }
}
