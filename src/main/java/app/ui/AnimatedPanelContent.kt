/*
 * Serves as the body of an animated content switch keyed on a loading flag, drawing into the
 * composer it is handed. The values captured at construction pass through to ButtonStateContent,
 * and their changed bits are realigned from changedFlags into the layout that call receives.
 */
package app.ui

import app.deliveryorder.model.ButtonState
import app.theme.LocalAppColorScheme
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.TextStyle

// Shows the loading spinner while loading, otherwise the content for the button state.
class AnimatedPanelContent(
    private val state: ButtonState,
    private val durationMillis: Long,
    private val enterStyle: TextStyle,
    private val exitStyle: TextStyle,
    private val visible: Boolean,
    private val changedFlags: Int
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: AnimatedContentScope,
        isLoading: Boolean,
        composer: Composer,
        changed: Int
    ) {
        if (isLoading) {
            // Each branch opens a group with its own key, so when isLoading flips the composer
            // replaces the old branch instead of reusing its slots.
            composer.startReplaceableGroup(-262267164)
            composer.startReplaceableGroup(41216666)
            // Reads the current color scheme from the composition local to get the spinner color.
            val colors = composer.consume(LocalAppColorScheme)
            composer.endReplaceableGroup()
            LoadingSpinner(colors.loaderColor, composer, 0)
            composer.endReplaceableGroup()
        } else if (!isLoading) {
            composer.startReplaceableGroup(-262266987)
            val shiftedFlags = changedFlags shr 6
            // The first term moves bits 4–6 of changedFlags down to bits 1–3, and the other terms
            // keep bits 10–21 as bits 4–15; for example, changedFlags 112 yields 14 from the first
            // term and 0 from the rest.
            ButtonStateContent(
                state,
                durationMillis,
                enterStyle,
                exitStyle,
                visible,
                composer,
                (changedFlags shr 3 and 14) or (shiftedFlags and 112) or
                        (shiftedFlags and 896) or (shiftedFlags and 7168) or
                        (shiftedFlags and 57344)
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-262266616)
            composer.endReplaceableGroup()
        }
    }
}
