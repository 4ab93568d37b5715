/*
 * An empty semantics block, used with clearAndSetSemantics so the menu icon's semantics are
 * removed.
 */
package app.menu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsFunction : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
    }
}
