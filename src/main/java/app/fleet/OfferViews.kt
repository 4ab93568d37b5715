/*
 * Composables that draw one selectable offer row, built from an OfferCellModel. OfferCard holds
 * the shared layout and passes it to CellLayout in three parts. The first is an optional leading
 * vehicle image loaded by Coil. The second is a title and subtitle block whose text and styling
 * change when a booking fee applies. The third is a click handler built from OfferClickAction.
 * VehicleOffer, OfferWithDescription and PlainOffer each call OfferCard with theme title and
 * subtitle colors and an accessibility description from the model, and each fills the trailing
 * slot differently.
 */
package app.fleet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.offers.OfferCellModel
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.LocalAppColorScheme
import app.ui.CellLayout
import app.ui.CellView
import app.ui.OfferTrailingContent
import app.ui.OfferTrailingIcon
import app.ui.SimpleCellColors
import app.ui.components.CellModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun OfferCard(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
    colors: SimpleCellColors = AppColors.createGradient(),
    height: Dp? = null,
    trailing: @Composable ((Modifier) -> Unit)? = null,
) {
    // When model.car is null, leadingIcon is null and no image composable is built; otherwise the
    // car value serves as both placeholder and error image.
    CellLayout(
        modifier = modifier,
        leadingIcon = model.car?.let { renderCar ->
            @Composable { modifier: Modifier ->
                val context = LocalContext.current
                val density = LocalDensity.current
                val iconUrl = model.iconUrl
                // Keying on iconUrl discards this block's remembered state when the URL changes,
                // so a new painter is created instead of showing the previous image.
                key(iconUrl) {
                    val request = remember(iconUrl) {
                        // Coil sizes in pixels, so the dp dimensions are converted through the
                        // current density; the URL doubles as the disk and memory cache key.
                        ImageRequest.Builder(context)
                            .data(iconUrl)
                            .size(
                                width = with(density) { AppDimens.dimen03.toPx().toInt() },
                                height = with(density) { AppDimens.dimen04.toPx().toInt() },
                            )
                            .diskCacheKey(iconUrl)
                            .memoryCacheKey(iconUrl)
                            .placeholder(renderCar)
                            .error(renderCar)
                            .build()
                    }
                    val painter = rememberAsyncImagePainter(model = request)
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier.then(
                            Modifier
                                .width(AppDimens.dimen03)
                                .height(AppDimens.dimen04)
                                .padding(start = 4.dp),
                        ),
                        alignment = Alignment.Center,
                    )
                }
            }
        },
        content = {
            val colors = if (model.isBookingFeeApplied) {
                // Shadows the caller's colors: with a booking fee, only the subtitle color is
                // replaced by the theme's colorSlot13, and the other three colors are copied.
                SimpleCellColors(
                    titleColor = colors.titleColor,
                    subtitleColor = LocalAppColorScheme.current.colorSlot13,
                    startIconTint = colors.startIconTint,
                    endIconTint = colors.endIconTint,
                )
            } else colors
            val subtitle = when {
                // Branch order matters: the booking fee message overrides any seat or fare type
                // text, even when both are present.
                model.isBookingFeeApplied -> stringResource(
                    id = R.string.booking_screen_booking_fee_message_preview,
                )
                // Both present, for example seats "4" and fareType "Standard", fills the format
                // string with fareType first and seats second. Only one present shows that value
                // alone, and neither gives a null subtitle.
                model.seats.isNotEmpty() && !model.fareType.isNullOrEmpty() -> {
                    stringResource(
                        id = R.string.offer_list_vehicle_type_format,
                        model.fareType,
                        model.seats,
                    )
                }
                model.seats.isNotEmpty() -> {
                    model.seats
                }
                !model.fareType.isNullOrEmpty() -> {
                    model.fareType
                }
                else -> null
            }
            CellView(
                model = CellModel(
                    title = model.name,
                    subtitle = subtitle,
                ),
                colors = colors,
                textDecoration = if (model.isBookingFeeApplied) {
                    // The underline is applied only together with the booking fee subtitle and
                    // color.
                    TextDecoration.Underline
                } else {
                    null
                },
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_default))
                    .then(it),
            )
        },
        trailing = trailing,
        height = height,
        onClick = model.onOfferItemSelected?.let { selected ->
            OfferClickAction(selected, model)
        },
    )
}

@Composable
fun VehicleOffer(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
) {
    // The context is read here because buildDescription is called inside the semantics lambda,
    // outside composition.
    val context = LocalContext.current
    val colors = SimpleCellColors(
        titleColor = LocalAppColorScheme.current.colorSlot02,
        subtitleColor = LocalAppColorScheme.current.colorSlot03,
    )
    OfferCard(
        modifier = modifier.then(
            Modifier.semantics {
                // A null description falls back to an empty string.
                contentDescription = model.buildDescription(context) ?: ""
            },
        ),
        model = model,
        colors = colors,
        trailing = {
            OfferTrailingContent(it, model)
        },
    )
}

/**
 * Offer cell with an extra trailing title and subtitle taken from the model.
 */
@Composable
fun OfferWithDescription(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
    colors: SimpleCellColors? = null,
    height: Dp? = null,
) {
    // Caller colors take priority; the default uses the same theme slots as the other wrappers,
    // and the same instance styles both the main content and the trailing fare block.
    val cellColors = colors ?: SimpleCellColors(
        titleColor = LocalAppColorScheme.current.colorSlot02,
        subtitleColor = LocalAppColorScheme.current.colorSlot03,
    )
    val context = LocalContext.current
    OfferCard(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = model.buildDescription(context) ?: ""
        },
        model = model,
        colors = cellColors,
        height = height,
        trailing = {
            CellView(
                model = CellModel(
                    title = model.fare,
                    subtitle = model.eta,
                ),
                modifier = it,
                colors = cellColors,
                horizontalAlignment = Alignment.CenterHorizontally,
                textAlign = TextAlign.End,
            )
        },
    )
}

/**
 * Same setup as VehicleOffer, but the trailing slot holds only OfferTrailingIcon and receives no
 * model.
 */
@Composable
fun PlainOffer(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
) {
    val context = LocalContext.current
    val colors = SimpleCellColors(
        titleColor = LocalAppColorScheme.current.colorSlot02,
        subtitleColor = LocalAppColorScheme.current.colorSlot03,
    )
    OfferCard(
        modifier = modifier.then(
            Modifier.semantics {
                contentDescription = model.buildDescription(context) ?: ""
            },
        ),
        model = model,
        colors = colors,
        trailing = {
            OfferTrailingIcon(it)
        },
    )
}
