/*
 * Renders a FlightDetailsModel in two layouts. flightIconWithDot draws a rounded, filled row
 * holding the plane icon, a dotted vertical divider and the text column. actionCard instead passes
 * the same text column to actionRow, along with the icon slots from FlightComposables. Both
 * layouts use detailTexts, which shows only those of title, arrival and terminal that are
 * non-null.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.common.applyBaseStyle
import app.model.FlightDetailsModel
import app.theme.AppColorSchemeProvider
import app.theme.AppDimens
import app.theme.AppTextStyles

/**
 * Each line is skipped when its field is null, so an all-null model gives an empty Column. Every
 * shown line is full width, limited to one line and ellipsized. The title uses colorSlot02 and the
 * heading style; the other two use colorSlot03 and the display style.
 */
@Composable
private fun detailTexts(modifier: Modifier, model: FlightDetailsModel) {
    Column(modifier, Arrangement.Top, Alignment.Start) {
        model.title?.let {
            Text(
                it,
                Modifier.fillMaxWidth(),
                AppColorSchemeProvider.current.colorSlot02,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.headingStyle.subHead
            )
        }
        model.arrival?.let {
            Text(
                it, Modifier.fillMaxWidth(), AppColorSchemeProvider.current.colorSlot03,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = AppTextStyles.displayStyle.subHead
            )
        }
        model.terminal?.let {
            Text(
                it, Modifier.fillMaxWidth(), AppColorSchemeProvider.current.colorSlot03,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = AppTextStyles.displayStyle.subHead
            )
        }
    }
}

@Composable
fun flightIconWithDot(modifier: Modifier = Modifier, model: FlightDetailsModel) {
    // The background comes before the horizontal padding, so the rounded fill reaches the row's
    // edges and the padding only insets the children.
    Row(
        modifier
            .applyBaseStyle()
            .background(
                AppColorSchemeProvider.current.colorSlot01,
                RoundedCornerShape(AppDimens.cornerRadius)
            )
            .padding(horizontal = AppDimens.horizontalPadding),
        Arrangement.Start, Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_flight),
            "",
            Modifier.padding(AppDimens.iconSpacing, AppDimens.iconVerticalPadding).size(AppDimens.iconSize),
            Color.Unspecified
        )
        // Read here because MaterialTheme.colorScheme is a composable read and cannot run inside
        // the drawBehind lambda.
        val lineColor = MaterialTheme.colorScheme.primary
        // Vertical line drawn as a row of small circles
        Spacer(
            Modifier.width(AppDimens.lineWidth).fillMaxHeight().drawBehind {
                // The line runs down the horizontal centre of the Spacer, from the top to the
                // height given by fillMaxHeight.
                val start = Offset(size.width / 2, 0f)
                val end = Offset(size.width / 2, size.height)
                val strokeWidth = AppDimens.lineWidth.toPx()
                val dot = Path()
                // Each stamp is a circle of radius 4px centred at (0, 4). Stamped every 12px from
                // phase 0, it leaves 8px dots with 4px gaps, covering 0–8, 12–20, 24–32 and so on.
                dot.addOval(Rect(Offset(0f, 4f), 4f))
                drawLine(
                    lineColor, start, end, strokeWidth,
                    pathEffect = PathEffect.stampedPathEffect(dot, 12f, 0f, StampedPathEffectStyle.Translate)
                )
            }
        )
        // The start padding keeps the text clear of the dotted line, and fillMaxHeight makes the
        // column match the row height.
        detailTexts(
            Modifier
                .padding(start = AppDimens.iconSpacing)
                .fillMaxHeight(),
            model
        )
    }
}

@Composable
fun actionCard(modifier: Modifier = Modifier, model: FlightDetailsModel) {
    // onClick is read once, so the chevron and the click handler are either both present or both
    // absent.
    val onClick = model.onClick
    actionRow(
        modifier.padding(vertical = AppDimens.cardVerticalPadding),
        FlightComposables.flightIcon,
        { detailTexts(it.padding(start = AppDimens.detailsStartPadding), model) },
        if (onClick != null) FlightComposables.chevronIcon else null,
        onClick = onClick
    )
}
