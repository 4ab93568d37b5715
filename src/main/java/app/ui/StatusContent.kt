/*
 * Renders the IconModel's resource as an icon tinted with colorSlot02 and no content description,
 * packaged as a lambda object that takes the composer and the change flags.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import app.ui.components.IconModel
import app.theme.LocalAppColors

/**
 * StatusContent - Composable content that displays an icon from the model's resource.
 */
public class StatusContent(
    private val model: IconModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the masked change bits equal 2 and the composer allows skipping, keeping the
        // earlier output.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = painterResource(id = model.resourceId)
            val colors = LocalAppColors.current
            Icon(
                painter = painter,
                contentDescription = null,
                tint = colors.colorSlot02,
            )
        }
    }
}
