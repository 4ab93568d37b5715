/*
 * Draws an ordered list of addresses as a route. A narrow box on the left paints one marker per
 * stop and a line between neighbours, and a column on the right shows one input cell per stop.
 * RouteStops joins the pickup, via and destination states into one list in that order and passes
 * it to RouteStopsContent. Marker positions are computed from the row's height, which
 * IntrinsicSize.Min takes from the cells. The spacing math assumes every cell has the same height
 * and that cells are separated by the same dimen62 gap the Column uses.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Arguments here are ordered to define a linear route and it's the caller responsibility to
 * provide them in that order.
 */
@Composable
fun RouteStopsContent(
    addresses: List<AddressInputFieldModel>
) {
    Row(
        modifier =
        Modifier
            .padding(horizontal = dimen62)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(dimen54),
    ) {
        // Read here in composition, because the drawBehind lambda is not composable and cannot
        // read the theme itself.
        val color = PsTheme.colors.colorSlot02

        Box(
            modifier = Modifier
                .width(width = dimen55)
                .fillMaxHeight()
                .drawBehind {
                    // The lines below use circleSize to start and end each line half a marker away
                    // from the marker centres.
                    val circleSize = dimen55.toPx()
                    // Removes the dimen62 gaps between cells from the height and splits the rest
                    // evenly. For example, with three stops, a height of 320px and a gap of 10px,
                    // each item is 100px and the centres fall at 50, 160 and 270. With an empty
                    // list nothing is drawn, since the mapping below has no items.
                    val addressGap = dimen62.toPx() * (addresses.size - 1)
                    val availableHeight = size.height - addressGap
                    val itemHeight = availableHeight / addresses.size
                    val dotStartPosition = itemHeight / 2
                    val centerX = size.width / 2

                    // Inner stops are drawn as rings, the first and last stop as filled dots
                    val dotPositions = addresses.mapIndexed { index, _ ->
                        val centerY = dimen62.toPx() * index + index * itemHeight + dotStartPosition
                        val offset = Offset(centerX, centerY)

                        // A single address is both first and last, so it gets a filled dot.
                        if (index == 0 || index == addresses.size - 1) {
                            // Uses drawCircle's default radius, half the smaller side of the draw
                            // area, which is half of dimen55 when the box is taller than it is
                            // wide.
                            drawCircle(
                                color = color,
                                center = offset
                            )
                        } else {
                            // The ring has a 4dp radius and a 2dp stroke.
                            drawCircle(
                                color = color,
                                radius = 4.dp.toPx(),
                                center = offset,
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }

                        // The centres are returned so that the lines below can join neighbouring
                        // stops.
                        offset
                    }

                    // Consecutive checked stops are joined by a solid line, all others by a dashed one
                    dotPositions.zipWithNext()
                        .forEachIndexed { index, value ->
                            val isChecked = addresses[index].checked
                            // index + 1 stays in range because zipWithNext yields one pair fewer
                            // than there are stops.
                            val isNextChecked = addresses[index + 1].checked

                            // Both branches use the same endpoints and a 1.5dp width.
                            if (isChecked && isNextChecked) {
                                drawLine(
                                    color = color,
                                    start = Offset(
                                        x = value.first.x,
                                        y = value.first.y + circleSize / 2
                                    ),
                                    end = Offset(
                                        x = value.second.x,
                                        y = value.second.y - circleSize / 2
                                    ),
                                    strokeWidth = 1.5.dp.toPx()
                                )
                            } else {
                                // The dash intervals are 10px on and 10px off, in pixels rather
                                // than dp, so the dashes look shorter on denser screens.
                                drawLine(
                                    color = color,
                                    start = Offset(
                                        x = value.first.x,
                                        y = value.first.y + circleSize / 2
                                    ),
                                    end = Offset(
                                        x = value.second.x,
                                        y = value.second.y - circleSize / 2
                                    ),
                                    strokeWidth = 1.5.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(
                                        intervals = floatArrayOf(10f, 10f), phase = 0f
                                    )
                                )
                            }
                        }
                }
        )
        // This gap must equal the dimen62 gap used in the centre math above, or the markers drift
        // away from their cells.
        Column(verticalArrangement = Arrangement.spacedBy(dimen62)) {
            addresses.forEach {
                // Each cell is always enabled and gets a FocusRequester built inline here, which
                // nothing else in this file references.
                CellInput(
                    enabled = true,
                    title = it.title,
                    subtitle = it.subtitle,
                    focusRequester = FocusRequester()
                )
            }
        }
    }
}

/**
 * Reads the value of all three states during composition, so a change to any of them recomposes
 * the route.
 */
@Composable
fun RouteStops(
    pickupState: State<AddressInputFieldModel>,
    viasState: State<List<AddressInputFieldModel>>,
    destinationState: State<AddressInputFieldModel>
) {
    // The list always has vias + 2 entries, with the pickup first and the destination last, so the
    // first and last markers are filled.
    val addresses = ArrayList<AddressInputFieldModel>()
    addresses.add(pickupState.value)
    addresses.addAll(viasState.value)
    addresses.add(destinationState.value)
    RouteStopsContent(addresses)
}
