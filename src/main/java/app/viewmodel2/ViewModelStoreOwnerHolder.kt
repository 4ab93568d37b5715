package app.viewmodel2

import androidx.lifecycle.findViewTreeViewModelStoreOwner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreOwnerHolder {
    val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    @Composable
    fun currentViewModelStoreOwner(): ViewModelStoreOwner? {
        val defaultViewModelStoreOwner = LocalViewModelStoreOwner.current
        // Falls back to the current view's tree owner when no owner was provided through the
        // composition local.
        return defaultViewModelStoreOwner ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}
