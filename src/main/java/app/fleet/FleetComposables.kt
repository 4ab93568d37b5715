/*
 * Draws fleets as a lazily composed horizontal row of chips. FleetList gives the list to
 * FleetLazyRowBuilder, which emits one FleetItem per fleet between two spacers. Each chip takes
 * its colours from isSelected, and on a tap ItemTapAction passes the fleet's id to that fleet's
 * onClick.
 */
package app.fleet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offers.FleetModel
import app.theme.AppDimens
import app.theme.AppTheme
import java.util.Locale

@Composable
fun FleetList(
    modifier: Modifier = Modifier,
    fleets: List<FleetModel>
) = LazyRow(
    modifier = modifier,
    horizontalArrangement = Arrangement
        .spacedBy(
            space = AppDimens.dimen70
        ),
    content = FleetLazyRowBuilder(
        fleets = fleets
    )
)

@Composable
internal fun FleetItem(
    item: FleetModel
) {
    // colorSlot01 swaps roles with selection: it fills a selected chip's background and colours an
    // unselected chip's text.
    val backgroundColor = if (item.isSelected) {
        AppTheme.colors.colorSlot01
    } else {
        AppTheme.colors.colorSlot08
    }
    val textColor = if (item.isSelected) AppTheme.colors.colorSlot15 else AppTheme.colors.colorSlot01
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    percent = 6
                )
            )
            .clickable(
                onClick = ItemTapAction(
                    item = item
                )
            )
    ) {
        // Locale.ROOT keeps the uppercased name the same on every device, whatever its language
        // setting.
        Text(
            text = item.name.uppercase(
                locale = Locale.ROOT
            ),
            modifier = Modifier
                .padding(AppDimens.dimen47),
            color = textColor,
            style = AppTheme.typography.bodyText
        )
    }
}
