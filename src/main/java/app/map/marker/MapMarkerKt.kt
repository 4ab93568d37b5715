/*
 * Draws the map's markers with Compose and adds two helpers for putting them on the map.
 * MarkerFromLiveData passes each non-null route to MarkerCard, and MarkerDispatch chooses by point
 * type. MarkerCard stacks a pin graphic and a button whose body is either a "not found" message or
 * an icon, label and chevron row. markerStyle builds the button's shape from whether the icon
 * shows and from the marker direction. anchorForDirection returns a fractional pair that matches
 * where the card puts its pin, and loadBitmapDescriptor turns a drawable resource into a map
 * bitmap descriptor.
 */
package app.map.marker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import components.IconContainer
import app.ui.LoadingIndicator
import components.MarkerImage
import markercontent.MarkerContentModel
import markers.AddressRole
import markers.IconMarkerModel
import markers.MapMarkerDirection
import markers.MapPoint
import markers.MapRoute
import markers.PinMarkerModel
import markers.PlainMarkerModel
import app.theme.AppDimens
import theme.AppShapes
import app.theme.AppTextStyles
import app.theme.LocalAppColorScheme
import theme.extendedColors
import theme.scaledTextStyle
import util.dpToPx

@Composable
fun MarkerFromLiveData(
    liveData: LiveData<MapRoute>,
) {
    // observeAsState starts from the LiveData's current value, which may be null, so nothing is
    // drawn until a route arrives; each later emission recomposes the card.
    liveData
        .observeAsState()
        .value
        ?.let {
            MarkerCard(it)
        }
}

@Composable
fun MarkerLayout(model: MapRoute) {
    // The children are drawn in a fixed order: icon slot, then the role title with the address,
    // then the chevron.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The loading flag only swaps the icon for a spinner, and only if the icon's shouldShow()
        // is true.
        MarkerContent(model.icon, isLoading = model.isLoading)
        MarkerLabel(modifier = Modifier, address = model.address, type = model.type)
        ChevronButton(modifier = Modifier, onClick = model.onClick)
    }
}

@Composable
fun MarkerCard(model: MapRoute) {
    // When isVisible is false, nothing is composed at all, pin included.
    val hasAddress = model.isVisible

    if (hasAddress) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // anchorForDirection covers only TOP and BOTTOM, so exactly one of these two checks
            // draws the pin, either above the button or below it.
            if (model.direction == MapMarkerDirection.TOP) {
                MarkerPin(model.type)
            }

            // With the button hidden, only the pin remains in the column.
            if (!model.isButtonHidden) {
                // A null onClick still gives an enabled button, but pressing it does nothing; the
                // chevron is hidden for that case.
                Button(
                    onClick = model.onClick ?: {},
                    modifier = Modifier.padding(
                        start = 2.dp,
                        top = 2.dp,
                        end = 2.dp,
                        bottom = dimensionResource(id = R.dimen.padding_default)
                    ),
                    elevation = ButtonDefaults.elevation(),
                    shape = if (model.isAddressNotFound) {
                        // The not-found body has no icon, so the shape keeps normal start corners
                        // instead of the rounded ones.
                        markerStyle(false, model.direction)
                    } else {
                        // The start side is rounded only when MarkerContent will actually draw the
                        // icon container.
                        markerStyle(model.icon.shouldShow(), model.direction)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // contentPadding is zero, so MarkerBody controls all spacing inside the
                    // bubble.
                    MarkerBody(model)
                }
            }

            if (model.direction == MapMarkerDirection.BOTTOM) {
                MarkerPin(model.type)
            }
        }
    }
}

@Composable
fun MarkerDispatch(model: MapPoint) {
    // Any other MapPoint subtype renders nothing.
    when (model) {
        is MapRoute -> MarkerCard(model)
        is PlainMarkerModel -> PlainLabel(model)
        else -> Unit
    }
}

@Composable
fun PlainLabel(model: PlainMarkerModel) {
    // This draws a filled circle of plainMarkerSize with a circular border and the point's number
    // centred inside it.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.primary, CircleShape)
            .size(AppDimens.plainMarkerSize)
            .border(
                AppDimens.plainMarkerBorderWidth,
                LocalAppColorScheme.current.markerBorder,
                CircleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = model.number.toString(),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = AppTextStyles.bold.body
        )
    }
}

@Composable
fun MarkerPin(type: AddressRole) {
    // The theme colours are read once, outside the Canvas and drawBehind lambdas, because those
    // lambdas are not composable.
    val dotColor = MaterialTheme.colors.primary
    val ringColor = extendedColors().accent

    when (type) {
        AddressRole.PICKUP -> {
            // Inside a 24dp square: a 3-wide white stroke at radius 9 covers 7.5 to 10.5, a 1-wide
            // accent stroke at radius 10 covers 9.5 to 10.5, and a solid dot of radius 5 sits in
            // the middle.
            Canvas(modifier = Modifier.size(24.dp)) {
                drawCircle(
                    color = Color.White,
                    radius = dpToPx(9),
                    center = center,
                    style = Stroke(width = dpToPx(3))
                )
                // This circle is drawn after the white ring, so the accent overlays the white
                // ring's outer band.
                drawCircle(
                    color = ringColor,
                    radius = dpToPx(10),
                    center = center,
                    style = Stroke(width = dpToPx(1))
                )
                drawCircle(
                    color = dotColor,
                    radius = dpToPx(5),
                    center = center
                )
            }
        }

        AddressRole.DROPOFF -> {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .drawBehind {
                        // Dropoff: a white disc of radius 12 fills the 24dp box, then a 5-wide
                        // dark grey stroke at radius 6 covers 3.5 to 8.5, leaving a white centre
                        // and a white outer rim; the multiplication by 1f does not change the
                        // value.
                        drawCircle(
                            color = Color.White,
                            radius = dpToPx(12) * 1f,
                            center = center
                        )
                        drawCircle(
                            color = Color.DarkGray,
                            radius = dpToPx(6) * 1f,
                            center = center,
                            style = Stroke(width = dpToPx(5))
                        )
                    }
            )
        }

        AddressRole.NEARBY -> {
            // Nearby: a small tinted icon aligned to the top, followed by a fixed-width text
            // label.
            Row {
                Icon(
                    painter = painterResource(id = R.drawable.nearby_job_marker),
                    contentDescription = null,
                    modifier = Modifier
                        .size(8.dp)
                        .align(Alignment.Top),
                    tint = dotColor
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The clip comes before the background, so the fill takes the label shape; the
                // padding comes after the background, so it sits inside the fill.
                Text(
                    text = stringResource(id = R.string.job_nearby_marker_text),
                    modifier = Modifier
                        .width(110.dp)
                        .clip(AppShapes.labelShape)
                        .background(MaterialTheme.colors.secondary)
                        .padding(
                            horizontal = AppDimens.nearbyLabelHorizontalPadding,
                            vertical = AppDimens.nearbyLabelVerticalPadding
                        ),
                    color = MaterialTheme.colors.onSurface,
                    style = scaledTextStyle(AppTextStyles.bold.body)
                )
            }
        }
    }
}

@Composable
fun NoAddressMarker() {
    // This is shown inside the marker button instead of the usual row when the pickup address
    // could not be resolved.
    Column(
        modifier = Modifier.padding(AppDimens.noAddressPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.pickup_address_not_found_title),
            color = LocalAppColorScheme.current.headline,
            style = AppTextStyles.bold.title
        )
        Text(
            text = stringResource(id = R.string.pickup_address_not_found_message),
            color = LocalAppColorScheme.current.labelText,
            style = AppTextStyles.regular.subtitle
        )
    }
}

@Composable
fun MarkerContent(
    content: MarkerContentModel,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    // When shouldShow() is false, the container itself is left out, not just its contents.
    if (content.shouldShow()) {
        IconContainer(modifier) {
            if (isLoading) {
                LoadingIndicator()
            } else {
                // Content types other than these two leave the container empty.
                when (content) {
                    is PinMarkerModel -> PinImage(content)
                    is IconMarkerModel -> IconMarker(content)
                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun MarkerIcon(
    resId: Int
) {
    val image = painterResource(id = resId)
    Icon(
        painter = image,
        contentDescription = null,
        modifier = Modifier.size(
            size = AppDimens.markerIconSize
        ),
        tint = MaterialTheme.colors.onPrimary
    )
}

@Composable
fun PinImage(item: PinMarkerModel) {
    // The generic pin icon is used only when the model has no image.
    item.image?.let {
        MarkerImage(it)
    } ?: MarkerIcon(R.drawable.ic_map_pin)
}

@Composable
fun IconMarker(item: IconMarkerModel) {
    MarkerIcon(item.iconRes)
}

@Composable
fun ChevronButton(modifier: Modifier, onClick: (() -> Unit)?) {

    // This icon has no click handler of its own; it is only a hint, and the tap is handled by the
    // enclosing Button in MarkerCard.
    onClick?.let {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = modifier.padding(
                dimensionResource(id = R.dimen.padding_xxsmall)
            ),
            tint = LocalAppColorScheme.current.chevronTint
        )
    }
}

@Composable
fun MarkerLabel(modifier: Modifier, address: String, type: AddressRole) {

    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))
            .height(AppDimens.markerLabelHeight),
        verticalArrangement = Arrangement.Center
    ) {
        // The when covers every AddressRole, so a new role will not compile until it gets a title;
        // NEARBY reuses the nearby pin's label text.
        val title = when (type) {
            AddressRole.PICKUP -> stringResource(id = R.string.pickup_address_title)
            AddressRole.DROPOFF -> stringResource(id = R.string.destination_address_title)
            AddressRole.NEARBY -> stringResource(id = R.string.job_nearby_marker_text)
        }

        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_xxsmall)),
            color = LocalAppColorScheme.current.labelTitle,
            maxLines = 1,
            style = scaledTextStyle(AppTextStyles.bold.caption)
        )

        Text(
            text = address,
            modifier = Modifier.width(AppDimens.markerAddressWidth),
            color = LocalAppColorScheme.current.labelText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = scaledTextStyle(AppTextStyles.bold.body)
        )
    }
}

@Composable
fun MarkerBody(model: MapRoute) {
    // This check must match the shape choice in MarkerCard, which also switches on
    // isAddressNotFound.
    if (model.isAddressNotFound) {
        NoAddressMarker()
    } else {
        MarkerLayout(model)
    }
}

// Bubble shape: fully rounded start corners when requested, arrow on the side facing the pin.
@Composable
fun markerStyle(
    selected: Boolean,
    direction: MapMarkerDirection
): MarkerShape {
    // CornerSize(50) means 50 percent of the shorter side, so when both start corners use it, the
    // start edge becomes a half circle; otherwise the corner equals AppDimens.cornerRadius.
    val topStart = if (selected) CornerSize(50) else RoundedCornerShape(
        size = AppDimens.cornerRadius
    ).topStart

    val bottomStart = if (selected) CornerSize(50) else RoundedCornerShape(
        size = AppDimens.cornerRadius
    ).bottomStart

    // The end corners always come from the theme's small shape; the arrow size is converted to
    // pixels with the current density, and the last argument is true only for TOP.
    return MarkerShape(
        topStart,
        MaterialTheme.shapes.small.topEnd,
        MaterialTheme.shapes.small.bottomEnd,
        bottomStart,
        with(LocalDensity.current) { AppDimens.markerArrowSize.toPx() },
        direction == MapMarkerDirection.TOP
    )
}

/**
 * The first value is 0.5 for both directions; the second value, 0.1 for TOP and 0.9 for BOTTOM,
 * points toward the end of the column where MarkerCard draws the pin.
 */
fun anchorForDirection(direction: MapMarkerDirection): Pair<Float, Float> {
    return when (direction) {
        MapMarkerDirection.TOP -> 0.5f to 0.1f
        MapMarkerDirection.BOTTOM -> 0.5f to 0.9f
    }
}

fun loadBitmapDescriptor(
    resId: Int,
    activity: BookingActivity
): BitmapDescriptor? {
    val resources = activity.resources
    // No theme is passed, so theme attributes inside the drawable are not resolved.
    val drawable = ResourcesCompat.getDrawable(
        resources, resId, null
    )
    // A null drawable gives a null descriptor; otherwise toBitmap renders the drawable at its
    // intrinsic size.
    return drawable?.let { d ->
        d.toBitmap().let { bitmap ->
            BitmapDescriptorFactory.fromBitmap(
                bitmap
            )
        }
    }
}
