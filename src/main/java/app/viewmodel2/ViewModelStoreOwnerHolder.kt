package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.y1_2

object ViewModelStoreOwnerHolder {
    val LocalViewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    @Composable
    fun currentViewModelStoreOwner(): ViewModelStoreOwner? {
        val defaultViewModelStoreOwner = LocalViewModelStoreOwner.current
        // Falls back to y1_2.a on the current view when no owner was provided through the
        // composition local.
        return defaultViewModelStoreOwner ?: y1_2.a(LocalView.current)
    }
}
