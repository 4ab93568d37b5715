/*
 * Returns a row-scoped composable lambda for a booking banner that calls sheetIcon with the
 * banner's description, passing colorSlot02 only when enabled and null otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.deliveryorder.model.BookingBanner
import app.theme.LocalAppColorScheme

fun ButtonContent(
    buttonData: BookingBanner,
    enabled: Boolean
): @Composable RowScope.() -> Unit = {
    sheetIcon(
        null,
        buttonData.description,
        (if (enabled) LocalAppColorScheme.current.colorSlot02 else null)
    )
}
