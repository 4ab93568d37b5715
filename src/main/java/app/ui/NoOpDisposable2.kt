/*
 * Empty DisposableEffect result for effects that need no cleanup on disposal.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable2 : DisposableEffectResult {
    override fun dispose() {}
}
