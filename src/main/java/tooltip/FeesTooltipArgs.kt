package tooltip

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.booking.DomainBookingPricing

/** The fees sheet's argument: the booking's prices, under "pricing". */
data class FeesTooltipArgs(val pricing: DomainBookingPricing) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeesTooltipArgs = FeesTooltipArgs(bundle.getSerializable("pricing") as DomainBookingPricing)
    }
}
