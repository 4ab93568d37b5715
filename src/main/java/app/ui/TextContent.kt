/*
 * Renders the banner's icon through sheetIcon at the fixed dimen36 size, as a lambda object that
 * takes the composer and the change flags.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.deliveryorder.model.BookingBanner
import app.theme.AppDimens

/**
 * TextContent class - shows sheetIcon at a fixed size.
 */
public class TextContent(
    private val text: BookingBanner,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the same change-bit test to skip, which leaves the prior output in place.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            sheetIcon(
                Modifier.size(AppDimens.dimen36),
                text.icon
            )
        }
    }
}
