/*
 * Supplies the spacers that FleetLazyRowBuilder places before the first and after the last fleet
 * chip. It also holds a sample FleetList of three fleets with the middle one selected, each given
 * its own callback that ignores the id.
 */
package app.fleet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offers.FleetModel
import app.theme.AppDimens

internal object FleetItemPreviews {

    /**
     * The header and footer share the dimen55 width, so the row starts and ends with an equal
     * inset. Both take LazyItemScope so they can be passed straight to item().
     */
    val headerPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .width(AppDimens.dimen55)
        )
    }

    val footerPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .width(AppDimens.dimen55)
        )
    }

    /**
     * All three sample fleets share the id fakeId. The row passes no keys, so items are told apart
     * by position.
     */
    private val FleetListPreview: @Composable () -> Unit = {
        FleetList(
            modifier = Modifier
                .padding(vertical = AppDimens.dimen55),
            fleets = listOf(
                FleetModel(
                    id = "fakeId",
                    name = "Northwind Cars",
                    isSelected = false,
                    onClick = NoOpStringCallbackB
                ),
                FleetModel(
                    id = "fakeId",
                    name = "Lakeside Rides",
                    isSelected = true,
                    onClick = NoOpStringCallbackC
                ),
                FleetModel(
                    id = "fakeId",
                    name = "Summit Shuttles",
                    isSelected = false,
                    onClick = NoOpStringCallbackD
                )
            )
        )
    }
}
