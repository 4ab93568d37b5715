/*
 * Holds two composable lambdas: a padded, tinted chevron icon drawn with a Modifier the caller
 * supplies, and a sample offer cell with fixed text, a coupon label and a click callback that
 * ignores its id.
 */
package app.fleet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.offers.OfferCellModel
import app.theme.AppDimens
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.PropertyViewState

internal object ChevronAndCouponPreviews {

    /**
     * The padding is chained after the caller's modifier, and the null content description leaves
     * the icon out of accessibility announcements.
     */
    val chevronIcon: @Composable (Modifier) -> Unit = { chevron ->
        Icon(
            painter = painterResource(
                id = R.drawable.ic_chevron_right
            ),
            contentDescription = null,
            modifier = chevron
                .padding(AppDimens.dimen59),
            tint = AppTheme.colors.colorSlot06
        )
    }

    /**
     * Clicks go to NoOpStringCallbackF, so tapping this sample offer has no effect.
     */
    private val CouponFleetPreview: @Composable () -> Unit = {
        OfferViewModelImpl(
            offerModel = OfferCellModel(
                id = "id",
                name = "name",
                seatsName = "4 seats",
                price = "$1.23",
                iconUrl = "",
                couponState = PropertyViewState(
                    value = "coupon"
                ),
                offer = "estimate",
                onClick = NoOpStringCallbackF
            )
        )
    }
}
