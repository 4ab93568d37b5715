/*
 * Resets the map. Then, if the state holds a journey session and a consumer SDK controller exists,
 * it styles the controller's map and shows that session. Polyline style 1 gets a round-capped 6 dp
 * line in a theme colour, and style 2 is hidden. Marker styles 1 to 4 get the pending, pickup,
 * destination and via icons. It returns null when the state lacks session info or a journey
 * session, and Unit otherwise, including when no controller exists.
 */
package app.booking3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.map.marker.loadBitmapDescriptor
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import app.map.state.BookingUiState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.material.R
import com.ralvirex.taxibooker.lataxis.newcastle.R as AppR

internal fun showSessionOnMapCoroutine(activity: BookingActivity, state: BookingUiState): Unit? {
    // The reset runs before the session checks, so the map is cleared even when this returns null.
    activity.resetMapState(true)
    val consumerSessionInfo = state.sessionInfo ?: return null
    val journeySession = consumerSessionInfo.journeySession ?: return null
    if (activity.consumerSdkController != null) {
        activity.resetMapState(clearPickerUi = true)
        activity.consumerSdkController?.let { controller ->
            val style = controller.consumerMapStyle
            // Route polyline colour is the primary colour unless it matches the surface colour;
            // in that case onSurface is used.
            style.setPolylineStyleOptions(
                1,
                PolylineOptions()
                    .color(
                        (
                            Color(resolveThemeColor(activity, R.attr.colorPrimary))
                                .takeUnless { it.isSameColor(Color(resolveThemeColor(activity, R.attr.colorSurface))) }
                                ?: Color(resolveThemeColor(activity, R.attr.colorOnSurface))
                            ).toArgb(),
                    )
                    .width(dpToPx(6))
                    .startCap(RoundCap())
                    .endCap(RoundCap())
                    .jointType(JointType.ROUND)
                    .visible(true),
            )
            style.setPolylineStyleOptions(2, PolylineOptions().visible(false))
            // Marker style 1 is set only when pending marker options exist. The 0.5 anchor centres
            // its icon on the point.
            activity.pendingMarkerOptions?.let { pending ->
                style.setMarkerStyleOptions(
                    1,
                    MarkerOptions()
                        .icon(pending.icon)
                        .visible(true)
                        .anchor(0.5f, 0.5f),
                )
            }
            style.setMarkerStyleOptions(
                2,
                MarkerOptions()
                    .icon(loadBitmapDescriptor(AppR.drawable.ic_pickup_marker, activity))
                    .visible(true),
            )
            style.setMarkerStyleOptions(
                3,
                MarkerOptions()
                    .icon(loadBitmapDescriptor(AppR.drawable.ic_destination_marker, activity))
                    .visible(true),
            )
            style.setMarkerStyleOptions(
                4,
                MarkerOptions()
                    .icon(loadBitmapDescriptor(AppR.drawable.ic_via_marker, activity))
                    .visible(true),
            )
        }
        val sessionController =
            activity.consumerSdkController
                ?: throw UninitializedPropertyAccessException("lateinit property consumerSdkController has not been initialized")
        sessionController.showSession(journeySession)
    }
    // Unit means both session checks passed, whether or not a controller was present.
    return Unit
}
