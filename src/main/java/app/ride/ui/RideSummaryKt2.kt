/*
 * Builds the ride-summary tipping card: a driver photo and title, a horizontally scrolling row of
 * tip chips, a custom-tip prompt, and then RideSummaryContent for payment details. RideSummary
 * passes each Tip to DriverItem, which draws it highlighted or plain from the Tip's own isSelected
 * flag and reports taps through onTipClick. Selection is never stored here, so a tap only shows up
 * once the caller recomposes with an updated tips list. A null list shows four blank circles and
 * hides the custom-tip section; an empty list also shows blank circles but keeps that section.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.modifiers.cardShadow
import app.theme.AppDimens
import app.theme.LocalAppColors
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.pelretec.Tip
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Shows how much the driver receives beside a link that starts custom-tip entry; amount is
 * displayed exactly as the caller formatted it.
 */
@Composable
fun CustomTipSection(
    driverName: String,
    amount: String,
    onCustomTipClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow()
            .clip(appShapes().medium)
            .background(appColors().surface)
            .padding(AppDimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            Text(
                text = stringResource(
                    R.string.ride_summary_driver_gets,
                    // Falls back to a generic label when the driver's name is unknown
                    if (driverName.isBlank()) stringResource(R.string.ride_summary_driver) else driverName
                ),
                color = appColors().textPrimary,
                style = appTypography().regular.body
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingSmall))
            Text(
                text = amount,
                color = appColors().textPrimary,
                style = appTypography().bold.body
            )
        }
        Text(
            text = stringResource(R.string.ride_summary_custom_tip),
            modifier = Modifier.clickable { onCustomTipClick() },
            color = appColors().accent,
            textDecoration = TextDecoration.Underline,
            style = appTypography().bold.body
        )
    }
}

/**
 * The callback is nullable so placeholder chips can pass null; a real chip with a null callback
 * draws normally but ignores taps.
 */
@Composable
fun DriverItem(
    modifier: Modifier = Modifier,
    tip: Tip?,
    onTipClick: ((Tip) -> Unit)?
) {
    if (tip != null) {
        // Selected chips swap colours: the background takes textPrimary and the label takes
        // surface, and unselected chips use the reverse.
        val selected = tip.isSelected
        Box(
            modifier = modifier
                .sizeIn(minWidth = 72.dp, minHeight = 72.dp)
                .clip(CircleShape)
                .background(
                    if (selected) LocalAppColors.current.textPrimary else LocalAppColors.current.surface
                )
                .padding(AppDimens.chipPadding)
                .clickable { onTipClick?.invoke(tip) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = tip.name,
                color = if (selected) LocalAppColors.current.surface else LocalAppColors.current.textPrimary,
                style = appTypography().bold.label
            )
        }
    } else {
        // Empty circle shown while no tips are available
        Box(
            modifier = modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(LocalAppColors.current.surface)
        )
    }
}

/**
 * tips distinguishes three cases: null (four placeholders, no custom-tip section), empty (four
 * placeholders, custom-tip section shown) and non-empty (one chip per tip).
 */
@Composable
fun RideSummary(
    modifier: Modifier = Modifier,
    driverName: String,
    driverPhotoUrl: String?,
    tips: List<Tip>?,
    amount: String,
    cardDigits: Int?,
    cardName: String,
    cardExpiry: String?,
    onTipClick: (Tip) -> Unit,
    onCustomTipClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(appShapes().medium)
            .background(appColors().background)
            .padding(AppDimens.spacingLarge)
    ) {
        // This row and the tip row take a fresh Modifier, so whatever the caller passed applies
        // only to the outer Column.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placeholder and error use the same drawable, so a null or broken photo URL looks the
            // same as a photo that is still loading.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(driverPhotoUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_driver_placeholder),
                error = painterResource(R.drawable.ic_driver_placeholder),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(AppDimens.spacingLarge))
            Text(
                text = stringResource(R.string.ride_summary_tip_driver),
                modifier = Modifier.weight(1f),
                color = appColors().textPrimary,
                style = appTypography().bold.title
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        // Horizontal scrolling lets any number of tip chips fit on one line without squeezing them
        // below their 72dp minimum.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // isNullOrEmpty smart-casts tips to non-null, which lets the loop iterate without a
            // null check.
            if (!tips.isNullOrEmpty()) {
                for (tip in tips) {
                    DriverItem(tip = tip, onTipClick = onTipClick)
                }
            } else {
                // Placeholder circles while the tip options are missing
                repeat(4) {
                    DriverItem(tip = null, onTipClick = null)
                }
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
        // This checks only for null, so an empty list still shows the custom-tip prompt under the
        // placeholder circles.
        if (tips != null) {
            CustomTipSection(driverName, amount, onCustomTipClick)
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
        // The same amount string feeds both the custom-tip line and the payment details, so the
        // two always agree.
        RideSummaryContent(cardDigits, cardName, amount, cardExpiry)
    }
}
