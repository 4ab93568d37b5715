package app.fleet

import androidx.compose.foundation.lazy.LazyListScope
import app.offers.FleetModel

internal class FleetLazyRowBuilder(
    private val fleets: List<FleetModel>
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyRow: LazyListScope
    ) {
        // Order matters: header spacer, then fleets, then footer, so item indices shift by one
        // from list indices.
        with(lazyRow) {

            // Adds a space at the start of the Lazy Row
            item(
                key = null,
                contentType = null,
                content = FleetItemPreviews.headerPreview
            )

            // Populates the values inside the Lazy Row from the fleets List
            items(
                count = fleets
                    .size,
                key = null,
                contentType = IndexedItemMapper(
                    mapper = NullLabelMapper,
                    items = fleets
                ),
                itemContent = { index ->
                    FleetItem(
                        item = fleets[index]
                    )
                }
            )

            // Adds a space at the end of the Lazy Row
            item(
                key = null,
                contentType = null,
                content = FleetItemPreviews.footerPreview
            )
        }
    }
}
