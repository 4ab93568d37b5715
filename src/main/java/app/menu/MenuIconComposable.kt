/*
 * Draws the menu icon as a composable: it copies the given icon at a fixed size, reads the tint
 * from the app colour scheme and renders it. Semantics are cleared so accessibility services skip
 * the icon. When Compose reports unchanged input and allows skipping, nothing is redrawn.
 */
package app.menu

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import app.ui.components.IconModel

internal class MenuIconComposable(private val icon: IconModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits are masked with 0xB, and the body is skipped only when the result is
        // 0x2 and the composer is skipping.
        if (((changed and 0xB) == 0x2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val staticIcon = icon.copy(size = Dp(dimen13))
            // The colour scheme read is wrapped in a replaceable group with a fixed key, so it is
            // matched by that key across recompositions.
            composer.startReplaceableGroup(41_21_66_66)
            val iconTint = composer.consume(LocalAppColorScheme).colorSlot02
            composer.endReplaceableGroup()
            IconComposable(
                modifier = Modifier.clearAndSetSemantics(ClearSemanticsFunction),
                staticIcon,
                iconTint,
                composer,
                0,
                0
            )
        }
    }
}
