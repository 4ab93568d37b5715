/*
 * Renders a booking summary with Compose: showBookingItem stacks the header rows from
 * showContactDetails, an optional spacer, then the address block from showAddresses. The header
 * shows the date or a status badge with the label, then a second row with the time and one of
 * three trailing items: a payment-authorization notice, a status badge, or the subLabel. The
 * address block shows pickup, then a drawn connector, then destination. The connector is either
 * one arrow and card per via stop or a single arrow beside a divider. showStopConnector maps a
 * BookingStatus to a HistoryStatus or null, and both header rows use that mapping together with
 * isActive() to decide where a badge may appear. A badge can appear in the first row only when the
 * status is not active, and in the second row only when it is.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralvirex.taxibooker.lataxis.newcastle.R
import bookingmodel.BookingStatus
import app.booking.isActive
import app.deliveryorder.model.AddressInfoCellModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.components.CellModel
import app.util.dpToPx
import history.page.ArrivedStatus
import history.page.CancelledStatus
import history.page.CompletedStatus
import history.page.EnrouteStatus
import history.page.HistoryStatus
import history.page.OnboardStatus
import history.page.WaitingStatus

@Composable
fun showBookingItem(modifier: Modifier = Modifier, item: AddressInfoCellModel) {
    Column(modifier = modifier, ) {
        showContactDetails(item = item)
        // This condition mirrors the ones in showContactDetails, so the spacer appears exactly
        // when at least one header row was drawn. With a null date, an empty label and no time or
        // subLabel, there is no header and no gap above the pickup.
        if (item.date.isNullOrEmpty() && item.label.isEmpty()){
            if (!item.time.isNullOrEmpty() || !item.subLabel.isNullOrEmpty()){
                Spacer(
                    modifier = Modifier
                        .padding(vertical = AppDimens.dimen55)
                )
            }
        }
        else{ Spacer(
            modifier = Modifier
                .padding(vertical = AppDimens.dimen55)
        )
        }

        showAddresses(item = item)
    }
}

@Composable
fun showAddresses(item: AddressInfoCellModel) {

    val pickupAddress = item.pickup
    if (pickupAddress != null) {
        InfoCell(
            style = AppTheme.typography.labelStyle,
            valueStyle = AppTheme.typography.bodyStyle.valueStyle,
            model = CellModel(
                title = stringResource(id = R.string.generic_header_pickup).uppercase(),
                subtitle = pickupAddress,
            ),
            showHeader = true,
            showDivider = false,
        )
        // Without a destination, this fixed spacer replaces the connector and destination below.
        if(item.destination == null){
            Spacer(
                modifier = Modifier
                    .height(AppDimens.dimen38)
            )
        }

    }
    // The connector needs both ends. A booking with vias but only a pickup shows no via cards at
    // all.
    if(item.pickup != null && item.destination !=null){
            val lineColor= MaterialTheme.colors.onSurface
            val stopsList = item.vias
            // Each via gets its own arrow and card. With no vias, the else branch draws a single
            // arrow beside a divider.
            if(stopsList.isNotEmpty()){
                Column(
                    modifier = Modifier
                            .padding(top = AppDimens.dimen61)
                            .fillMaxWidth()
                ) {
                    stopsList.forEach { stop ->
                        ConstraintLayout {
                            // The connector's constraints refer to content before content is
                            // declared, which ConstraintLayout resolves through these refs.
                            val (connector, content) = createRefs()
                            // Vertical line with a side branch and an arrow head pointing down
                            Box(
                                modifier = Modifier
                                    .constrainAs(connector) {
                                        // Linking top and bottom to the card, together with
                                        // fillToConstraints, makes the connector exactly as tall
                                        // as the card beside it.
                                        top.linkTo(content.top)
                                        bottom.linkTo(content.bottom)
                                        start.linkTo(parent.start)
                                        // Fixed 32 dp gutter. Below, the vertical line sits at x =
                                        // 16 dp, and the side branch runs to 32 - 8 = 24 dp.
                                        width = Dimension.value(32.dp)
                                        height = Dimension.fillToConstraints
                                    }
                                    .padding(bottom = AppDimens.dimen61)
                                    .drawBehind {
                                        // The stem stops 4 dp above the bottom, inside the arrow
                                        // head whose base is 8 dp up. This keeps the square line
                                        // end hidden behind the triangle.
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(size.width / 2, 0f),
                                            end = Offset(size.width / 2, size.height - dpToPx(4)),
                                            strokeWidth = dpToPx(2).toFloat()
                                        )
                                        // A horizontal branch at mid-height points from the stem
                                        // toward the via card.
                                        drawLine(
                                            color = lineColor,
                                            start = Offset(size.width / 2, size.height / 2),
                                            end = Offset(size.width - size.width / 4, size.height / 2),
                                            strokeWidth = dpToPx(2).toFloat()
                                        )
                                        // The triangle has its tip at the bottom centre and its
                                        // base 8 dp higher, spanning 4 dp either side of the stem.
                                        val path = Path()
                                        path.moveTo(size.width / 2f, size.height)
                                        path.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                                        path.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                                        drawPath(path = path, brush = SolidColor(lineColor))
                                    }
                            )
                            Column(
                                modifier = Modifier
                                    .constrainAs(content) {
                                        top.linkTo(parent.top)
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(connector.end)
                                        end.linkTo(parent.end)
                                        // preferredWrapContent lets the card shrink to its text
                                        // but never extend past the parent's end.
                                        width = Dimension.preferredWrapContent
                                        height = Dimension.wrapContent
                                    }
                                    .padding(bottom = AppDimens.dimen61)
                                    .background(AppTheme.colors.cardBackground, RoundedCornerShape(6.dp))
                            ) {
                                InfoCell(
                                    modifier = Modifier
                                        .padding(AppDimens.dimen38)
                                        .fillMaxWidth(),
                                    model = CellModel(
                                        title = stringResource(id = R.string.via_cell_title),
                                        subtitle = stop,
                                    ),
                                    showHeader = true,
                                )
                            }
                        }
                    }
                }
            }
            else{
                // Used when there are no vias: one downward arrow stands next to a plain divider.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(vertical = AppDimens.dimen61)
                ) {
                    val (connector, divider) = createRefs()
                    // Vertical line with an arrow head pointing down
                    Box(
                        modifier = Modifier
                            .constrainAs(connector) {
                                // The arrow stretches between the divider's top and bottom
                                // constraints, so its length follows the divider's padded height.
                                top.linkTo(divider.top)
                                bottom.linkTo(divider.bottom)
                                start.linkTo(parent.start)
                                width = Dimension.value(32.dp)
                                height = Dimension.fillToConstraints
                            }
                            .drawBehind {
                                // The same stem-and-arrow drawing as the via connector, without
                                // the side branch.
                                drawLine(
                                    color = lineColor,
                                    start = Offset(size.width / 2, 0f),
                                    end = Offset(size.width / 2, size.height - dpToPx(4)),
                                    strokeWidth = dpToPx(2).toFloat()
                                )
                                val path = Path()
                                path.moveTo(size.width / 2f, size.height)
                                path.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                                path.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                                drawPath(path = path, brush = SolidColor(lineColor))
                            }
                    )
                    Divider(
                        modifier = Modifier
                            .padding(vertical = AppDimens.dimen61)
                            .constrainAs(divider) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(connector.end)
                                end.linkTo(parent.end)
                                width = Dimension.preferredWrapContent
                                height = Dimension.wrapContent
                            },
                        color = AppTheme.colors.divider
                    )
                }
            }
        }


    val destinationAddress = item.destination
    if (destinationAddress != null) {
        InfoCell(
            style = AppTheme.typography.labelStyle,
            valueStyle = AppTheme.typography.bodyStyle.valueStyle,
            model = CellModel(
                title = stringResource(id = R.string.generic_header_destination).uppercase(),
                subtitle = destinationAddress,
            ),
            showHeader = true,
            showDivider = false,
        )
    }
}

@Composable
fun showContactDetails(item: AddressInfoCellModel) {

   Column (modifier = Modifier.fillMaxWidth()){
       if (!item.date.isNullOrEmpty() || item.label.isNotEmpty()) {
           // Statuses not shown in the second row replace the leading text here
           val showStatus = !item.status.isActive() && showStopConnector(item.status) != null
           Row(modifier = Modifier.fillMaxWidth()) {
               if (!showStatus) {
                   Text(
                       modifier = Modifier.align(Alignment.Bottom),
                       text = item.date ?: "",
                       style = AppTheme.typography.bodyStyle.titleStyle,
                       color = MaterialTheme.colors.onSurface,
                       textAlign = TextAlign.Start,
                       overflow = TextOverflow.Ellipsis,
                       maxLines = 1,
                   )
               } else {
                   showStopIcon(
                       modifier = Modifier
                           .align(Alignment.Bottom)
                           .padding(bottom = 4.dp),
                       status = item.status
                   )
               }
               // A weight of 1 gives the label all width left after the date or badge, end-aligned
               // and cut to one ellipsized line.
               Text(
                   modifier = Modifier
                       .weight(1f)
                       .align(Alignment.Bottom),
                   text = item.label,
                   style = AppTheme.typography.bodyStyle.titleStyle,
                   color = AppTheme.colors.textPrimary,
                   textAlign = TextAlign.End,
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 1,
               )
           }
       }
       // The time and subLabel can show this row even when the first row is hidden.
       if (!item.time.isNullOrEmpty() || !item.subLabel.isNullOrEmpty()) {
           Row(
               modifier = Modifier.fillMaxWidth(),
               verticalAlignment = Alignment.CenterVertically
           ) {
               Spacer(modifier = Modifier.height(2.dp))
               // A weight of 0.75 against the subLabel's 0.25 splits the row 3:1. When the notice
               // or badge is shown instead, those take their natural width and the time fills the
               // rest.
               Text(
                   modifier = Modifier.weight(0.75f),
                   text = item.time ?: "",
                   style = AppTheme.typography.bodyStyle.valueStyle,
                   color = AppTheme.colors.textPrimary,
                   textAlign = TextAlign.Start,
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 1,
               )
               // The payment-authorization notice takes priority over both the active-status badge
               // and the subLabel.
               if (item.requiresPaymentAuthorization) {
                   showAuthRequired()
               } else {
                   // Active statuses get their badge here, end-aligned, which is the counterpart
                   // of the first row showing only non-active badges.
                   if (item.status.isActive()) {
                       showStopIcon(
                           modifier = Modifier,
                           prefix = Alignment.End,
                           status = item.status
                       )
                   } else {
                       Text(
                           modifier = Modifier.weight(0.25f),
                           text = item.subLabel ?: "",
                           style = AppTheme.typography.captionStyle,
                           color = AppTheme.colors.textSecondary,
                           textAlign = TextAlign.End,
                           overflow = TextOverflow.Ellipsis,
                           maxLines = 1,
                       )
                   }
               }
           }
       }
   }

}

@Composable
fun showAuthRequired() {
            Text(
            modifier = Modifier
                .border(1.dp, AppTheme.colors.accent, AppTheme.shapes.small)
                .padding(AppDimens.dimen55),
            text = stringResource(id = R.string.prebook_authentication_required_label),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.bodyStyle.noticeStyle
        )
}

@Composable
fun showStopIcon(
    modifier: Modifier = Modifier,
    prefix: Alignment.Horizontal = Alignment.Start,
    status: BookingStatus
) {
    showStopConnector(status)?.let {
        Column(
            modifier = modifier,
            horizontalAlignment = prefix
        ) {
            Text(
                modifier = Modifier
                    .border(1.dp, it.labelColor(), AppTheme.shapes.small)
                    .then(it.modifier),
                text = it.label(),
                color = it.labelColor(),
                maxLines = 1,
                style = it.labelStyle()
            )
        }
    }
}
/**
 * Both enroute variants share EnrouteStatus, COMPLETED and COMPLETED_READY share CompletedStatus,
 * and NO_DRIVERS is shown as CancelledStatus. Every other status returns null, which hides the
 * badge and lets the first row fall back to the date.
 */
fun showStopConnector(status: BookingStatus): HistoryStatus? {
    return when (status) {
        BookingStatus.ACCEPTED -> WaitingStatus
        BookingStatus.ENROUTE, BookingStatus.ENROUTE_BID -> EnrouteStatus
        BookingStatus.ARRIVED -> ArrivedStatus
        BookingStatus.ONBOARD -> OnboardStatus
        BookingStatus.COMPLETED -> CompletedStatus
        BookingStatus.NO_DRIVERS -> CancelledStatus
        BookingStatus.COMPLETED_READY -> CompletedStatus
        else -> null
    }
}
