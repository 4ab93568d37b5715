/*
 * Holds two reusable icon slots for flight rows, a plane icon and a chevron. Each is a composable
 * taking a Modifier that the caller extends with its own layout. The init block builds preview
 * lambdas around flightIconWithDot and actionCard with sample models, but never calls them.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.R
import app.model.FlightDetailsModel
import app.theme.AppColorSchemeProvider
import app.theme.AppDimens

object FlightComposables {
    /**
     * The content description is empty and the tint is Color.Unspecified, so the drawable is drawn
     * in its own colours.
     */
    val flightIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painterResource(R.drawable.ic_flight),
            "",
            modifier.padding(horizontal = AppDimens.horizontalPadding).size(AppDimens.iconSize),
            Color.Unspecified
        )
    }

    /**
     * Tinted with colorSlot04 from the current scheme; actionCard passes this slot only when the
     * model has an onClick.
     */
    val chevronIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painterResource(R.drawable.ic_chevron_right),
            null,
            modifier.padding(AppDimens.chevronPadding),
            AppColorSchemeProvider.current.colorSlot04
        )
    }

    init {
        // Preview content, created but not kept
        @Suppress("UNUSED_VARIABLE")
        val flightDetailsPreview: @Composable () -> Unit = {
            flightIconWithDot(
                model = FlightDetailsModel("British Airways - BA1326", "Arrival 13:00", "Terminal 1")
            )
        }

        // NoOpAction5 gives the sample a non-null onClick, so this preview would show the chevron.
        @Suppress("UNUSED_VARIABLE")
        val actionCardPreview: @Composable () -> Unit = {
            actionCard(
                model = FlightDetailsModel(
                    "British Airways - BA1326",
                    "Arrival 13:00",
                    "Terminal 1",
                    NoOpAction5()
                )
            )
        }
    }
}
