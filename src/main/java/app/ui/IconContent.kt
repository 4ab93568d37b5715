/*
 * Acts as a composable body that turns the model's resourceId into a painter value and passes it,
 * with a color read from a composition local, to a further call.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.ui.components.IconModel

// Draws the model's icon tinted with the theme color.
class IconContent(
    private val iconSource: IconModel
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // Skips the body and keeps its previous output when the changed bits mark no change and
        // the composer allows skipping.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = d2.d_2.a(iconSource.resourceId, composer)
            composer.startReplaceableGroup(-442445211)
            val colors = composer.consume(n0.j0_2.a_5)
            composer.endReplaceableGroup()
            n0.c2_2.a(
                painter,
                null,
                null,
                colors.g(),
                composer,
                56,
                4
            )
        }
    }
}
