/*
 * Acts as a composable body: when text is empty, it passes the label to d6_2.b with the theme
 * label style and a line limit chosen from enabled. In both cases it then runs content.
 */
package app.ui

import app.theme.DefaultAppTypography
import androidx.compose.runtime.Composer
import n0.d6_2

// Shows the label while the text is empty, then the given content.
class TextLabelContent(
    private val text: String,
    private val enabled: Boolean,
    private val label: String,
    private val textColor: Long,
    private val fontSize: Int,
    private val content: (Composer, Int) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // Skips the whole body when the changed bits mark no change and the composer allows
        // skipping.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The group wraps the optional label, so the label appearing or disappearing as text
            // changes does not shift the slots used by content.
            composer.startReplaceableGroup(-1758050284)
            if (text.isEmpty()) {
                composer.startReplaceableGroup(71937340)
                val typography = DefaultAppTypography
                composer.endReplaceableGroup()
                // An enabled field keeps the label to one line, while a disabled one allows up to
                // Int.MAX_VALUE lines.
                val maxLines = if (enabled) 1 else Int.MAX_VALUE
                // The argument fontSize shr 3 and 14 takes bits 4–6 of fontSize as changed bits;
                // for example, fontSize 48 gives 6.
                d6_2.b(
                    label,
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    maxLines,
                    0,
                    null,
                    typography.labelStyle,
                    composer,
                    fontSize shr 3 and 14,
                    48,
                    55290
                )
            }

            composer.endReplaceableGroup()
            // Only bits 1–3 of changedFlags reach content.
            content(composer, changedFlags and 14)
        }
    }
}
